/*
 * Screen that checks a phone number by an outgoing SMS, driven by LoginPresenter through Message
 * callbacks. initData shows the number from the get_phone_num extra and at once asks the presenter
 * to start the check. The submit button shows a loading dialog and asks the presenter to verify.
 * handleMessage tells the two replies apart by message.str.
 */
package cn.alvirex.card.mvp.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.common.model.api.entity.LoginEntity;
import cn.alvirex.card.mvp.home.ui.activity.HomeActivity;
import cn.alvirex.card.mvp.login.presenter.LoginPresenter;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * 收不到验证码：上行短信验证。打开时取得要发送的短信说明，用户发送后点按钮验证，成功即登录。
 */
public class PhoneNumVerfyActivity extends BasePageActivity<LoginPresenter> implements IView {

    private TextView mHintTextView;
    private String phoneNumber;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_phone_num_verfy;
    }

    @Nullable
    @Override
    public LoginPresenter obtainPresenter() {
        // The presenter is built with the application context, so it does not hold on to this
        // screen.
        return new LoginPresenter(getApplicationContext(), ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("短信验证");
        phoneNumber = getIntent().getStringExtra("get_phone_num");
        ((TextView) findViewById(R.id.phone_verfy_phone_textView)).setText(phoneNumber);
        mHintTextView = findViewById(R.id.phone_verfy_hint_textView);
        findViewById(R.id.toolbar_out).setOnClickListener(v -> finish());
        findViewById(R.id.phone_verfy_submit_btn).setOnClickListener(v -> {
            LoadingDialog.getInstance().show(this, getString(R.string.loading_quset));
            presenter.verfyPhone(phoneNumber, Message.obtain(this));
        });
        // This runs on every initData, so the hint is fetched again each time the screen is
        // created.
        presenter.startVerfyPhone(phoneNumber, Message.obtain(this));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // The cast runs before the switch, so every message reaching this method must carry a
        // LoginEntity, whatever its str.
        LoginEntity loginEntity = (LoginEntity) message.obj;
        switch (message.str) {
            case "phonenumverfyactivity_start_sucess":
                // 服务器说明要发送的短信内容和号码
                mHintTextView.setText(loginEntity.getStatus_text());
                break;
            case "phonenumverfyactivity_verfy_sucess":
                LoadingDialog.getInstance().dismiss();
                if ("0".equals(loginEntity.getStatus())) {
                    LoginEntity.DataBean data = loginEntity.getData();
                    // Prefixing "" turns a null token, avatar or number into the text "null"
                    // instead of passing null.
                    AppPrefs.saveLoginInfo(this
                            , "" + data.getToken()
                            , "" + data.getUser().getAvatar()
                            , "" + data.getUser().getMobile_number());
                    // The flag is a static field, so it is already set when HomeActivity is
                    // created.
                    HomeActivity.pushRegisterPending = 1;
                    startActivity(new Intent(this, HomeActivity.class));
                    // finish removes this screen, so pressing back on the home screen does not
                    // return here.
                    finish();
                } else {
                    ToastUtils.show(this, loginEntity.getStatus_text());
                }
                break;
        }
    }
}
