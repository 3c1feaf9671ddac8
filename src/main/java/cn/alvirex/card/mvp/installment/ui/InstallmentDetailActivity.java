/*
 * Shows the details of one installment. start() puts the installment, and optionally a show-top
 * flag, into the intent. initData fills the views from that intent copy straight away and then
 * asks the presenter for fresh details. The presenter's reply comes back through handleMessage
 * under a string tag; on success the installment is replaced and the same bind method fills the
 * views again. Taps on the pick-up text close the screen, and taps on the protocol text open the
 * contracts screen for this installment's id.
 */
package cn.alvirex.card.mvp.installment.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.Installment;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentData;
import cn.alvirex.card.mvp.installment.presenter.InstallmentPresenter;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * 分期详情
 */
public class InstallmentDetailActivity extends BaseActivity<InstallmentPresenter> implements IView {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.installment_detail_pick_up_textView)
    TextView mPickUpTextView;
    @BindView(R.id.installment_detail_loan_amount_textView)
    TextView mLoanAmountTextView;
    @BindView(R.id.installment_detail_fund_textView)
    TextView mFundTextView;
    @BindView(R.id.installment_detail_contract_amount_textView)
    TextView mContractAmountTextView;
    @BindView(R.id.installment_detail_period_number_textView)
    TextView mPeriodTextView;
    @BindView(R.id.installment_detail_hospital_textView)
    TextView mHospitalTextView;
    @BindView(R.id.installment_detail_project_textView)
    TextView mProjectTextView;
    @BindView(R.id.installment_detail_apply_amount_textView)
    TextView mApplyAmountTextView;
    @BindView(R.id.installment_detail_apply_time_textView)
    TextView mApplyTimeTextView;
    @BindView(R.id.installment_detail_service_amount_textView)
    TextView mServiceTextView;
    @BindView(R.id.installment_detail_protocol_textView)
    TextView mProtocolTextView;


    /**
     * Starts as the intent's copy and is replaced by the server's detail_info on a successful
     * reply. If the extra is missing it stays null, and initData then neither binds nor sends a
     * request.
     */
    private Installment installment;
    /**
     * Defaults to true, and initData also reads the extra with a default of true, so the
     * one-argument start() leaves the pick-up text visible.
     */
    private boolean showTop = true;


    @Override
    @Nullable
    public InstallmentPresenter obtainPresenter() {
        // Delegates to createPresenter, which builds a new presenter on each call.
        return createPresenter();
    }

    /**
     * 跳转到分期详情
     */
    public static void start(Activity activity, Installment installment) {
        Intent intent = new Intent(activity, InstallmentDetailActivity.class);
        // This key string must equal the one initData reads, or the screen opens with a null
        // installment.
        intent.putExtra("intent_key_installment", installment);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, Installment installment, boolean showTop) {
        Intent intent = new Intent(activity, InstallmentDetailActivity.class);
        intent.putExtra("intent_key_installment", installment);
        // Passing false makes initData hide the pick-up text, which hides the only button here
        // that closes the screen.
        intent.putExtra("intent_key_is_show_top", showTop);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_installment_detail_layout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTitleTextView.setText("账单详情");
        installment = (Installment) getIntent().getSerializableExtra("intent_key_installment");
        showTop = getIntent().getBooleanExtra("intent_key_is_show_top", true);
        // Both branches set the visibility explicitly, so the view always matches the flag that
        // was passed.
        if (!showTop) {
            mPickUpTextView.setVisibility(View.GONE);
        } else {
            mPickUpTextView.setVisibility(View.VISIBLE);
        }
        if (installment != null) {
            // Binding the intent data first means the screen is already filled while the detail
            // request is still running.
            bindInstallmentData();
            // Appending "" turns the id into the string the presenter expects; for example 42
            // becomes "42".
            String installmentId = installment.getInstallment_id() + "";
            // This tag must match the case in handleMessage(Message), or the response is never handled.
            presenter.loadInstallmentDetail(Message.obtain(this), installmentId, "InstallmentDetailActivity_request_installment_detail");
        }
    }

    private void bindInstallmentData() {
        // The loan amount is inserted into the string resource's format pattern as its argument.
        String amount = String.format(getString(R.string.installment_detail_loan_amount), installment.getAmount());
        mLoanAmountTextView.setText(amount);
        mFundTextView.setText(installment.getLoaned_company());
        mContractAmountTextView.setText(installment.getContract_amount());
        // Concatenation turns the value into text. A bare int passed to setText would select the
        // overload that treats it as a string resource id.
        mPeriodTextView.setText(installment.getPeriod_number() + "");
        mHospitalTextView.setText(installment.getHospital_name());
        mProjectTextView.setText(installment.getProduct_name());
        mApplyAmountTextView.setText(installment.getAmount());
        mApplyTimeTextView.setText(installment.getApply_time());
        mServiceTextView.setText(installment.getService_fee_amount());
    }

    /**
     * The view binding calls this through debounced listeners on both views, and the switch
     * chooses the action by view id.
     */
    @OnClick({R.id.installment_detail_pick_up_textView, R.id.installment_detail_protocol_textView})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.installment_detail_pick_up_textView:
                finish();
                break;
            case R.id.installment_detail_protocol_textView:
                // This reads the current installment, so after a successful reply it uses the
                // server's id.
                ContractsActivity.start(InstallmentDetailActivity.this, installment.getInstallment_id() + "");
                break;
        }
    }

    @Nullable
    public InstallmentPresenter createPresenter() {
        return new InstallmentPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    public void hideLoadingDialog() {
        // Dismisses the shared LoadingDialog instance.
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Only the detail-request tag is handled. Any other tag falls through the switch and
        // nothing happens.
        switch (msg.str) {
            case "InstallmentDetailActivity_request_installment_detail":
                hideLoadingDialog();
                // This unchecked cast depends on the presenter putting a BaseJson<InstallmentData>
                // into msg.obj for this tag.
                BaseJson<InstallmentData> baseJson = (BaseJson<InstallmentData>) msg.obj;
                if (baseJson.isSuccess()) {
                    installment = baseJson.getData().getDetail_info();
                    bindInstallmentData();
                } else {
                    // On failure the server's status text is shown as a toast, and the views keep
                    // the data taken from the intent.
                    ToastUtils.show(this, baseJson.getStatus_text());
                }
                break;
        }
    }
}
