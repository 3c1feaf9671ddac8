/*
 * Binds the nine views of a timeline row into the holder's fields: three alternative layouts, the
 * start and end dot images, the connecting line, and the title, date and content texts. unbind
 * nulls all nine fields. It must be called only once, because the target reference is cleared on
 * the first call and a second call throws.
 */
package cn.alvirex.card.mvp.installment.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class FinishInstallmentDetailAdapter$TimeLineHolder_ViewBinding implements Unbinder {

    private FinishInstallmentDetailAdapter.TimeLineHolder target;

    @UiThread
    public FinishInstallmentDetailAdapter$TimeLineHolder_ViewBinding(FinishInstallmentDetailAdapter.TimeLineHolder target, View source) {

        this.target = target;

        // These are the three alternative layouts. The adapter shows exactly one of them per row,
        // depending on the row's position.
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.item_detail_top_layout, "field 'mTopLayout'", RelativeLayout.class);
        target.mMiddleLayout = Utils.findRequiredViewAsType(source, R.id.item_detail_middle_layout, "field 'mMiddleLayout'", LinearLayout.class);
        target.mBtmLayout = Utils.findRequiredViewAsType(source, R.id.item_detail_btm_layout, "field 'mBtmLayout'", RelativeLayout.class);
        target.mLineStartImageView = Utils.findRequiredViewAsType(source, R.id.apply_detail_item_line_start, "field 'mLineStartImageView'", ImageView.class);
        // The connecting line is only hidden, never cast, so it is bound as a plain View.
        target.mLine = Utils.findRequiredView(source, R.id.apply_detail_item_line, "field 'mLine'");
        target.mLineEndImageView = Utils.findRequiredViewAsType(source, R.id.apply_detail_item_line_end, "field 'mLineEndImageView'", ImageView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.apply_detail_item_title_textView, "field 'mTitleTextView'", TextView.class);
        target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.apply_detail_item_date_textView, "field 'mDateTextView'", TextView.class);
        // The description string and the field name keep the holder's exact spelling,
        // mContentTextVIew, and must stay in step with it.
        target.mContentTextVIew = Utils.findRequiredViewAsType(source, R.id.apply_detail_item_content_textView, "field 'mContentTextVIew'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FinishInstallmentDetailAdapter.TimeLineHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes a repeated call fail at the check above, not
        // run again.
        this.target = null;

        target.mTopLayout = null;
        target.mMiddleLayout = null;
        target.mBtmLayout = null;
        target.mLineStartImageView = null;
        target.mLine = null;
        target.mLineEndImageView = null;
        target.mTitleTextView = null;
        target.mDateTextView = null;
        target.mContentTextVIew = null;
    }
}
