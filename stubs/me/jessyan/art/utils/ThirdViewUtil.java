// Stand-in for the MVPArt framework's ThirdViewUtil, written from its callers.
package me.jessyan.art.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class ThirdViewUtil {
    private ThirdViewUtil() {
    }

    /** Makes no view of its own (no auto-layout views here): the platform creates it. */
    public static View convertAutoView(String name, Context context, AttributeSet attrs) {
        // Always null; MVPArt may return AutoLayout containers.
        return null;
    }
}
