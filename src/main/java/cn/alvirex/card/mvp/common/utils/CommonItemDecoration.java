/*
 * Reserves mDividerHeight pixels below each RecyclerView item and paints the divider drawable into
 * that gap, from the parent's left padding to its width minus its right padding. Space is reserved
 * under every item, but drawing skips the last attached child. That child is the bottom-most
 * visible view, which is not necessarily the last adapter item.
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

public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private int mDividerHeight;

    /**
     * A null divider falls back to line_divider; dividerHeight, in pixels, is both the reserved
     * gap and the painted height.
     */
    public CommonItemDecoration(Context context, Drawable divider, int dividerHeight) {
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
        // 最后一项下方不绘制分割线
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            // Example: child bottom 300, bottomMargin 8 and height 2 give a strip from 308 to 310,
            // just below the child's margin.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDividerHeight;
            mDivider.setBounds(l, top, r, bottom);
            mDivider.draw(c);
        }
    }
}
