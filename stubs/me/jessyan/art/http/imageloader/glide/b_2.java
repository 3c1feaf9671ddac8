// Stand-in for the MVPArt framework's generated GlideArt (obfuscated name b_2), written from its callers:
// a thin wrapper over a Glide 4 request.
package me.jessyan.art.http.imageloader.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class b_2 {
    private final RequestManager manager;
    private RequestBuilder<Drawable> request;

    private b_2(RequestManager manager) {
        this.manager = manager;
    }

    public static b_2 cg(Context context) {
        return new b_2(Glide.with(context));
    }

    /** load(url) */
    public b_2 bC(String url) {
        request = manager.load(url);
        return this;
    }

    /** centerCrop() */
    public b_2 sS() {
        request = request.centerCrop();
        return this;
    }

    /** placeholder(resId) */
    public b_2 cs(int resId) {
        request = request.placeholder(resId);
        return this;
    }

    /** error(resId) */
    public b_2 ct(int resId) {
        request = request.error(resId);
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }
}
