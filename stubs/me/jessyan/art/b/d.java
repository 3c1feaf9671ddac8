// Stand-in for the MVPArt framework's DeviceUtils (obfuscated name d), written from its callers.
package me.jessyan.art.b;

import android.content.Context;

public final class d {
    private d() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
