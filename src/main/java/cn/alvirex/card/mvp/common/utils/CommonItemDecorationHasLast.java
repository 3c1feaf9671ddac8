/*
 * Reserves mDividerHeight pixels below each RecyclerView item and draws the divider drawable in
 * that gap for every attached child, including the bottom-most one, so a line also appears under
 * the last visible item. The line spans from the parent's left padding to its width minus its
 * right padding.
 */
package cn.alvirex.card.mvp.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.alvirex.card.R;

public class CommonItemDecorationHasLast extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private int mDividerHeight;

    /**
     * When divider is null, line_divider is loaded instead; dividerHeight, in pixels, sets both
     * the offset and the drawn height.
     */
    public CommonItemDecorationHasLast(Context context, Drawable divider, int dividerHeight) {
        if (divider == null) {
            mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        } else {
            mDivider = divider;
        }
        mDividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int l = parent.getPaddingLeft();
        int r = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            // Example: a child ending at y = 500 with no bottom margin and a height of 1 gets the
            // strip from 500 to 501.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDividerHeight;
            mDivider.setBounds(l, top, r, bottom);
            mDivider.draw(c);
        }
    }
}
