/*
 * Runs a login screen that uses a phone number plus an SMS code. The user enters a phone number,
 * asks for a code and submits both to a LoginPresenter, which answers through handleMessage with
 * string-keyed messages. A successful code request starts a Handler-driven 60-second countdown on
 * the resend button. A successful login saves the token and user data, asks for the unread message
 * count, and then either opens HomeActivity or returns RESULT_OK, depending on whether a flag
 * extra was passed. A no-space filter, an 11-character phone limit, the agreement checkbox and a
 * 400 ms click guard check the input first.
 */
package cn.alvirex.card.mvp.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.app.utils.InputFilterUtils;
import cn.alvirex.card.app.widght.ClearEditText;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.common.model.api.entity.LoginEntity;
import cn.alvirex.card.mvp.common.ui.H5Activity;
import cn.alvirex.card.mvp.common.utils.StatEventUtils;
import cn.alvirex.card.mvp.home.ui.activity.HomeActivity;
import cn.alvirex.card.mvp.login.presenter.LoginPresenter;
import cn.alvirex.card.mvp.message.presenter.MessagePresenter;

import com.tencent.stat.StatMultiAccount;
import com.tencent.stat.StatService;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.utils.ArtUtils;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements IView {


    @BindView(R.id.Img_logo)
    ImageView mImgLogo;
    @BindView(R.id.rl_Img_logo)
    RelativeLayout mRLImgLogo;
    @BindView(R.id.et_login_phone)
    ClearEditText mPhone;
    @BindView(R.id.et_login_pwd)
    ClearEditText mPwd;
    @BindView(R.id.register_code_time_btn)
    TextView mTimeBtn;
    @BindView(R.id.btn_login)
    Button mLogin;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_no_code)
    TextView mtvNoCode;

    @BindView(R.id.sl_login)
    ScrollView mSlLogin;
    @BindView(R.id.ll_content)
    LinearLayout mllContent;

    @BindView(R.id.tv_login_des)
    TextView mTvLoginDes;

    @BindView(R.id.login_cb_agreement)
    CheckBox mLoginCbAgreement;


    /**
     * Set only when login is submitted; reportAccount later uses it as the account id.
     */
    private String phoneNumber;

    /**
     * Seconds left on the resend countdown; the handler counts it down, and resetCountdown puts it
     * back to 60.
     */
    private int time=60;


    @Override
    public IPresenter obtainPresenter(){
        return createLoginPresenter();
    }

    private Context mContext;
    /**
     * Null or empty means the screen was opened normally and should go to HomeActivity; any other
     * value makes finishLogin return RESULT_OK to the caller.
     */
    private String loginFlag;

    public static void start(Activity mContext) {
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // Prefills the last saved phone number and moves the cursor to its end.
        if (!TextUtils.isEmpty(AppPrefs.getLoginPhone(this))) {
            mPhone.setText(AppPrefs.getLoginPhone(this));
            mPhone.setSelection(mPhone.getEditableText().toString().length());
        }

        InputFilterUtils.setNoSpaceFilter(mPwd);
        InputFilterUtils.setNoSpaceFilter(mPhone);
    }


    public LoginPresenter createLoginPresenter() {
        return new LoginPresenter(getApplicationContext(), ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts the login timing event; finishLogin ends it with type 1, but only on the
        // HomeActivity path.
        StatEventUtils.trackTiming(0, this, "card_login");
        Intent intent = getIntent();
        if (intent.hasExtra("flag")) {
            loginFlag = intent.getStringExtra("flag");//后面用于判断启动HomeActivity还是返回
        }


        if (mToolbarTitle != null) {
            mToolbarTitle.setText("登录");
        }

        mPhone.addTextChangedListener(phoneWatcher);

        //清空token
        AppPrefs.setToken(this,"");


    }

    /**
     * The login and code buttons pass through isFastClick first, but the no-code link and the
     * agreement link do not.
     */
    @OnClick({R.id.btn_login, R.id.register_code_time_btn, R.id.tv_no_code, R.id.login_agreement_service})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                if (!isFastClick()) {//防止快速连续点击
                    showTip(null);
                    // Both fields must be non-empty and the agreement box checked before login is
                    // sent; each check stops at the first failure with a toast.
                    if (TextUtils.isEmpty(mPhone.getEditableText().toString()) || TextUtils.isEmpty(mPwd.getEditableText().toString())) {
                        ToastUtils.show(LoginActivity.this, "手机号或验证码未填写");
                        return;
                    }

                    if (!mLoginCbAgreement.isChecked()) {
                        ToastUtils.show(LoginActivity.this, "点击同意并接受用户协议");
                        return;
                    }

                    login();
                }
                break;
            case R.id.register_code_time_btn:
                if (!isFastClick()) {//防止快速连续点击
                    showTip(null);
                    String phone_number = mPhone.getText().toString().trim();
                    if (phone_number == null || TextUtils.isEmpty(phone_number)) {
                        showTip("请输入手机号");
                        return;
                    }
                    // Only the length is checked: any 11-character entry is accepted, since the
                    // filter set in onCreate already strips spaces.
                    if (phone_number.length() != 11) {
                        showTip("手机号格式错误");
                        return;
                    }
                    requestVerifyCode();
                }
                break;
            case R.id.tv_no_code:
                String phone_number = mPhone.getText().toString().trim();
                if (phone_number == null || TextUtils.isEmpty(phone_number)) {
                    ToastUtils.show(getApplicationContext(), "请输入手机号");
                    return;
                }
                if (phone_number.length() != 11) {
                    ToastUtils.show(getApplicationContext(), "手机号格式错误");
                    return;
                }
                // Passes the phone number on to the phone-check screen, for users who did not get
                // a code.
                Intent intent = new Intent(this, PhoneNumVerfyActivity.class);
                intent.putExtra("get_phone_num", "" + phone_number);
                startActivity(intent);
                break;
            case R.id.login_agreement_service:
                H5Activity.start(this, "用户服务协议", "https://api.cardapp.example/about/protocol_show");
                break;
        }
    }

    /**
     * A non-empty message turns the hint orange and shows it. A null or empty message restores the
     * default gift text in the black colour, which is how each button clears an earlier error.
     */
    private void showTip(String msg) {
        if (mTvLoginDes != null && !TextUtils.isEmpty(msg)) {
            mTvLoginDes.setTextColor(ContextCompat.getColor(this, R.color.orange_theme_text));
            mTvLoginDes.setText(msg);
        } else {
            mTvLoginDes.setTextColor(ContextCompat.getColor(this, R.color.fblack_text));
            mTvLoginDes.setText(getApplication().getString(R.string.login_gift));
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.show(getApplicationContext(), msg);
            }
        }
    }


    /**
     * The loading dialog is dismissed in handleMessage when the getcode success or failure message
     * arrives.
     */
    private void requestVerifyCode() {
        LoadingDialog.getInstance().show(this, getResources().getString(R.string.loading_quset));
        if (presenter != null) {
            ((LoginPresenter) presenter).requestLoginCode(mPhone.getEditableText().toString().trim(), me.jessyan.art.mvp.Message.obtain(this));
        }
    }

    /**
     * Re-enables the resend button, restores its label and sets the counter back to 60 for the
     * next request.
     */
    private void resetCountdown() {
        if(mTimeBtn!=null){
            mTimeBtn.setEnabled(true);
            mTimeBtn.setText(getString(R.string.set_phone_code));
        }
        time=60;
    }

    /**
     * Stores the trimmed phone number before sending, because reportAccount reads it after the
     * login reply.
     */
    void login() {
        if (presenter != null && mPhone != null) {
            LoadingDialog.getInstance().show(this, getResources().getString(R.string.loading_quset));
            phoneNumber = mPhone.getEditableText().toString().trim();
            ((LoginPresenter) presenter).requestLogin(phoneNumber, mPwd.getEditableText().toString().trim(), me.jessyan.art.mvp.Message.obtain(this));
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any toast still showing when the screen is destroyed, and the code countdown.
        ToastUtils.cancel();
        mHandler.removeCallbacksAndMessages(null);
    }

    public void hideLoading() {
        try {
            LoadingDialog.getInstance().dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void handleMessage(@NonNull me.jessyan.art.mvp.Message eventMessage) {
        switch (eventMessage.str) {

            // A status of "0" means the code was sent: the countdown starts with message 0.
            // Otherwise the status text is shown as an orange tip.
            case "loginactivity_getcode_sucess"://登录验证码
                LoginEntity loginEntity = (LoginEntity) eventMessage.obj;
                try {
                    LoadingDialog.getInstance().dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (String.valueOf(loginEntity.getStatus()).equals("0")) {
                    showTip(null);
                    ToastUtils.show(getApplicationContext(), "" + loginEntity.getStatus_text());
                    mHandler.sendEmptyMessage(0);
                } else {
                    showTip("" + loginEntity.getStatus_text());
                }
                if (mPwd != null) {//成功或失败都清除输入框内验证码并设置焦点
                    mPwd.setText("");
                    mPwd.setFocusable(true);
                    mPwd.setFocusableInTouchMode(true);
                    mPwd.requestFocus();
                    mPwd.findFocus();
                }
                break;
            case "loginactivity_getcode_failed":
                showTip("" + eventMessage.obj);
                hideLoading();
                break;
            // A status of "0" means login succeeded: the unread-count request is fired, then the
            // result is saved. Otherwise the dialog closes and the status text is toasted.
            case "loginactivity_login_sucess":
                LoginEntity loginResult = (LoginEntity) eventMessage.obj;
                if (loginResult.getStatus().equals("0")) {
                    loadMessages();
                    handleLoginResult(loginResult);
                } else {
                    try {
                        LoadingDialog.getInstance().dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        ToastUtils.show(mContext, loginResult.getStatus_text());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    private void handleLoginResult(LoginEntity loginEntity) {
        if (loginEntity.getStatus().equals("0")) {
            LoginEntity.DataBean data = loginEntity.getData();

            // Each value is joined to an empty string, so a null token, avatar or mobile is saved
            // as the text "null" rather than as null.
            AppPrefs.saveLoginInfo(this
                    , "" + data.getToken()
                    , "" + data.getUser().getAvatar()
                    , "" + data.getUser().getMobile_number());
            finishLogin();
        } else {
            try {
                ToastUtils.show(this, loginEntity.getStatus_text());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void finishLogin() {
        try {
            LoadingDialog.getInstance().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a flag, the session is reported, the timer is ended, HomeActivity is marked with
        // a pending push registration and then opened. With a flag, the caller only gets
        // RESULT_OK. Both paths then finish this screen.
        if (TextUtils.isEmpty(loginFlag)) {
            reportAccount();
            StatEventUtils.trackTiming(1, this, "card_login");
            try {
                HomeActivity.pushRegisterPending=1;
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Reports the phone number as the stat account, stamped now in epoch seconds and valid for
     * 60*60*24*7 = 604800 seconds, which is one week.
     */
    private void reportAccount() {
        StatMultiAccount account = new StatMultiAccount(StatMultiAccount.AccountType.PHONE_NO, "" + phoneNumber);
        long currentTimeSec = System.currentTimeMillis() / 1000;
        account.setLastTimeSec(currentTimeSec);
        account.setExpireTimeSec(currentTimeSec + 60 * 60 * 24 * 7);
        StatService.reportMultiAccount(this, account);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    // 记录上一次的输入
    private CharSequence lastText;
    // 手机或验证码的起始位置
    private int selectionStart;
    // 手机或验证码的末端位置
    private int selectionEnd;
    private final int initialState = 0;

    // 手机号码或验证码最大长度
    private int maxPhoneLength = 11;
    /**
     * Keeps the phone field at most maxPhoneLength characters: onTextChanged warns when the
     * trimmed text is longer, and afterTextChanged deletes the excess.
     */
    TextWatcher phoneWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {            // 如果长度超过上限进行toast提示
            if (s.toString().trim().length() > maxPhoneLength) {
                ToastUtils.show(getApplicationContext(), "手机号不能超过11位");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

            selectionStart = mPhone.getSelectionStart();
            selectionEnd = mPhone.getSelectionEnd();

            // 判断如果超过上限，进行截取
            if (lastText.length() > maxPhoneLength) {
                // Removes the overflow just before the cursor. For example, pasting to reach 13
                // characters with the cursor at 13 deletes the range 11..13, which leaves 11.
                s.delete(selectionEnd - (lastText.length() - maxPhoneLength), selectionEnd);
            }
        }
    };
    /**
     * Static, so every LoginActivity instance shares one click clock.
     */
    private static long lastClickTime;


    /**
     * 是否快速点击
     */
    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        // Clicks less than 400 ms after the last accepted one count as fast. Rejected clicks do
        // not move lastClickTime. For example, with an accept at 1000, a click at 1300 is rejected
        // and one at 1450 is accepted.
        if (now - lastClickTime < 400) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

     /**
      * Message 0 is one countdown tick. Each tick disables the button, decrements time, shows e.g.
      * "59s" and posts the next tick one second later. When time reaches 0, the button resets and
      * the no-code link appears. onDestroy removes pending ticks.
      */
     private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                if (time > 0) {
                    // If the button is gone, no next tick is posted, so the countdown stops.
                    if (null != mTimeBtn) {
                        mTimeBtn.setEnabled(false);
                        time--;
                        mTimeBtn.setText(time + "s");
                        mTimeBtn.setTextColor(ContextCompat.getColor(mContext, R.color.orange_theme_text));
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    resetCountdown();
                    if (null != mtvNoCode) {
                        mtvNoCode.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * Uses a separate MessagePresenter for the unread count, replying to this screen, while the
     * login result is saved.
     */
    private void loadMessages(){
        MessagePresenter presenter=new MessagePresenter(ArtUtils.obtainAppComponentFromContext(this));
        presenter.requestUnreadCount(me.jessyan.art.mvp.Message.obtain(this),this);
    }
}
