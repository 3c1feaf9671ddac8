/*
 * Changes the mobile number authorised for the deposit account. start() passes the current number
 * and a user name, initData() shows the current number masked, and the submit click sends the
 * typed number with the user name through the presenter. handleMessage() acts only on the
 * change-mobile tag: a waiting or polling answer schedules a delayed retry, onDelayedRetry()
 * re-sends with the stored processor id, and a final answer opens the returned web page or shows
 * the server's error text. The loading dialog opened on submit stays up until that final answer.
 */
package cn.alvirex.card.mvp.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.OpenDeposit;
import cn.alvirex.card.mvp.common.ui.DepositH5Activity;
import cn.alvirex.card.mvp.mine.presenter.DepositPresenter;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * PS:存管授权手机号变更
 */
public class DepositChangeMobileActivity extends BaseActivity implements IView {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.deposit_mobile_number_textView)
    TextView mOldMobileTextView;
    @BindView(R.id.deposit_my_mobile_et)
    EditText mMobileEdt;
    @BindView(R.id.deposit_submit_btn)
    Button mSubmitBtn;

    /**
     * Current number from the intent, used only for the masked tip.
     */
    private String mobile;
    /**
     * Sent unchanged with the first request and with every retry.
     */
    private String user_name;
    /**
     * Processor id from the last waiting answer; it is empty again once the flow ends.
     */
    private String processor_id;

    @Nullable
    @Override
    public DepositPresenter obtainPresenter() {
        return new DepositPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * The two extra keys here must match the keys read in initData().
     */
    public static void start(Activity activity,String mobile,String user_name) {
        Intent intent = new Intent(activity, DepositChangeMobileActivity.class);
        intent.putExtra("intent_key_mobile", mobile);
        intent.putExtra("intent_key_user_name", user_name);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_deposit_change_mobile;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTitleTextView.setText("存管授权手机号变更");

        mobile = getIntent().getStringExtra("intent_key_mobile");
        user_name = getIntent().getStringExtra("intent_key_user_name");

        // A null or empty number leaves the tip unset; otherwise 13812345678 is shown as
        // 138****5678.
        if (!TextUtils.isEmpty(mobile)){
            // mask the middle four digits of the phone number
            String maskedMobile = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            String normalTip = String.format(getString(R.string.deposit_change_mobile_current_no), maskedMobile);
            mOldMobileTextView.setText(normalTip);
        }

    }

    public void showLoading() {
        LoadingDialog.getInstance().show(this, getString(R.string.loading_text));
    }

    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @OnClick(R.id.deposit_submit_btn) void onClick(){
        // Only emptiness is checked here, so any non-empty text, such as "123", is sent as the new
        // number.
        if(TextUtils.isEmpty(mMobileEdt.getText().toString())) {
            ToastUtils.showToastRes(this, R.string.deposit_mobile_error);
            mMobileEdt.requestFocus();
        } else {
            // The loading dialog stays up through polling and is hidden only when handleMessage() ends the
            // flow. The first request sends an empty processor id.
            showLoading();
            ((DepositPresenter) presenter).changeMobile(Message.obtain(this), "", user_name, mMobileEdt.getText().toString());
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.str) {
            case "DepositChangeMobileActivity_request_change_mobile":
                // Unchecked cast of the result; its flags choose between retrying, finishing and
                // failing.
                BaseJson<OpenDeposit> json = (BaseJson<OpenDeposit>) message.obj;
                if (json.isSuccess()) {
                    if (json.isWaiting()){ // 轮询
                        // Waiting answer: store the new processor id for the next retry.
                        processor_id = json.getData().getProcessor_id();
                        scheduleRetry("DepositChangeMobileActivity_request_change_mobile");
                    }else if (json.needPolling()) {
                        scheduleRetry("DepositChangeMobileActivity_request_change_mobile");
                    } else {
                        // Final success clears the polling state and closes the dialog before
                        // opening the returned URL.
                        processor_id = "";
                        hideLoading();
                        DepositH5Activity.start(DepositChangeMobileActivity.this,"存管账户管理",json.getData().getUrl());
                    }
                } else {
                    // Failure also ends polling and shows the server's status text.
                    hideLoading();
                    processor_id = "";
                    ToastUtils.showToastText(getApplicationContext(), json.getStatus_text());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDelayedRetry(String tag) {
        // Base handling runs before the tag decides which request to repeat.
        super.onDelayedRetry(tag);
        switch (tag) {
            // The retry reads the edit field and the user name at call time.
            case "DepositChangeMobileActivity_request_change_mobile":
                ((DepositPresenter) presenter).changeMobile(Message.obtain(this), processor_id, user_name, mMobileEdt.getText().toString());
                break;
        }
    }


}
