// Stand-in for the MVPArt framework's DeviceUtils, written from its callers.
package me.jessyan.art.utils;

import android.content.Context;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
