// Stand-in for the MVPArt framework's ThirdViewUtil (obfuscated name g), written from its callers.
package me.jessyan.art.b;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class g {
    private g() {
    }

    /** Makes no view of its own (no auto-layout views here): the platform creates it. */
    public static View a(String name, Context context, AttributeSet attrs) {
        return null;
    }
}
