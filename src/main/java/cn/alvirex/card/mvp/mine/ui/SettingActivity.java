/*
 * Lets a signed-in user log out. The logout button appears only when a token is saved. A tap shows
 * the loading dialog and starts presenter.modifyUserName(), and the EventBus subscriber onLogout
 * finishes the job.
 */
package cn.alvirex.card.mvp.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.common.model.api.entity.LoginEntity;
import cn.alvirex.card.mvp.home.presenter.SettingPresenter;

import com.tbruyelle.rxpermissions2.RxPermissions;

import me.jessyan.art.utils.ArtUtils;

import org.simple.eventbus.Subscriber;

/**
 * 设置：退出登录。SettingPresenter 发出 "settingactivity_login_sucess" 后清除 token 并返回首页。
 */
public class SettingActivity extends BasePageActivity<SettingPresenter> {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Nullable
    @Override
    public SettingPresenter obtainPresenter() {
        return new SettingPresenter(ArtUtils.obtainAppComponentFromContext(this), this, new RxPermissions(this));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("设置");
        findViewById(R.id.toolbar_out).setOnClickListener(v -> finish());
        View logout = findViewById(R.id.setting_logout_btn);
        // 未登录时不显示退出按钮
        logout.setVisibility(TextUtils.isEmpty(AppPrefs.getToken(this)) ? View.GONE : View.VISIBLE);
        logout.setOnClickListener(v -> {
            LoadingDialog.getInstance().show(this, getString(R.string.loading_quset));
            // The dialog is closed only in onLogout, so it stays up if that event never comes.
            presenter.modifyUserName();
        });
    }

    @Subscriber(tag = "settingactivity_login_sucess")
    private void onLogout(LoginEntity loginEntity) {
        LoadingDialog.getInstance().dismiss();
        // The cleared token is what initData's isEmpty check reads as signed out, so the button is
        // hidden the next time this screen opens.
        AppPrefs.setToken(this, "");
        ToastUtils.show(this, "已退出登录");
        finish();
    }
}
