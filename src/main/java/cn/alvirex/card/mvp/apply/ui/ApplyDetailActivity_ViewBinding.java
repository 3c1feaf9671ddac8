/*
 * Binds the ten views that ApplyDetailActivity reads through its annotated fields, and clears them
 * again. The constructor first lets the base binding handle its own views, then looks up each id
 * in the given root view. unbind reverses this, nulling the fields of this class before calling
 * the base unbind.
 */
package cn.alvirex.card.mvp.apply.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity_ViewBinding;

public class ApplyDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Held only until unbind; a null value afterwards marks the binding as spent.
     */
    private ApplyDetailActivity mTarget;

    @UiThread
    public ApplyDetailActivity_ViewBinding(ApplyDetailActivity target, View source) {
        super(target, source);
        mTarget = target;
        // Each lookup fails with an error naming the field when the id is absent or the view has
        // another type, so the layout must contain all ten ids.
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
        target.mDetailTitleTextView = Utils.findRequiredViewAsType(source, R.id.apply_detail_title_textView, "field 'mDetailTitleTextView'", TextView.class);
        target.mNoticeTextView = Utils.findRequiredViewAsType(source, R.id.apply_detail_notice_textView, "field 'mNoticeTextView'", TextView.class);
        target.mAmountTextView = Utils.findRequiredViewAsType(source, R.id.apply_detail_amount_textView, "field 'mAmountTextView'", TextView.class);
        target.mHospitalTextView = Utils.findRequiredViewAsType(source, R.id.apply_detail_hospital_textView, "field 'mHospitalTextView'", TextView.class);
        target.mPeriodTextView = Utils.findRequiredViewAsType(source, R.id.apply_detail_period_textView, "field 'mPeriodTextView'", TextView.class);
        target.mReasonTextView = Utils.findRequiredViewAsType(source, R.id.apply_detail_reason_textView, "field 'mReasonTextView'", TextView.class);
        target.mReasonLayout = Utils.findRequiredViewAsType(source, R.id.apply_detail_reason_layout, "field 'mReasonLayout'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.apply_detail_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mApplyBtn = Utils.findRequiredViewAsType(source, R.id.apply_detail_apply_loan_btn, "field 'mApplyBtn'", Button.class);
    }

    @Override
    public void unbind() {
        ApplyDetailActivity target = mTarget;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        mTarget = null;

        target.mTitleTextView = null;
        target.mDetailTitleTextView = null;
        target.mNoticeTextView = null;
        target.mAmountTextView = null;
        target.mHospitalTextView = null;
        target.mPeriodTextView = null;
        target.mReasonTextView = null;
        target.mReasonLayout = null;
        target.mRecyclerView = null;
        target.mApplyBtn = null;

        // Base cleanup runs last, after the fields of this class are cleared.
        super.unbind();
    }
}
