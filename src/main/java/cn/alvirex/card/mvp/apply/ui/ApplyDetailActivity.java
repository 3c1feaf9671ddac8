/*
 * Shows one installment application: its status or refund heading and notice, amount, hospital,
 * period count, a deny reason, a timeline list and one action button. start passes the Installment
 * as a serializable extra. initData draws the page from that copy at once and, when the copy
 * exists, asks InstallmentPresenter for the fresh detail. The reply arrives in handleMessage,
 * replaces the installment field and triggers a redraw. updateView and updateTimeline read only
 * that field, and the adapter they fill is created together with the presenter, so obtainPresenter
 * must run before initData.
 */
package cn.alvirex.card.mvp.apply.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.activeinfo.ui.activity.furtherinfo.FurtherInformationListActivity;
import cn.alvirex.card.mvp.apply.ui.adapter.ApplyDetailAdapter;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.Home;
import cn.alvirex.card.mvp.common.model.api.entity.Installment;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentData;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentTimeLine;
import cn.alvirex.card.mvp.installment.presenter.InstallmentPresenter;
import cn.alvirex.card.mvp.installment.ui.InstallmentDetailActivity;

import java.util.ArrayList;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * 申请详情
 */

public class ApplyDetailActivity extends BaseActivity implements IView {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.apply_detail_title_textView)
    TextView mDetailTitleTextView;
    @BindView(R.id.apply_detail_notice_textView)
    TextView mNoticeTextView;
    @BindView(R.id.apply_detail_amount_textView)
    TextView mAmountTextView;
    @BindView(R.id.apply_detail_hospital_textView)
    TextView mHospitalTextView;
    @BindView(R.id.apply_detail_period_textView)
    TextView mPeriodTextView;
    @BindView(R.id.apply_detail_reason_textView)
    TextView mReasonTextView;
    @BindView(R.id.apply_detail_reason_layout)
    LinearLayout mReasonLayout;
    @BindView(R.id.apply_detail_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.apply_detail_apply_loan_btn)
    Button mApplyBtn;//申请放款按钮

    /**
     * Assigned in createInstallmentPresenter, not here; updateTimeline clears and refills its list
     * of timeline entries.
     */
    ApplyDetailAdapter mAdapter;

    /**
     * Starts as the intent copy and is replaced by the server detail on a successful reply; when
     * the extra is absent it is null and nothing beyond the toolbar title gets filled.
     */
    private Installment installment;

    /**
     * The key "installment" must match the one read in initData, and Installment has to be
     * Serializable for getSerializableExtra to return it.
     */
    public static void start(Activity activity, Installment installment){
        Intent intent = new Intent(activity, ApplyDetailActivity.class);
        intent.putExtra("installment",installment);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_apply_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTitleTextView.setText("申请详情");
        installment = (Installment) getIntent().getSerializableExtra("installment");
        ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
        // mAdapter is non-null here only because obtainPresenter has already built it.
        mRecyclerView.setAdapter(mAdapter);

        if (installment!=null){
            showLoading();
            // The id is sent as a string. The tag on the next line must equal the case label in
            // handleMessage(Message), or the reply is not handled.
            String installmentId = installment.getInstallment_id()+"";
            ((InstallmentPresenter) presenter).loadInstallmentDetail(Message.obtain(this), installmentId, "ApplyDetailActivity_request_apply_detail");
        }
        // Fills the page from the intent copy right away. handleMessage(Message) calls updateView again
        // with the fetched detail, so everything in updateView must tolerate running twice.
        updateView();
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return createInstallmentPresenter();
    }

    @Nullable
    public InstallmentPresenter createInstallmentPresenter() {
        // The adapter is built here so it exists before initData attaches it; it starts with an
        // empty list that updateTimeline fills.
        mAdapter = new ApplyDetailAdapter(new ArrayList<InstallmentTimeLine>());
        return new InstallmentPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    private void updateView(){
        // Returns early for a missing extra or a successful reply with no detail, leaving whatever
        // the page last showed.
        if(installment == null) return;
        // An existing refund record takes over the heading and notice; otherwise the installment's
        // own status text and notice are used.
        if(installment.getRefund()!=null&&installment.getRefund().isExist()){
            mDetailTitleTextView.setText(installment.getRefund().getRefundTitle());
            mNoticeTextView.setText(installment.getRefund().getRefundText());
        }else {
            mDetailTitleTextView.setText(installment.getInstallmentStatusText());
            mNoticeTextView.setText(installment.getInstallmentStatusNotice());
        }

        // Amount and hospital are set only when non-empty, so a blank value in the fetched detail
        // leaves the text from the first pass.
        if(!TextUtils.isEmpty(installment.getAmount()))
            mAmountTextView.setText(installment.getAmount());
        if(!TextUtils.isEmpty(installment.getHospital_name()))
            mHospitalTextView.setText(installment.getHospital_name());
        // The period count gets a suffix, e.g. 12 becomes "12期".
        mPeriodTextView.setText(installment.getPeriod_number()+"期");

        // The reason box is hidden when review succeeded or the status is 0; any other status
        // shows it with the deny reason.
        if(installment.isReviewSuccess()){
            mReasonLayout.setVisibility(View.GONE);
        }else if(installment.getInstallment_status()==0){
            mReasonLayout.setVisibility(View.GONE);
        }else{
            mReasonLayout.setVisibility(View.VISIBLE);
            mReasonTextView.setText(installment.getDeny_reason());
        }

        updateTimeline();

        // Status 4 with cached home info turns the button into a transparent text link that opens
        // the loan detail page.
        if(installment.getInstallment_status()==4 && AppPrefs.getHomeInfo(this) != null) {
            mApplyBtn.setVisibility(View.VISIBLE);
            mApplyBtn.setBackgroundResource(R.color.transparent);
            mApplyBtn.setText("查看借款详情 >");
            mApplyBtn.setTextColor(getResources().getColor(R.color.orange_theme_text));

            Home home = AppPrefs.getHomeInfo(this);
            if (home.getGlobal() != null) {
                if (installment.getRefund() != null && installment.getRefund().isExist()) {
                    mNoticeTextView.setText(mNoticeTextView.getText().toString());
                }else {
                    // Without a refund, the remaining amount from home info is appended. The
                    // notice was reset earlier in this method, so a second call does not append it
                    // twice.
                    mNoticeTextView.setText(mNoticeTextView.getText().toString()+home.getGlobal().getRemain_amount());
                }

            }

            mApplyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InstallmentDetailActivity.start(ApplyDetailActivity.this,installment,false);
                }
            });
        }

        // Status 1 opens the loan application for this id and closes this page; status 0 with
        // need_supply instead opens the supplement list. This method only ever makes the button
        // visible and never hides it.
        if(installment.getInstallment_status() ==1 ){
            mApplyBtn.setVisibility(View.VISIBLE);
            mApplyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApplyLoanActivity.start(ApplyDetailActivity.this,installment.getInstallment_id());
                    finish();
                }
            });
        }else if(installment.getInstallment_status() == 0 && installment.isNeed_supply()){
            mApplyBtn.setVisibility(View.VISIBLE);
            mApplyBtn.setText("补充资料");
            mApplyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FurtherInformationListActivity.launch(ApplyDetailActivity.this,installment.getInstallment_id());
                    finish();
                }
            });
        }
    }

    /**
     * Rebuilds the list from scratch on each call, because updateView runs it once per draw and
     * would otherwise stack entries.
     */
    private void updateTimeline(){
        mAdapter.getTimeLines().clear();
        // With a refund, the list shows the cancel request and, only when the refund succeeded, a
        // second entry carrying the confirm time.
        if(installment.getRefund()!=null&&installment.getRefund().isExist()){
            InstallmentTimeLine timeLine = new InstallmentTimeLine("申请取消放款",
                    installment.getRefund().getApply_time(),installment.getRefund().getRefund_status_desc(),true);
            mAdapter.getTimeLines().add(timeLine);
            if(installment.getRefund().isSuccess()){
                timeLine = new InstallmentTimeLine("取消放款成功",installment.getRefund().getConfirm_time(),"",true);
                mAdapter.getTimeLines().add(timeLine);
            }
        }else {

            // Statuses up to 2 give one review entry, whose pass flag is false only at status 2.
            // Higher statuses, e.g. 3, give two entries, review passed and the loan application,
            // both stamped with the apply time.
            if(installment.getInstallment_status() <= 2){
                InstallmentTimeLine timeLine = new InstallmentTimeLine("分期审核",installment.getApply_time(),installment.getInstallmentStatusText(),true);
                if(installment.getInstallment_status() == 2)
                    timeLine.setPass(false);
                mAdapter.getTimeLines().add(timeLine);
                timeLine.setContent(installment.getInstallmentStatusText());
            }else{
                InstallmentTimeLine timeLine = new InstallmentTimeLine("分期审核",installment.getApply_time(),"分期审核已通过",true);
                mAdapter.getTimeLines().add(timeLine);
                timeLine = new InstallmentTimeLine("放款申请",installment.getApply_time(),installment.getInstallmentStatusText(),true);
                mAdapter.getTimeLines().add(timeLine);
            }
        }

        // A full refresh is needed because entries are replaced, not appended.
        mAdapter.notifyDataSetChanged();
    }

    public void showLoading() {
        // LoadingDialog is a shared instance, so hideLoading dismisses whatever it is currently
        // showing.
        LoadingDialog.getInstance().show(this,"请求中");
    }

    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Only replies carrying this page's tag are handled; any other tag falls through and is
        // ignored.
        switch (message.str) {
            case "ApplyDetailActivity_request_apply_detail":
                {
                // The dialog is dismissed before the result is checked, so it closes on both
                // success and failure.
                hideLoading();
                BaseJson<InstallmentData> baseJson = (BaseJson<InstallmentData>) message.obj;
                if(baseJson.isSuccess()){
                    installment = baseJson.getData().getDetail_info();
                    updateView();
                }else{
                    // On failure the intent copy stays on screen and the server's status text
                    // appears as a toast.
                    ToastUtils.show(ApplyDetailActivity.this,baseJson.getStatus_text());
                }
            }
            break;
        }
    }
}
