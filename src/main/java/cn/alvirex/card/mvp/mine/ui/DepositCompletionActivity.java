/*
 * Collects the remaining bank details needed to finish opening a deposit account. It receives a
 * card id through start, asks the presenter for the bank record whose number is shown masked, then
 * submits the user's missing digits and mobile number. Both requests answer through handleMessage,
 * keyed by a tag string. A waiting or polling answer schedules a retry whose tag comes back to
 * onDelayedRetry, which repeats the same call with the stored processor id. The loading dialog
 * stays up across retries and is hidden only on a failure or a final answer.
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
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.DepositBankCard;
import cn.alvirex.card.mvp.common.model.api.entity.Home;
import cn.alvirex.card.mvp.common.model.api.entity.OpenDeposit;
import cn.alvirex.card.mvp.mine.presenter.DepositPresenter;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.utils.ArtUtils;

/**
 * 存管开户
 */

public class DepositCompletionActivity extends BaseActivity<DepositPresenter> implements IView{

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.deposit_completion_no_textView)
    TextView mNoTextView;
    @BindView(R.id.deposit_completion_card_et)
    EditText mCardEdt;
    @BindView(R.id.deposit_completion_mobile_et)
    EditText mMobileEdt;
    @BindView(R.id.deposit_submit_btn)
    Button mSubmitBtn;

    /**
     * Bank record from the last final query answer; it is null until then, or if the server
     * returned none.
     */
    private DepositBankCard bankCard;
    private String cardId;
    /**
     * Server-issued id for a request in progress: set from a waiting answer, left unchanged while
     * polling, and cleared to an empty string on failure or a final answer.
     */
    private String processor_id;

    @Nullable
    @Override
    public DepositPresenter obtainPresenter() {
        return new DepositPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    /**
     * Passes the card id under the "card_id" extra, which initData reads back; without it no bank
     * query is made.
     */
    public static void start(Activity activity, String cardId) {
        Intent intent = new Intent(activity, DepositCompletionActivity.class);
        intent.putExtra("card_id", cardId);
        activity.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTitleTextView.setText("存管开户");
        cardId = getIntent().getStringExtra("card_id");
        // An empty or absent card id leaves the masked number blank, so buildBankNo later returns
        // an empty string.
        if (!TextUtils.isEmpty(cardId)) {
            showLoading();
            // The first query sends an empty processor id; only retries send a stored one.
            presenter.queryBankInfo(me.jessyan.art.mvp.Message.obtain(this), "", cardId);
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_deposit_completion;
    }


    public void showLoading() {
        LoadingDialog.getInstance().show(this, getString(R.string.loading_text));
    }

    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @OnClick(R.id.deposit_submit_btn)
    void onClick(){
        // Checks run card digits first, then mobile, so only the first missing field is reported
        // and focused.
        if (TextUtils.isEmpty(mCardEdt.getText().toString())){
            ToastUtils.showToast(getApplicationContext(), "请完善卡号");
            mCardEdt.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(mMobileEdt.getText().toString())){
            ToastUtils.showToast(getApplicationContext(), "请填写手机号");
            mMobileEdt.requestFocus();
            return;
        }

        showLoading();
        // Like the query, the first submit sends an empty processor id.
        presenter.completeInfo(me.jessyan.art.mvp.Message.obtain(this), "", cardId,  mMobileEdt.getText().toString(), buildBankNo());

    }

    @Override
    public void handleMessage(@NonNull me.jessyan.art.mvp.Message message) {
        // Each case is ordered failure, waiting, polling, then final; the two cases differ only in
        // what a final answer does.
        switch (message.str) {
            case "DepositCompletionActivity_request_bank_card_info": {
                BaseJson<OpenDeposit> base = (BaseJson<OpenDeposit>) message.obj;
                if (!base.isSuccess()) {
                    hideLoading();
                    processor_id = "";
                    ToastUtils.showToast(getApplicationContext(), base.getStatus_text());
                } else if (base.isWaiting()) {
                    processor_id = base.getData().getProcessor_id();
                    scheduleRetry("DepositCompletionActivity_request_bank_card_info");
                } else if (base.needPolling()) {
                    scheduleRetry("DepositCompletionActivity_request_bank_card_info");
                } else {
                    processor_id = "";
                    hideLoading();
                    bankCard = base.getData().getBank();
                    // The masked number is shown only when present, and buildBankNo builds the
                    // submitted number from that text.
                    if (bankCard != null && !TextUtils.isEmpty(bankCard.getAnti_bank_no())){
                        mNoTextView.setText(bankCard.getAnti_bank_no());
                    }
                }
                break;
            }
            case "DepositCompletionActivity_request_bank_complete_card_info": {
                BaseJson<OpenDeposit> base = (BaseJson<OpenDeposit>) message.obj;
                if (!base.isSuccess()) {
                    hideLoading();
                    processor_id = "";
                    ToastUtils.showToast(getApplicationContext(), base.getStatus_text());
                } else if (base.isWaiting()) {
                    processor_id = base.getData().getProcessor_id();
                    scheduleRetry("DepositCompletionActivity_request_bank_complete_card_info");
                } else if (base.needPolling()) {
                    scheduleRetry("DepositCompletionActivity_request_bank_complete_card_info");
                } else {
                    processor_id = "";
                    hideLoading();
                    // On completion the cached home info gets status 3 and is saved back before
                    // moving to DepositActivity and closing this screen.
                    Home home = AppPrefs.getHomeInfo(this);
                    home.setCunguan_status(3);
                    AppPrefs.setHomeInfo(this, home);
                    DepositActivity.start(this);
                    finish();
                }
                break;
            }
        }
    }

    // Re-sends the pending request, passing the processor id returned by the server
    @Override
    protected void onDelayedRetry(String tag) {
        super.onDelayedRetry(tag);
        // Retries read cardId and, for the submit, the current text fields again, so edits made
        // while waiting are what gets sent.
        switch (tag){
            case "DepositCompletionActivity_request_bank_card_info":
                presenter.queryBankInfo(me.jessyan.art.mvp.Message.obtain(this), processor_id, cardId);
                break;
            case "DepositCompletionActivity_request_bank_complete_card_info":
                presenter.completeInfo(me.jessyan.art.mvp.Message.obtain(this), processor_id, cardId, mMobileEdt.getText().toString(), buildBankNo());
                break;
        }
    }

    // Fills the masked part of the bank number with the digits the user entered
    private String buildBankNo(){
        // Example: shown text "6222****1234" with entered digits "5678" gives "622256781234".
        // replace substitutes every "****" occurrence, and text without one comes back unchanged.
        String no = mNoTextView.getText().toString();
        if (TextUtils.isEmpty(no)) return "";
        return no.replace("****", mCardEdt.getText().toString());
    }


}
