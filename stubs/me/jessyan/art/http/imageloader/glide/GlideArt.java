// Stand-in for the MVPArt framework's generated GlideArt, written from its callers:
// a thin wrapper over a Glide 4 request.
package me.jessyan.art.http.imageloader.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Glide's generated GlideArt.with returns a GlideRequests, and load returns a GlideRequest; here
 * one wrapper is returned throughout.
 */
public final class GlideArt {
    private final RequestManager manager;
    private RequestBuilder<Drawable> request;

    private GlideArt(RequestManager manager) {
        this.manager = manager;
    }

    public static GlideArt with(Context context) {
        return new GlideArt(Glide.with(context));
    }

    public GlideArt load(String url) {
        request = manager.load(url);
        return this;
    }

    public GlideArt centerCrop() {
        request = request.centerCrop();
        return this;
    }

    public GlideArt placeholder(int resId) {
        request = request.placeholder(resId);
        return this;
    }

    public GlideArt error(int resId) {
        request = request.error(resId);
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }
}
