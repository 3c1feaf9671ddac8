/*
 * Lets the user confirm the reserved mobile number of a deposit bank card and then continue to a
 * web page returned by the server. start() puts the card in the intent, initData() reads it back
 * and shows its number masked, and the submit click checks the typed number against the card
 * before calling the presenter. Results come back through handleMessage(), matched by tag: a
 * waiting or polling answer schedules a delayed retry, onDelayedRetry() re-sends the request with
 * the stored processor id, and a final answer either opens the web page or shows the server's
 * error text. processor_id is the state carried between these polling rounds.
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
import cn.alvirex.card.mvp.common.model.api.entity.DepositBankCard;
import cn.alvirex.card.mvp.common.model.api.entity.OpenDeposit;
import cn.alvirex.card.mvp.common.ui.DepositH5Activity;
import cn.alvirex.card.mvp.mine.presenter.DepositPresenter;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * PS:存管 存管银行卡预留手机号变更
 */
public class DepositChangeBankMobileActivity extends BaseActivity implements IView {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.deposit_mobile_number_textView)
    TextView mOldMobileTextView;
    @BindView(R.id.deposit_my_mobile_et)
    EditText mMobileEdt;
    @BindView(R.id.deposit_submit_btn)
    Button mSubmitBtn;

    /**
     * Card passed by start(); it is null when the extra is missing, and then no current-number tip
     * is shown.
     */
    private DepositBankCard bankCard;

    /**
     * Processor id from the last waiting response, sent with each retry; it is reset to an empty
     * string when the flow ends.
     */
    private String processor_id;

    @Nullable
    @Override
    public DepositPresenter obtainPresenter() {
        return new DepositPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * The card travels under the key "bank_card", which initData() reads back with
     * getSerializableExtra.
     */
    public static void start(Activity activity, DepositBankCard card) {
        Intent intent = new Intent(activity, DepositChangeBankMobileActivity.class);
        intent.putExtra("bank_card", card);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_deposit_change_bank_mobile;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTitleTextView.setText("开户手机号变更");

        bankCard = (DepositBankCard) getIntent().getSerializableExtra("bank_card");

        // For example, 13812345678 becomes 138****5678; a number without eleven digits in a row is
        // shown unchanged.
        if (bankCard!=null){
            // mask the middle four digits of the phone number
            String maskedMobile = bankCard.getCard_phone_no().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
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
        // Submit goes ahead only when the typed number is non-empty and exactly equals the card's
        // current number, for example 13812345678 typed for a card holding 13812345678. Any other
        // input shows a toast and refocuses the field.
        if(TextUtils.isEmpty(mMobileEdt.getText().toString()) || !mMobileEdt.getText().toString().equals(bankCard.getCard_phone_no())) {
            ToastUtils.showToastRes(this, R.string.deposit_mobile_error_notice);
            mMobileEdt.requestFocus();
            return;
        }
        // The loading dialog stays up through every poll and is hidden only when handleMessage() ends the
        // flow. The first request sends an empty processor id.
        showLoading();
        ((DepositPresenter) presenter).changeBankCardMobile(Message.obtain(this),"",bankCard.getId()+"",mMobileEdt.getText().toString(),"DepositChangeBankMobileActivity_request_change_mobile");

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // message.str carries the tag passed with the request. Only the change-mobile tag is
        // handled.
        switch (message.str) {
            case "DepositChangeBankMobileActivity_request_change_mobile":
                // The result arrives as the message object; isSuccess(), isWaiting() and
                // needPolling() choose the next step.
                BaseJson<OpenDeposit> json = (BaseJson<OpenDeposit>) message.obj;
                if (json.isSuccess()) {
                    if (json.isWaiting()){ // 轮询
                        // A waiting answer supplies a new processor id, which the next retry
                        // sends.
                        processor_id = json.getData().getProcessor_id();
                        scheduleRetry("DepositChangeBankMobileActivity_request_change_mobile");
                    }else if (json.needPolling()) {
                        scheduleRetry("DepositChangeBankMobileActivity_request_change_mobile");
                    } else {
                        // Final success clears the polling state and closes the dialog, then opens
                        // the returned URL.
                        processor_id = "";
                        hideLoading();
                        DepositH5Activity.start(DepositChangeBankMobileActivity.this,"存管账户管理",json.getData().getUrl());
                    }
                } else {
                    // Failure ends polling in the same way and shows the server's status text.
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
        // The base class runs first, then the tag picks which request to repeat.
        super.onDelayedRetry(tag);
        switch (tag) {
            // The retry re-reads the edit field, so the number sent is whatever the field holds at
            // that moment.
            case "DepositChangeBankMobileActivity_request_change_mobile":
                ((DepositPresenter) presenter).changeBankCardMobile(Message.obtain(this),processor_id,bankCard.getId()+"",mMobileEdt.getText().toString(),"DepositChangeBankMobileActivity_request_change_mobile");
                break;
            default:
        }
    }
}
