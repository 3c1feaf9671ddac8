// Stand-in for BottomBar 2 (com.roughike.bottombar) BottomBarTab: one tab of the bar, an icon above
// its title, tinted with the bar's active or inactive colour.
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Here a tab is a TextView whose icon is a top compound drawable, whereas BottomBar 2's
 * BottomBarTab is a LinearLayout with separate icon and title views.
 */
public class BottomBarTab extends TextView {

    private Drawable icon;

    public BottomBarTab(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setCompoundDrawablePadding(padding / 3);
    }

    public void setTitle(String title) {
        setText(title);
    }

    public String getTitle() {
        return getText().toString();
    }

    public void setIcon(Drawable icon) {
        this.icon = icon == null ? null : icon.mutate();
        setCompoundDrawablesWithIntrinsicBounds(null, this.icon, null, null);
    }

    void setColor(int color) {
        setTextColor(color);
        if (icon != null) {
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
