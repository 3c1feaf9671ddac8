/*
 * Shows the loan application confirmation for one installment id, read from the launch Intent's
 * nested Bundle or, when that Bundle is absent, from a push notification click's custom content.
 * Setup asks the presenter for the application data and the service fee, and replies come back
 * through handleMessage keyed by msg.str, which fills two display lists and up to two fee
 * sections. The checkbox and the detail link open a contract dialog leading to
 * ApplyContractActivity, whose result sets the checkbox. Submitting sends a confirmation, and
 * waiting or polling replies make onDelayedRetry resend it until the reply opens the detail screen
 * or shows a toast.
 */
package cn.alvirex.card.mvp.apply.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.InstallmentCardDialog;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.apply.presenter.ApplyPresenter;
import cn.alvirex.card.mvp.apply.ui.adapter.ApplyLoanAdapter;
import cn.alvirex.card.mvp.apply.ui.adapter.ApplyLoanSecAdapter;
import cn.alvirex.card.mvp.common.model.api.entity.ApplyLoanEntity;
import cn.alvirex.card.mvp.common.model.api.entity.ApplyLoanServiceEntity;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.Installment;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentEntity;

import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.json.JSONObject;

public class ApplyLoanActivity extends BasePageActivity implements IView {
    /**
     * Builds the presenter from the app component reached through this context; obtainPresenter
     * returns a new one from here on each call.
     */
    @Nullable
    public ApplyPresenter newPresenter() {
        return new ApplyPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Uses the shared LoadingDialog instance, so hideLoading dismisses whatever was shown here;
     * the requests and the submit button show it and the response branches hide it.
     */
    public void showLoadingDialog() {
        LoadingDialog.getInstance().show(this, "请求中");
    }

    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return newPresenter();
    }

    /**
     * Both launchers wrap the id in a nested Bundle under these exact keys, which handleMessage() reads back.
     * A key renamed here must be renamed there too.
     */
    public static void start(Activity activity, int installmentId) {
        Intent intent = new Intent(activity, ApplyLoanActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("applyLoanActivity_bunder_dataid", installmentId);
        intent.putExtra("applyLoanActivity_bunder", bundle);
        activity.startActivity(intent);
    }

    /**
     * Puts the same extras as start, but works from a non-Activity Context: NEW_TASK is needed to
     * start an activity from such a context, and CLEAR_TOP removes activities above an existing
     * instance of this screen in its task.
     */
    public static void startNewTask(Context context, int installmentId) {
        Intent intent = new Intent(context, ApplyLoanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("applyLoanActivity_bunder_dataid", installmentId);
        intent.putExtra("applyLoanActivity_bunder", bundle);
        context.startActivity(intent);
    }

    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.tv_rv1)
    TextView tvRv1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.tv_rv2)
    TextView tvRv2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.recyclerView4)
    RecyclerView recyclerView4;
    @BindView(R.id.login_cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.RelativeLayout1)
    RelativeLayout RelativeLayout1;
    @BindView(R.id.RelativeLayout2)
    RelativeLayout RelativeLayout2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.linearlauout3)
    LinearLayout linearlauout3;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    @BindView(R.id.linearlauout4)
    LinearLayout linearlauout4;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    /**
     * Stays 0 when neither the Bundle nor the push content supplies an id, and that 0 is then sent
     * in the apply, fee and confirm requests.
     */
    private int installment_id;
    /**
     * Taken from hidden_info in the apply_loan_success reply and passed to the contract screen; it
     * is 0 until that reply arrives.
     */
    private int apply_period_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // ApplyLoanActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_installment_confirm;
    }

    private ApplyLoanAdapter adapter1;
    private ApplyLoanAdapter adapter2;
    private ApplyLoanSecAdapter secAdapter3;
    private ApplyLoanSecAdapter secAdapter4;
    List<ApplyLoanEntity.DisplayInfoBean> displayInfo1;
    List<ApplyLoanEntity.DisplayInfoBean> displayInfo2;
    /**
     * Holds the processor id from a waiting confirmation so each retry sends it back; set to empty
     * once confirmation succeeds or fails.
     */
    private String processor_id;
    private InstallmentCardDialog contractDialog;
    /**
     * Set when a contract dialog is created so onStop dismisses only a dialog that exists; it
     * stays true afterwards.
     */
    private boolean dialogShown = false;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle(getString(R.string.apply_loan));
        // A missing Bundle means the activity was not opened through start or startNewTask, so the
        // id is looked for in a push click instead.
        Bundle bundle = getIntent().getBundleExtra("applyLoanActivity_bunder");
        if (bundle == null) {
            XGPushClickedResult click = null;
            /**
             * 获取来自腾讯推送的内容
             */
            try {
                // Any exception here is only logged and leaves click null, which skips all of the
                // parsing below.
                click = XGPushManager.onActivityStarted(this);

            } catch (Exception e) {
                e.printStackTrace();
            }
            //获取自定义key-value
            String customContentString = null;
            if (null != click) {
                try {
                    customContentString = click.getCustomContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (null != customContentString && customContentString.length() != 0) {
                //从自定义内容的message_detail中取出installment_id
                try {
                    // The custom content is JSON whose message_detail field is itself a JSON
                    // string, so it is parsed twice; e.g.
                    // {"message_detail":"{\"installment_id\":42}"} gives 42. Any parse error
                    // leaves installment_id unchanged.
                    String message_detail = new JSONObject(customContentString).getString("message_detail");
                    installment_id = new JSONObject(message_detail).getInt("installment_id");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            installment_id = bundle.getInt("applyLoanActivity_bunder_dataid");
        }
        // Sent before the lists are configured. Responses arrive in handleMessage(Message), which creates the
        // list adapters.
        requestApplyData();
        ArtUtils.configRecyclerView(recyclerView3, new LinearLayoutManager(this));
        ArtUtils.configRecyclerView(recyclerView1, new LinearLayoutManager(this));
        ArtUtils.configRecyclerView(recyclerView2, new LinearLayoutManager(this));
        recyclerView1.setAdapter(adapter1);
        recyclerView2.setAdapter(adapter2);
        recyclerView3.setAdapter(secAdapter3);
        // The CheckBox has already toggled when onClick runs, so only a click that checks the box
        // opens the dialog; unchecking just clears it, and the contract screen's result can set it
        // again.
        cbAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cbAgreement.isChecked()) {
                    dialogShown = true;
                    contractDialog = new InstallmentCardDialog(ApplyLoanActivity.this);
                    contractDialog.setTitle(getString(R.string.write_title_contract));
                    contractDialog.setSecondLeftText(getString(R.string.write_context_contract));
                    contractDialog.setYesButton("查看详情", () -> openContract());
                    contractDialog.show();
                }
            }

            private void openContract() {
                // Request code 10002 is matched in onActivityResult to read the agreement choice
                // back.
                ApplyContractActivity.start(ApplyLoanActivity.this, 10002, installment_id, apply_period_number);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // contractDialog holds only the most recently created dialog, so that one is dismissed.
        if (dialogShown) {
            contractDialog.dismiss();
        }
    }


    /**
     * When presenter is null, no request is sent and the loading dialog is not shown.
     */
    private void requestApplyData() {
        if (presenter != null) {
            // Both requests share one loading dialog: apply_loan_success hides it on arrival and
            // the fee reply hides it on either status, so whichever reply comes first closes it.
            showLoadingDialog();
            ((ApplyPresenter) presenter).applyLoan(Message.obtain(this), installment_id);
            ((ApplyPresenter) presenter).getServiceFee(Message.obtain(this), installment_id, "last_fee_way_stage");
        }
    }


    @Override
    public void handleMessage(@NonNull Message msg) {
        // msg.str names the reply; a string with no case here is ignored, so each new presenter
        // reply needs its own case.
        switch (msg.str) {
            case "apply_loan_success": {
                hideLoading();
                BaseJson<ApplyLoanEntity> baseJson = (BaseJson<ApplyLoanEntity>) msg.obj;
                // A reply lacking data or hidden_info returns after the dialog is hidden, without
                // showing the two sections.
                if (baseJson == null || baseJson.getData() == null || baseJson.getData().getHidden_info() == null) {
                    return;
                }
                // Stored before isSuccess is checked, so a failed reply that still carries
                // hidden_info updates it.
                apply_period_number = baseJson.getData().getHidden_info().getApply_period_number();
                if (baseJson.isSuccess()) {
                    RelativeLayout1.setVisibility(View.VISIBLE);
                    RelativeLayout2.setVisibility(View.VISIBLE);
                    List<List<ApplyLoanEntity.DisplayInfoBean>> display_info = baseJson.getData().getDisplay_info();
                    // get(1) requires at least two inner lists; index 0 feeds recyclerView1 and
                    // index 1 feeds recyclerView2.
                    displayInfo1 = display_info.get(0);
                    displayInfo2 = display_info.get(1);
                    adapter1 = new ApplyLoanAdapter(displayInfo1);
                    adapter2 = new ApplyLoanAdapter(displayInfo2);
                    recyclerView1.setAdapter(adapter1);
                    recyclerView2.setAdapter(adapter2);
                } else {
                    new InstallmentCardDialog(this);
                    ToastUtils.show(this, baseJson.getStatus_text());
                }
                break;
            }
            case "get_service_fee_success": {
                ApplyLoanServiceEntity serviceEntity = (ApplyLoanServiceEntity) msg.obj;
                // Status 0 marks success; any other status shows a generic failure toast and fills
                // no section.
                if (serviceEntity.getStatus() == 0) {
                    hideLoading();
                    List<ApplyLoanEntity.DataBean> data = serviceEntity.getData();
                    // case 2 has no break and falls into case 1: size 2 fills section 4 from
                    // data[1] and then section 3 from data[0], size 1 fills only section 3, and
                    // size 0 or above 2 shows neither.
                    switch (data.size()) {
                        case 2: {
                            linearlauout4.setVisibility(View.VISIBLE);
                            // recyclerView4 gets its layout manager only here, unlike the three
                            // lists set up in initData.
                            ArtUtils.configRecyclerView(recyclerView4, new LinearLayoutManager(this));
                            tvTitle4.setText(data.get(1).getTitle());
                            secAdapter4 = new ApplyLoanSecAdapter(data.get(1).getDetails());
                            recyclerView4.setAdapter(secAdapter4);
                        }
                        // 两项时也要展示第一项
                        case 1: {
                            linearlauout3.setVisibility(View.VISIBLE);
                            tvTitle3.setText(data.get(0).getTitle());
                            secAdapter3 = new ApplyLoanSecAdapter(data.get(0).getDetails());
                            recyclerView3.setAdapter(secAdapter3);
                        }
                        break;
                        default:
                            break;
                    }
                } else {
                    hideLoading();
                    ToastUtils.show(this, "请求失败");
                }
                break;
            }
            case "confirm_loan_success": {
                //申请借款确认接口调用完成
                InstallmentEntity installmentEntity = (InstallmentEntity) msg.obj;
                if (installmentEntity.isSuccess()) {
                    // 仍在处理中时稍后重新确认
                    if (installmentEntity.isWaiting()) {
                        // Kept as a string so onDelayedRetry can send it back with the next
                        // confirmation; the loading dialog stays up while retrying.
                        processor_id = installmentEntity.getData().getProcessor_id() + "";
                        scheduleRetry("confirm_loan");
                        break;
                    }
                    // Leaves processor_id as it was, so the retry resends the last stored value.
                    if (installmentEntity.needPolling()) {
                        scheduleRetry("confirm_loan");
                        break;
                    }
                    // Confirmation is done: the detail screen receives only the installment id,
                    // and this screen finishes so back does not return to it.
                    processor_id = "";
                    hideLoading();
                    Installment installment = new Installment();
                    installment.setInstallment_id(installment_id);
                    ApplyDetailActivity.start(this, installment);
                    finish();
                } else {
                    processor_id = "";
                    hideLoading();
                    ToastUtils.show(this, installmentEntity.getStatus_text());
                }
                break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the contract screen's result is read; its choose_status extra defaults to true when
        // absent.
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            boolean choose_status = data.getBooleanExtra("choose_status", true);
            cbAgreement.setChecked(choose_status);
        }

    }

    /**
     * 提交借款确认或查看协议详情
     */
    @OnClick({R.id.button, R.id.tv_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button: {
                // The agreement must be checked first; this first confirmation sends an empty
                // processor id, and later ones go through onDelayedRetry.
                if (!cbAgreement.isChecked()) {
                    ToastUtils.show(this, "请阅读相关协议");
                    return;
                }
                showLoadingDialog();
                ((ApplyPresenter) presenter).confirmLoan(Message.obtain(this), installment_id, 1, "");
                break;
            }
            case R.id.tv_detail: {
                // Opens the same dialog as the checkbox path, but whatever the checkbox state and
                // without changing it.
                dialogShown = true;
                contractDialog = new InstallmentCardDialog(this);
                contractDialog.setTitle(getString(R.string.write_title_contract));
                contractDialog.setSecondLeftText(getString(R.string.write_context_contract));
                contractDialog.setYesButton("查看详情", () ->
                        openContractPage());
                contractDialog.show();
                break;
            }
        }
    }

    private void openContractPage() {
        ApplyContractActivity.start(ApplyLoanActivity.this, 10002, installment_id, apply_period_number);

    }

    @Override
    protected void onDelayedRetry(String action) {
        // Handles the confirm_loan action scheduled from handleMessage by resending the
        // confirmation with the saved processor id; other actions are ignored.
        if (action.equals("confirm_loan")) {
            ((ApplyPresenter) presenter).confirmLoan(Message.obtain(this), installment_id, 1, processor_id);
        }
    }
}
