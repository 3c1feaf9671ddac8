// Stand-in for the MVPArt framework's ArtUtils under its plain name; the work is done by me.jessyan.art.b.a_2.
package me.jessyan.art.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import me.jessyan.art.b.a_2;

public final class ArtUtils {
    private ArtUtils() {
    }

    public static me.jessyan.art.a.a.a_2 obtainAppComponentFromContext(Context context) {
        return a_2.cj(context);
    }

    public static void configRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        a_2.a(recyclerView, layoutManager);
    }

    public static int dip2px(Context context, float dp) {
        return a_2.e(context, dp);
    }
}
