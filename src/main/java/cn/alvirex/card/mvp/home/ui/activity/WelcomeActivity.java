/*
 * Acts as the entry screen: it drops duplicate launcher starts, starts the MTA statistics service,
 * requests the default runtime permissions, and then forwards to either the first-run guide or the
 * home screen. The flow runs onCreate, then initMta, then requestPermissions. Every permission
 * outcome saves the IMEI through AppPrefs and calls jumpDelayed, which posts gotoNextPage, so the
 * next screen opens whether permissions are granted or refused. gotoNextPage picks StartActivity
 * while AppPrefs.isFirst is true and HomeActivity otherwise, and finishes this activity in both
 * cases.
 */
package cn.alvirex.card.mvp.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import timber.log.Timber;

import cn.alvirex.card.app.base.BaseActivity;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.app.utils.PermissionUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;

import java.util.List;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 入口
 */

public class WelcomeActivity extends BaseActivity {

    private RxPermissions permissions;//权限管理
    private RxErrorHandler errorHandler;


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 判断当前Activity是不是所在任务栈的根
        if (!isTaskRoot()) {
            // 判断当前Activity是否是由桌面应用程序启动图标而初始化的
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                // Both the launcher category and the MAIN action must match; a non-root start from
                // any other intent continues through the normal flow.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    // Returning here skips MTA and permission setup for the duplicate instance,
                    // and the user lands back in the task that is already running.
                    finish();
                    return;
                }
            }
        }

        //初始化mta
        initMta();

        requestPermissions();
    }

    private void initMta() {
        // An MtaSDkException from startStatService is only logged, so startup continues even if
        // the service fails to start.
        try {
            StatService.startStatService(this, "YOUR_MTA_APP_KEY", "3.4.7");
            Timber.tag("MTA").d("MTA初始化成功");
        } catch (MtaSDkException e) {
            // MTA初始化失败
            Timber.tag("MTA").d("MTA初始化失败" + e);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        permissions = null;
        errorHandler = null;
        try {
            // Any exception from this call is printed and ignored, so onDestroy still completes.
            com.tencent.stat.b.a_2.nU().nV();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void showNetError() {

    }

    @Override
    protected void hideNetError() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the activity's default key handling,
        // including the back key, while this screen is shown.
        return false;
    }


    //---------------------延迟跳转主页面-------------------------

    private void jumpDelayed() {
        // The Handler uses the calling thread's Looper. With a 0 ms delay, gotoNextPage still runs
        // as a separate message after the current callback returns, not inline.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                gotoNextPage();
            }
        }, 0L);
    }

    //---------------------动态权限申请-------------------------

    private void requestPermissions() {
        permissions = new RxPermissions(this);
        // Both objects are kept in fields and passed to PermissionUtils; onDestroy sets them back
        // to null.
        errorHandler = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler();


        PermissionUtils.requestDefaultPermissions(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                AppPrefs.saveImei(WelcomeActivity.this);

                try {
                    com.tencent.stat.b.a_2.nU().az();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                jumpDelayed();
            }

            @Override
            public void onRequestPermissionFailure(List<String> list) {
                // The IMEI save is repeated in all three outcomes, so it is attempted even when
                // permissions are refused.
                AppPrefs.saveImei(WelcomeActivity.this);

                jumpDelayed();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
                AppPrefs.saveImei(WelcomeActivity.this);

                jumpDelayed();
            }
        }, permissions, errorHandler);
    }


    /**
     * 页面跳转
     * 如果要延迟跳转,使用jumpDelayed（）方法
     */
    private void gotoNextPage() {
        // While isFirst is true, StartActivity opens. StartActivity sets the flag to false when it
        // is created, so later launches go straight to HomeActivity.
        if (AppPrefs.isFirst(this)) {
            Intent intent = new Intent(getApplicationContext(), StartActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

}
