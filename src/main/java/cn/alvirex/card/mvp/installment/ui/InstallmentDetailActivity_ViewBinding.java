/*
 * Binds the detail screen's twelve views into the activity's fields. Two of them, the pick-up and
 * protocol texts, also get debounced click listeners, and both listeners forward the click to the
 * activity's onClick. The base binding runs first in the constructor and last in unbind. The two
 * clickable views are held in fields so that unbind can detach their listeners; only those two get
 * listeners.
 */
package cn.alvirex.card.mvp.installment.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity_ViewBinding;

public class InstallmentDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * This is null once unbind has run, and that is how a repeated unbind is detected.
     */
    private InstallmentDetailActivity target;
    /**
     * These references exist only so that unbind can remove the click listeners it attached.
     */
    private View pickUpView;
    private View protocolView;

    @UiThread
    public InstallmentDetailActivity_ViewBinding(InstallmentDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Reused for both clickable lookups. Each of those needs the raw View for the listener as
        // well as the typed field.
        View view;
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
        // The lookup and the cast are separate steps because the uncast view is also needed below.
        // The description names both the field and the method, for the error raised when the id is
        // absent.
        view = Utils.findRequiredView(source, R.id.installment_detail_pick_up_textView, "field 'mPickUpTextView' and method 'onClick'");
        target.mPickUpTextView = Utils.castView(view, R.id.installment_detail_pick_up_textView, "field 'mPickUpTextView'", TextView.class);
        pickUpView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that comes in too quickly after
        // the previous one, so a double tap cannot call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This captures the constructor's target parameter, not the field, so the listener
                // keeps a reference to the activity until it is removed in unbind.
                target.onClick(p0);
            }
        });

        target.mLoanAmountTextView = Utils.findRequiredViewAsType(source, R.id.installment_detail_loan_amount_textView, "field 'mLoanAmountTextView'", TextView.class);
        target.mFundTextView = Utils.findRequiredViewAsType(source, R.id.installment_detail_fund_textView, "field 'mFundTextView'", TextView.class);
        target.mContractAmountTextView = Utils.findRequiredViewAsType(source, R.id.installment_detail_contract_amount_textView, "field 'mContractAmountTextView'", TextView.class);
        target.mPeriodTextView = Utils.findRequiredViewAsType(source, R.id.installment_detail_period_number_textView, "field 'mPeriodTextView'", TextView.class);
        target.mHospitalTextView = Utils.findRequiredViewAsType(source, R.id.installment_detail_hospital_textView, "field 'mHospitalTextView'", TextView.class);
        target.mProjectTextView = Utils.findRequiredViewAsType(source, R.id.installment_detail_project_textView, "field 'mProjectTextView'", TextView.class);
        target.mApplyAmountTextView = Utils.findRequiredViewAsType(source, R.id.installment_detail_apply_amount_textView, "field 'mApplyAmountTextView'", TextView.class);
        target.mApplyTimeTextView = Utils.findRequiredViewAsType(source, R.id.installment_detail_apply_time_textView, "field 'mApplyTimeTextView'", TextView.class);
        target.mServiceTextView = Utils.findRequiredViewAsType(source, R.id.installment_detail_service_amount_textView, "field 'mServiceTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.installment_detail_protocol_textView, "field 'mProtocolTextView' and method 'onClick'");
        target.mProtocolTextView = Utils.castView(view, R.id.installment_detail_protocol_textView, "field 'mProtocolTextView'", TextView.class);
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InstallmentDetailActivity target = this.target;
        // A second unbind throws here, because the first one set the field to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTextView = null;
        target.mPickUpTextView = null;
        target.mLoanAmountTextView = null;
        target.mFundTextView = null;
        target.mContractAmountTextView = null;
        target.mPeriodTextView = null;
        target.mHospitalTextView = null;
        target.mProjectTextView = null;
        target.mApplyAmountTextView = null;
        target.mApplyTimeTextView = null;
        target.mServiceTextView = null;
        target.mProtocolTextView = null;

        // Removing the listeners cuts the views' references to the activity, which the anonymous
        // listeners hold through their captured target.
        pickUpView.setOnClickListener(null);
        pickUpView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;

        // The base unbind runs last, after this class has cleared its own fields and listeners.
        super.unbind();
    }
}
