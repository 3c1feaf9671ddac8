/*
 * Links a mobile operator account through a chain of presenter requests whose replies come back
 * through handleMessage, keyed by message.str. Submitting the password first fetches an auth type,
 * then sends a login with the stored password and codes. Each reply either moves to the next step,
 * calls scheduleRetry with a tag that onDelayedRetry maps back to a request, or ends the flow. The
 * final result's next_status decides the outcome: finish, show SMS and/or picture-code inputs with
 * a 60-second countdown, or just show the status text. password, smsCode, picCode, auth_type and
 * verifyId are shared between these steps and the retries.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity.chinamobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.app.widght.ClearEditText;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.InstallmentCardDialog;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.activeinfo.presenter.ActiveinfoHomePresenter;
import cn.alvirex.card.mvp.activeinfo.ui.activity.sucesspage.OpertorSucessActivity;
import cn.alvirex.card.mvp.common.model.api.entity.ActivationEntity;
import cn.alvirex.card.mvp.common.ui.H5Activity;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.utils.ArtUtils;

public class OperatorActivity extends BasePageActivity implements IView {

    @BindView(R.id.tv_opertor_phone)
    TextView mtvPhoen;
    @BindView(R.id.cet_opertor_psw)
    ClearEditText mClePsw;
    @BindView(R.id.cet_opertor_code)
    ClearEditText mCleCode;
    @BindView(R.id.cet_opertor_piccode)
    ClearEditText mClePicCode;
    @BindView(R.id.operator_code_time_btn)
    TextView mTimeBtn;
    @BindView(R.id.operor_cb_agreement)
    CheckBox mCheckBox;
    //==state
    @BindView(R.id.ll_num_code)
    LinearLayout mlllNumCode;
    @BindView(R.id.ll_pic_code)
    LinearLayout mllPicCode;
    @BindView(R.id.iv_opertor_identcode)
    ImageView mIvPic;
    @BindView(R.id.lime_opertot)
    View mLine;

    /**
     * 0 opens the success page and then finishes, 1 only finishes, and any other value leaves the
     * screen open once binding is done.
     */
    private int operatorTag;
    /**
     * Set from the first reply and reused by login, code requests and result queries. It is null
     * until that reply arrives.
     */
    private String auth_type;
    /**
     * These three values are captured when submit is tapped and resent unchanged on polling
     * retries. Edits made after the tap are used only on the next submit.
     */
    private String password = "";
    private String smsCode = "";
    private String picCode = "";
    /**
     * Seconds left on the code button. The value 60 means no countdown is running.
     */
    private int time = 60;
    private final int tickMessageId = 0;
    private final int startMessageId = 1;
    /**
     * Filled when a reply reports waiting, read by the result query, and emptied on failure or on
     * a final answer.
     */
    private String verifyId = "";

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return newPresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.chinamobile));
        mtvPhoen.setText(AppPrefs.getLoginPhone(this));
        try {
            // If the extras are missing, the null bundle throws here and is caught, so operatorTag
            // keeps its default of 0.
            operatorTag = getIntent().getBundleExtra("OperatorBundle").getInt("OperatorTag");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    public ActiveinfoHomePresenter newPresenter() {
        return new ActiveinfoHomePresenter(this, ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_operator;
    }

    public void showLoadingDialog() {
        LoadingDialog.getInstance().show(this, "请求中");
    }

    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    /**
     * 将消息统一进行处理
     */
    @Override
    public void handleMessage(@NonNull me.jessyan.art.mvp.Message message) {
        // Every failure path clears verifyId and hides the loading dialog. Successful steps keep
        // it up across chained requests and retries; a final answer takes it down.
        switch (message.str) {
            case "request_result_failed":
                verifyId = "";
                hideLoading();
                break;
            // Reply to the password step. On success it goes straight to login with the inputs
            // captured at submit time, and the loading dialog stays up.
            case "operatoractivity_type_sucess":
                // 密码提交成功
                ActivationEntity entity = (ActivationEntity) message.obj;
                if (entity.isSuccess()) {
                    auth_type = entity.getData().getAuth_type();
                    submitLogin(auth_type, password, smsCode, picCode);
                } else {
                    verifyId = "";
                    hideLoading();
                    ToastUtils.show(this, entity.getStatus_text() + "");
                }
                break;
            case "operatoractivity_verfyid_sucess":
                ActivationEntity verifyEntity = (ActivationEntity) message.obj;
                if (verifyEntity.isSuccess()) {
                    // Waiting stores the verify id and later queries the result. Polling resends
                    // the whole login. Anything else ends the flow.
                    if (verifyEntity.isWaiting()) {
                        verifyId = verifyEntity.getData().getVerify_id();
                        scheduleRetry("watting_verfy_id");
                    } else if (verifyEntity.needPolling()) {
                        scheduleRetry("poll_verfy_id");
                    } else {
                        verifyId = "";
                        hideLoading();
                    }
                } else {
                    verifyId = "";
                    hideLoading();
                    ToastUtils.show(this, verifyEntity.getStatus_text() + "");
                }
                break;
            case "operatoractivity_code_sucess":
                ActivationEntity codeEntity = (ActivationEntity) message.obj;
                if (codeEntity.isSuccess()) {
                    if (codeEntity.isWaiting()) {
                        verifyId = codeEntity.getData().getVerify_id();
                        // The order is the same as for login replies, but a polling retry asks for
                        // a new code instead of logging in again.
                        scheduleRetry("watting_code_id");
                    } else if (codeEntity.needPolling()) {
                        scheduleRetry("poll_code_id");
                    } else {
                        verifyId = "";
                        hideLoading();
                    }
                } else {
                    verifyId = "";
                    hideLoading();
                    ToastUtils.show(this, codeEntity.getStatus_text() + "");
                }
                break;
            case "operatoractivity_result_sucess":
                ActivationEntity resultEntity = (ActivationEntity) message.obj;
                if (resultEntity.isSuccess()) {
                    // Polling keeps verifyId and queries again with the same id.
                    if (resultEntity.needPolling()) {
                        scheduleRetry("poll_result_sucess");
                    } else {
                        verifyId = "";
                        // 0 means done, 1 asks for the SMS code, 2 asks for the picture code, 3
                        // asks for both and shows the divider, and 4 only shows the status text.
                        switch (resultEntity.getData().getNext_status()) {
                            case 0:
                                hideLoading();
                                onBindFinished();
                                break;
                            case 1:
                                hideLoading();
                                mlllNumCode.setVisibility(View.VISIBLE);
                                ToastUtils.show(getApplicationContext(), resultEntity.getStatus_text() + "");
                                // The start message begins counting only while time is 60, so a
                                // countdown that is already running is not restarted.
                                mHandler.sendEmptyMessage(startMessageId);
                                break;
                            case 2:
                                hideLoading();
                                mllPicCode.setVisibility(View.VISIBLE);
                                showAuthCode(resultEntity.getData().getAuth_code());
                                ToastUtils.show(getApplicationContext(), resultEntity.getStatus_text() + "");
                                mHandler.sendEmptyMessage(startMessageId);
                                break;
                            case 3:
                                hideLoading();
                                mlllNumCode.setVisibility(View.VISIBLE);
                                mllPicCode.setVisibility(View.VISIBLE);
                                mLine.setVisibility(View.VISIBLE);
                                showAuthCode(resultEntity.getData().getAuth_code());
                                ToastUtils.show(getApplicationContext(), resultEntity.getStatus_text() + "");
                                mHandler.sendEmptyMessage(startMessageId);
                                break;
                            case 4:
                                hideLoading();
                                ToastUtils.show(getApplicationContext(), resultEntity.getStatus_text() + "");
                                break;
                        }
                    }
                } else {
                    verifyId = "";
                    hideLoading();
                    ToastUtils.show(this, resultEntity.getStatus_text() + "");
                }
                break;
        }
    }

    private void onBindFinished() {
        // Tag 0 goes to the success page before closing. Tag 1 simply returns to the caller.
        if (operatorTag == 0) {
            OpertorSucessActivity.start(this, getString(R.string.chinamobile));
            finish();
        } else if (operatorTag == 1) {
            finish();
        }
    }

    /**
     * Bad Base64 or a null code throws and is caught, leaving the old image. Bytes that are not an
     * image give a null bitmap, which clears it.
     */
    private void showAuthCode(String code) {
        try {
            byte[] imageBte = Base64.decode(code, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBte, 0, imageBte.length);
            mIvPic.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The tag goes in a nested bundle. Both keys must match the read in initData.
     */
    public static void start(Activity from, int tag) {
        Intent intent = new Intent(from, OperatorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("OperatorTag", tag);
        intent.putExtra("OperatorBundle", bundle);
        from.startActivity(intent);
    }

    @OnClick({R.id.operation_button, R.id.opertor_agreement_service, R.id.tv_operater_froget_psw
            , R.id.operator_code_time_btn, R.id.rl_opertor_identcode})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.operation_button:
                // Only the password and the agreement are required. The SMS and picture codes are
                // captured even when empty, since the first submit comes before any code is
                // requested.
                if (TextUtils.isEmpty(mClePsw.getText().toString().trim())) {
                    ToastUtils.show(this, "请输入运营商密码");
                } else if (!mCheckBox.isChecked()) {
                    ToastUtils.show(this, "请点击同意并接受运营商授权协议");
                } else {
                    password = mClePsw.getText().toString().trim();
                    smsCode = mCleCode.getText().toString().trim();
                    picCode = mClePicCode.getText().toString().trim();
                    showLoadingDialog();
                    submitCredentials();
                }
                break;
            case R.id.operator_code_time_btn:
                // Both the countdown button and the picture area ask for a new code with the
                // current auth_type. The button is disabled while counting, so it cannot be tapped
                // then.
                showLoadingDialog();
                requestCode();
                break;
            case R.id.opertor_agreement_service:
                H5Activity.start(this, "运营商授权协议", "https://api.provider.example/about/operator_protocol");
                break;
            case R.id.tv_operater_froget_psw:
                InstallmentCardDialog dialog = new InstallmentCardDialog(this);
                dialog.setTitle(getString(R.string.button_forget_serve_psw));
                dialog.setSecondLeftText(getString(R.string.button_forget_serve_des));
                // Only the confirm button is set, and it dismisses the dialog.
                dialog.setYesButton("知道了", dialog::dismiss);
                dialog.show();
                break;
            case R.id.rl_opertor_identcode:
                showLoadingDialog();
                requestCode();
                break;
            default:
                break;
        }
    }

    /**
     * 密码提交
     */
    private void submitCredentials() {
        // Does nothing while presenter is null.
        if (presenter != null) {
            ((ActiveinfoHomePresenter) presenter).loadOperatorType(me.jessyan.art.mvp.Message.obtain(this));
        }
    }

    /**
     * 请求登陆
     */
    private void submitLogin(String authType, String password, String smsCode, String picCode) {
        // The login is sent only after the password step has supplied an auth type.
        if (presenter != null && authType != null) {
            ((ActiveinfoHomePresenter) presenter).verifyIdInfo(me.jessyan.art.mvp.Message.obtain(this), authType, password,
                    smsCode, picCode);
        }
    }

    private void queryResult(String verifyId, String authType) {
        if (presenter != null) {
            ((ActiveinfoHomePresenter) presenter).loadResult(me.jessyan.art.mvp.Message.obtain(this), verifyId, authType);
        }
    }


    private void requestCode() {
        if (presenter != null) {
            ((ActiveinfoHomePresenter) presenter).loadCode(me.jessyan.art.mvp.Message.obtain(this), auth_type);
        }
    }


    /**
     * Restoring time to 60 lets the next start message begin a fresh countdown.
     */
    private void resetTimer() {
        if (mTimeBtn != null) {
            mTimeBtn.setEnabled(true);
            mTimeBtn.setText(getString(R.string.set_phone_code));
        }
        time = 60;
    }

    /**
     * 倒计时
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Example: the start message turns 60 into 59 and shows "59s". Each tick one second
            // later lowers it by one, until the tick at 1 shows "0s". The next tick sees 0 and
            // resets the button, about 60 seconds after the start.
            switch (msg.what) {
                case tickMessageId:
                    if (time > 0) {
                        // If the button view is gone, no next tick is scheduled and the countdown
                        // stops where it is.
                        if (mTimeBtn != null) {
                            mTimeBtn.setEnabled(false);
                            time -= 1;
                            mTimeBtn.setText(time + "s");
                            mTimeBtn.setTextColor(ContextCompat.getColor(OperatorActivity.this,
                                    R.color.orange_theme_text));
                            mHandler.sendEmptyMessageDelayed(tickMessageId, 1000);
                        }
                    } else {
                        resetTimer();
                    }
                    break;
                case startMessageId:
                    if (time == 60 && mTimeBtn != null) {
                        mTimeBtn.setEnabled(false);
                        time -= 1;
                        mTimeBtn.setText(time + "s");
                        mTimeBtn.setTextColor(ContextCompat.getColor(OperatorActivity.this,
                                R.color.orange_theme_text));
                        mHandler.sendEmptyMessageDelayed(tickMessageId, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * Each retry tag that handleMessage passes to scheduleRetry is mapped here to the request it
     * repeats.
     */
    @Override
    protected void onDelayedRetry(String from) {
        switch (from) {
            // Both waiting tags query the result with the verify id just stored from the reply.
            case "watting_verfy_id":
                queryResult(verifyId, auth_type);
                break;
            case "watting_code_id":
                queryResult(verifyId, auth_type);
                break;
            // Resends the full login with the inputs captured at the last submit.
            case "poll_verfy_id":
                submitLogin(auth_type, password, smsCode, picCode);
                break;
            case "poll_code_id":
                requestCode();
                break;
            case "poll_result_sucess":
                queryResult(verifyId, auth_type);
                break;
        }
    }
}
