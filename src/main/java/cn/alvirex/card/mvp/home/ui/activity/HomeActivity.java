/*
 * Runs the main four-tab screen: a bottom bar switches among four fragments that are loaded once
 * into one container, and tab indices 0 to 3 match both the fragment list and currentTab. Startup
 * work is spread over onCreate (receiver and first-run guide), initData (fragments and the channel
 * request keyed by screen density) and onResume (update check and push registration once the user
 * has logged in). HomePresenter answers through handleMessage with codes 0 to 7. These update
 * small integer state fields, and those fields decide whether the update dialog, the cash reminder
 * or the continue reminder may appear. The back key either goes to the loan-market fragment or
 * needs two presses to exit.
 */
package cn.alvirex.card.mvp.home.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity;
import cn.alvirex.card.app.utils.ApkDownloadUtils;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.app.utils.FragmentUtils;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.app.widght.boottombar.BottomBarView;
import cn.alvirex.card.mvp.common.model.api.entity.AppChannelEntity;
import cn.alvirex.card.mvp.common.model.api.entity.AppUpdateEntity;
import cn.alvirex.card.mvp.common.model.api.entity.HomeEntity;
import cn.alvirex.card.mvp.common.model.api.entity.LoginEntity;
import cn.alvirex.card.mvp.common.utils.ImageDownloader;
import cn.alvirex.card.mvp.common.utils.ImageDownloaderAlt;
import cn.alvirex.card.mvp.home.contract.HomeView;
import cn.alvirex.card.mvp.home.presenter.HomePresenter;
import cn.alvirex.card.mvp.home.ui.fragment.CreditFragment;
import cn.alvirex.card.mvp.home.ui.fragment.LoanSupermaketFragment;
import cn.alvirex.card.mvp.home.ui.fragment.MyFragment;
import cn.alvirex.card.mvp.home.ui.fragment.PayBackFragment;
import cn.alvirex.card.mvp.login.LoginActivity;
import cn.alvirex.card.mvp.xinge.MessageReceiver;

import com.roughike.bottombar.OnTabSelectListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class HomeActivity extends BaseActivity implements HomeView {

    @BindView(R.id.bottomBar)
    BottomBarView mBottomBar;
    @BindView(R.id.rl_yindao_page)
    RelativeLayout mYindaoPage;
    @BindView(R.id.ymj_title)
    Toolbar mTitle;
    @BindView(R.id.home_yindao_continue_remind)
    FrameLayout mContuneRemindLayout;
    private RxPermissions permissions;
    /**
     * Order is fixed as credit, pay-back, loan market, my page, so mFragments.get(currentTab)
     * always matches the tab the bar shows.
     */
    private List<Fragment> mFragments;
    private List<String> titles;
    private List<Integer> tabIds;
    //当前tab标签
    private int currentTab = 0;
    private RxErrorHandler errorHandler;

    /**
     * These are reused from the FragmentManager after recreation, so restoring the activity does
     * not stack duplicate fragments in main_frame.
     */
    CreditFragment creditFragment;
    PayBackFragment payBackFragment;
    LoanSupermaketFragment loanSupermarketFragment;
    MyFragment myFragment;
    private MessageReceiver messageReceiver;

    /**
     * Filled only when the channel request succeeds (message 4), then saved to preferences and
     * passed to the loan-market fragment.
     */
    private String channelUrl = "";
    /**
     * Local file paths where the downloaded channel icons are kept. Message 4 checks whether these
     * files exist to decide whether to download again.
     */
    private String appIconPath = "";
    private String appIconPressedPath = "";
    /**
     * Static, so it is shared by every instance. initData sets it before reportDensityLevel reads
     * it.
     */
    private static float screenDensity;         //屏幕密度（0.75 / 1.0 / 1.5）

    private int channelState = 0;    // 0-没有调用，1-调用成功，2-已调用，3-调用失败
    private int cashState = 0;       // 0-没有调用，1-已弹出提示，2-有可提现借款，4-不需要提示
    /**
     * Number of cash loans reported by message 2. showCashRemindIfNeeded puts it into the reminder
     * text.
     */
    private int cashLoanCount = 0;
    private int updateState = 0;       // 0-版本更新还没检测，1-显示更新弹窗，2-检测到更新，3-已点击弹窗按钮，4-更新检测接口调用失败

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    private long lastBackPressTime = 0L;

    private String pushToken = "";

    private int continueRemindState = 0;     //0-无需处理，1-切回首页时需要显示提示

    /**
     * Static and volatile because the registration thread reads it while callbacks and
     * handleMessage clear it. onResume starts registration only when it is 1, and the worker loop
     * stops as soon as it reads 0.
     */
    public static volatile int pushRegisterPending = 0;

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = new RxPermissions(this);
        errorHandler = ArtUtils.obtainAppComponentFromContext(HomeActivity.this).rxErrorHandler();
        if (mTitle != null) {
            mTitle.setVisibility(View.GONE);
        }
        // Reset on every creation, because a value left in the static field by an earlier instance
        // would otherwise start push registration by itself.
        pushRegisterPending = 0;
        registerPushReceiver();
        // The guide overlay appears only while the first-start flag is set, and the flag is
        // cleared right away so it shows once.
        if (AppPrefs.isAppStart(this)) {
            if (mYindaoPage != null) {
                mYindaoPage.setVisibility(View.VISIBLE);
            }
            AppPrefs.setAppStart(this, false);
        }
    }

    /**
     * 登录后注册推送
     */
    @Override
    protected void onResume() {

        // Push work happens only for a logged-in user with a pending request. A token stored
        // earlier is reported before the new registration starts, so the server binding does not
        // wait for the XGPush callback.
        if (!TextUtils.isEmpty(AppPrefs.getToken(this)) && pushRegisterPending == 1) {
            if (!TextUtils.isEmpty(AppPrefs.getXgToken(this))) {
                reportPushToken(AppPrefs.getXgToken(this));
            }
            registerPush();
        }
        super.onResume();

        // Both update results (messages 0 and 1) move updateState away from 0, so the check
        // repeats on later resumes only until an answer arrives.
        if (presenter != null && updateState == 0) {
            ((HomePresenter) presenter).checkUpdate(me.jessyan.art.mvp.Message.obtain(this));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        screenDensity = getResources().getDisplayMetrics().density;
        appIconPath = ImageDownloader.getImagePath("alvirex", "appicon");
        appIconPressedPath = ImageDownloaderAlt.getImagePath("alvirex", "appicon2");
        // Moving channelState from 0 to 2 before the request keeps the channel request to once per
        // instance, even if initData runs again.
        if (channelState == 0) {
            channelState = 2;
            reportDensityLevel();
        }
        if (titles == null) {
            titles = new ArrayList<>();
            titles.add(getString(R.string.title_home));
            titles.add(getString(R.string.pay_back));
            titles.add(getString(R.string.loan_supermarket));
            titles.add(getString(R.string.title_dashboard));
        }

        if (tabIds == null) {
            tabIds = new ArrayList<>();
            tabIds.add(R.id.tab_home);
            tabIds.add(R.id.tab_pay_back);
            tabIds.add(R.id.tab_loan_supermarket);
            tabIds.add(R.id.tab_dashboard);
        }
        mBottomBar.setActiveTabColor(ContextCompat.getColor(this, R.color.home_icon));
        mBottomBar.setInActiveTabColor(ContextCompat.getColor(this, R.color.C13));
        // A fresh start builds all four fragments. A restored start looks each one up first and
        // creates only the ones the FragmentManager no longer holds.
        if (savedInstanceState == null) {
            creditFragment = CreditFragment.newInstance();
            myFragment = MyFragment.newInstance();
            loanSupermarketFragment = LoanSupermaketFragment.newInstance();
            payBackFragment = PayBackFragment.newInstance();
        } else {
            // Reads back the key written in onSaveInstanceState, so the restored tab index
            // survives recreation.
            currentTab = savedInstanceState.getInt("activity_fragment_replace");
            FragmentManager fm = getSupportFragmentManager();
            if (FragmentUtils.findFragment(fm, CreditFragment.class) == null) {
                creditFragment = CreditFragment.newInstance();
            } else {
                creditFragment = (CreditFragment) FragmentUtils.findFragment(fm, CreditFragment.class);
            }
            if (FragmentUtils.findFragment(fm, PayBackFragment.class) == null) {
                payBackFragment = PayBackFragment.newInstance();
            } else {
                payBackFragment = (PayBackFragment) FragmentUtils.findFragment(fm, PayBackFragment.class);
            }
            if (FragmentUtils.findFragment(fm, LoanSupermaketFragment.class) == null) {
                loanSupermarketFragment = LoanSupermaketFragment.newInstance();
            } else {
                loanSupermarketFragment = (LoanSupermaketFragment) FragmentUtils.findFragment(fm, LoanSupermaketFragment.class);
            }
            if (FragmentUtils.findFragment(fm, MyFragment.class) == null) {
                myFragment = MyFragment.newInstance();
            } else {
                myFragment = (MyFragment) FragmentUtils.findFragment(fm, MyFragment.class);
            }
        }

        if (mFragments == null) {
            mFragments = new ArrayList<>();
            mFragments.add(creditFragment);
            mFragments.add(payBackFragment);
            mFragments.add(loanSupermarketFragment);
            mFragments.add(myFragment);
        }

        // All four fragments are handed to FragmentUtils in a single call. After that, tab changes
        // only call showFragment on the entry at currentTab.
        FragmentUtils.loadFragments(getSupportFragmentManager(), mFragments, R.id.main_frame, 0);
        if (mBottomBar != null) {
            mBottomBar.setOnTabSelectListener(tabSelectListener);
        }
    }

    /**
     * @function 版本更新
     */
    private void showUpdateDialog(me.jessyan.art.mvp.Message msg) {
        // Value 1 blocks the cash reminder while this dialog is open. Both buttons later set 3,
        // which allows the reminder again.
        updateState = 1;
        AppUpdateEntity entity = (AppUpdateEntity) msg.obj;
        final AppUpdateEntity.DataBean data = entity.getData();
        int upgrade = entity.getData().getForce_upgrade();
        final Dialog dialog = new Dialog(HomeActivity.this, R.style.Dialog);
        // The dialog cannot be dismissed by touching outside it or by pressing back, so the user
        // must choose one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_app_update);
        TextView tvVersion = (TextView) dialog.findViewById(R.id.dialog_tv_verionnum);
        TextView tvContent = (TextView) dialog.findViewById(R.id.dialog_tv_content);
        TextView tvPrompt = (TextView) dialog.findViewById(R.id.dialog_tv_prompt);
        Button positive = (Button) dialog.findViewById(R.id.positiveButton);
        Button negative = (Button) dialog.findViewById(R.id.negativeButton);
        // The positive button is the "later" choice and the negative button starts the download,
        // so the click handlers below follow that pairing.
        positive.setText("下次再说");
        negative.setText("立即升级");
        tvVersion.setText(data.getVersion());
        // Each CRLF-separated line is written back followed by two CRLFs, and the last two
        // characters are then dropped. For example, "A\r\nB" becomes "A\r\n\r\nB\r\n\r\n" (10
        // chars) and is cut to "A\r\n\r\nB\r\n".
        String[] contents = data.getContent().split("\r\n");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            stringBuilder.append(contents[i]);
            stringBuilder.append("\r\n");
            stringBuilder.append("\r\n");
        }
        tvContent.setText(stringBuilder.toString().substring(0, stringBuilder.length() - 2));
        // A value of 1 shows the forced-update prompt and 0 hides it. Any other value leaves the
        // layout's own visibility.
        if (upgrade == 1) {
            tvPrompt.setVisibility(View.VISIBLE);
        } else if (upgrade == 0) {
            tvPrompt.setVisibility(View.GONE);
        }
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateState = 3;
                // The timestamp in the file name gives every download a distinct APK name.
                ApkDownloadUtils.downloadApk(HomeActivity.this, data.getUrl(), "acmecard" + System.currentTimeMillis() + ".apk");
                dialog.dismiss();
                showCashRemindIfNeeded();
            }
        });
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateState = 3;
                // For a non-forced update, "later" closes the dialog and lets the cash reminder
                // show. For a forced update, the same button closes every activity through
                // ArtUtils.killAll.
                if (upgrade == 0) {       // 更新类型 0：非强制，1：强制
                    dialog.cancel();
                    showCashRemindIfNeeded();
                } else {
                    ArtUtils.killAll();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the read in initData; the key string must stay the same in both places.
        outState.putInt("activity_fragment_replace", currentTab);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_home;
    }

    @Override
    public HomePresenter obtainPresenter() {
        return new HomePresenter(getApplicationContext(), ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(me.jessyan.art.mvp.Message msg) {
        // Codes 0 and 1 are the update check's results (update found, or the check failed). Codes
        // 2 and 3 are the cash-loan count (received, or no reminder needed). Codes 4 and 5 are the
        // channel request (success or failure). Codes 6 and 7 both end a pending push
        // registration.
        switch (msg.what) {
            case 0:
                updateState = 2;
                showUpdateDialog(msg);
                break;
            case 1:
                updateState = 4;
                break;
            case 2:
                HomeEntity entity = (HomeEntity) msg.obj;
                cashLoanCount = entity.getData();
                // For example, a count of 3 gives cashState 2 and may show the reminder, while a
                // count of 0 gives 4, so no reminder ever shows.
                cashState = (entity.getData() > 0) ? 2 : 4;
                showCashRemindIfNeeded();
                break;
            case 3:
                cashState = 4;
                break;
            case 4:
                channelState = 1;
                AppChannelEntity channelEntity = (AppChannelEntity) msg.obj;
                channelUrl = channelEntity.getUrl();
                AppPrefs.setAppUrl(this, channelUrl);
                loanSupermarketFragment.setHomeUrl(channelUrl);
                String appChannelName = channelEntity.getName();
                String appIcon = channelEntity.getNormal_icon();
                String appIconPressed = channelEntity.getPressed_icon();
                AppPrefs.setAppChannel(this, appChannelName);
                // Replaces the third title (the loan-market tab) with the channel name. The size
                // check only protects against a shorter list.
                if (titles != null && titles.size() > 3) {
                    titles.remove(2);
                    titles.add(2, appChannelName);
                }
                mBottomBar.getTabAtPosition(2).setTitle(appChannelName);
                // Downloads again when the stored icon value differs from the one just received,
                // or when the local file is gone.
                if (!AppPrefs.getAppIcon(this, "appicon").equals(appIcon) || !new File(appIconPath).exists()) {
                    ImageDownloader.download(this, appIcon, "alvirex", "appicon");
                }
                if (!AppPrefs.getAppIcon(this, "appicon2").equals(appIconPressed) || !new File(appIconPressedPath).exists()) {
                    ImageDownloaderAlt.download(this, appIconPressed, "alvirex", "appicon2");
                }

                break;
            case 5: {
                channelState = 3;
            }
            break;
            case 6: {
                pushRegisterPending = 0;
                LoginEntity loginEntity = (LoginEntity) msg.obj;
                if (loginEntity.getStatus().equals("0")) {
                    //推送成功
                }
            }
            break;
            case 7: {
                pushRegisterPending = 0;
            }
            break;
            default:
                break;
        }
    }

    private OnTabSelectListener tabSelectListener = tabId -> onTabSelected(tabId);

    /**
     * A pay-back tap without a login token opens LoginActivity and returns before showFragment, so
     * currentTab and the visible fragment do not change. onActivityResult then brings the bar back
     * in step.
     */
    private void onTabSelected(int tabId) {
        switch (tabId) {
            case R.id.tab_home: {
                currentTab = 0;
                // A continue reminder that was put off while another tab was showing appears once
                // the user returns to the home tab.
                if (continueRemindState == 1) {
                    continueRemindState = 0;
                    setContinueRemindVisible(true);
                }
                break;
            }
            case R.id.tab_pay_back: {
                if (TextUtils.isEmpty(AppPrefs.getToken(this))) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("flag", "replace");
                    startActivityForResult(intent, 291);
                    return;
                } else {
                    currentTab = 1;
                }
                break;
            }
            case R.id.tab_loan_supermarket: {
                currentTab = 2;
                break;
            }
            case R.id.tab_dashboard: {
                currentTab = 3;
                break;
            }
        }
        FragmentUtils.showFragment(mFragments.get(currentTab));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 291) {
            if (resultCode == RESULT_OK) {
                currentTab = 1;
                FragmentUtils.showFragment(mFragments.get(currentTab));
            }
            // Runs whether login succeeded or not. On cancel it moves the bar, which had already
            // jumped to pay-back, back to the tab still shown.
            mBottomBar.selectTabAtPosition(currentTab);
        }
    }

    /**
     * Unlike a tap on the tab, this skips the login check and keeps the bar's selection in step
     * with the fragment shown.
     */
    public void selectPayBackTab(int obj) {
        currentTab = 1;
        FragmentUtils.showFragment(mFragments.get(currentTab));
        mBottomBar.selectTabAtPosition(currentTab);
    }

    @Override
    protected void onDestroy() {
        // Uses reflection to call InputMethodManager's non-public windowDismissed with this
        // window's token. If the method is missing or the call fails, the error is only printed.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            InputMethodManager.class.getDeclaredMethod("windowDismissed", IBinder.class)
                    .invoke(inputMethodManager, getWindow().getDecorView().getWindowToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        this.permissions = null;
        this.titles = null;
        this.mFragments = null;
        this.tabIds = null;
        this.errorHandler = null;
        // Undoes the registration made in registerPushReceiver during onCreate.
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }
    }

    /**
     * 信鸽推送
     */
    private void registerPushReceiver() {
        try {
            XGPushConfig.enableDebug(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The receiver is kept in a field so onDestroy can unregister it.
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.alvirex.card.activity.UPDATE_LISTVIEW");
        registerReceiver(messageReceiver, filter);
    }

    /**
     * A template message bound to ActivityHandler. Each callback copies it with Message.obtain, so
     * every result gets its own obj.
     */
    Message pushMessage = null;

    /**
     * Registration is retried on a background thread: up to 100 attempts, the first one immediate
     * and the rest 30 s apart, which is at most 99 × 30 s ≈ 50 min. registerPush does not block,
     * so attempts continue until some callback or handleMessage sets pushRegisterPending back to
     * 0.
     */
    private void registerPush() {
        pushMessage = new ActivityHandler(this).obtainMessage();
        new Thread(new Runnable() {
            @Override
            public void run() {
                outer:
                for (int i = 0; i < 100; i++) {
                    if (pushRegisterPending == 0) {
                        break outer;
                    }
                    if (i > 0) {
                        try {
                            Thread.sleep(30 * 1000);
                        } catch (Throwable t) {
                        }
                        // Checked again after the sleep, because a callback may have cleared the
                        // flag during the 30 s wait.
                        if (pushRegisterPending == 0) {
                            break outer;
                        }
                    }
                    XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
                        @Override
                        public void onSuccess(Object data, int flag) {
                            try {
                                pushRegisterPending = 0;
                                Log.w("TPush", "+++ . token:" + data);
                                Message message = Message.obtain(pushMessage);
                                message.obj = "+++ register push sucess. token:" + data;
                                if (data.toString().length() <= 60) {
                                    System.err.println("###############register push sucess. token: " + data);
                                }
                                message.sendToTarget();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // The token is reported to the server only when it is new and a
                                // user is logged in. It is stored whenever it is non-empty, so a
                                // later onResume can report it.
                                pushToken = (String) data;
                                if (!TextUtils.isEmpty(pushToken)
                                        && !pushToken.equals(AppPrefs.getXgToken(HomeActivity.this))
                                        && !TextUtils.isEmpty(AppPrefs.getToken(HomeActivity.this))) {
                                    reportPushToken(pushToken);
                                }
                                if (!TextUtils.isEmpty(pushToken)) {
                                    AppPrefs.setXgToken(HomeActivity.this, pushToken);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(Object data, int errCode, String msg) {
                            try {
                                // A failure only logs and leaves pushRegisterPending unchanged, so
                                // the loop makes its next attempt.
                                Log.w("TPush", "+++ register push fail. token:" + data
                                        + ", errCode:" + errCode + ",msg:"
                                        + msg);
                                Message message = Message.obtain(pushMessage);
                                message.obj = "+++ register push fail. token:" + data
                                        + ", errCode:" + errCode + ",msg:"
                                        + msg;
                                message.sendToTarget();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /***********************
     * 再次按返回键退出应用
     ***********************/
    /**
     * 按两次退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the loan-market tab, back goes to the fragment's handleBackPress; elsewhere it uses
        // the double-press exit. The key is always consumed, so the default finish never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loanSupermarketFragment != null && currentTab == 2) {
                loanSupermarketFragment.handleBackPress();
            } else {
                exitOnDoubleBack();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * 退出应用程序
     */
    public void exitOnDoubleBack() {
        // For example, a press at 10000 ms with lastBackPressTime 0 shows the toast. A second
        // press at 11500 ms is 1500 ms later, at most 2000, so the app exits. A press at 13000 ms
        // instead would show the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.show(getApplicationContext(), "再按一次返回键退出该程序");
        } else {
            ArtUtils.killAll();
        }
    }

    private void showCashDialog(String content) {
        // Setting 1 stops repeats, because showCashRemindIfNeeded only fires when cashState is 2.
        // Every button and a tap outside only close the dialog.
        cashState = 1;
        final Dialog dialog = new Dialog(HomeActivity.this, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_cash_order);
        TextView tvContent = (TextView) dialog.findViewById(R.id.dialog_tv_content);
        Button positive = (Button) dialog.findViewById(R.id.dilog_cash_positiveButton);
        Button negative = (Button) dialog.findViewById(R.id.dilog_cash_negativeButton);
        ImageView close = (ImageView) dialog.findViewById(R.id.dilog_cash_close);
        tvContent.setText(content);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showCashRemindIfNeeded() {
        // This is called both after message 2 and after the update dialog closes, so whichever
        // happens last shows the reminder. For example, a count of 2 on the home tab with no
        // update dialog open gives "你有2笔取现借款可提现，请尽快提现。".
        if (currentTab == 0 && cashState == 2 && updateState != 1 && cashLoanCount > 0) {
            String showMessage = "你有" + cashLoanCount + "笔取现借款可提现，请尽快提现。";
            showCashDialog(showMessage);
        }
    }

    /**
     * 为了单击事件添加的一些类型
     */
    @OnClick({R.id.home_yindao_continue_remind, R.id.rl_yindao_page})
    public void onClick(View view) {
        switch (view.getId()) {
            // Closing the continue reminder also stores login status 2 in preferences.
            case R.id.home_yindao_continue_remind:
                setContinueRemindVisible(false);
                AppPrefs.setLoginStatus(this, 2);
                break;
            case R.id.rl_yindao_page:
                if (mYindaoPage != null) {
                    mYindaoPage.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Static with a weak reference, so messages waiting in the queue do not keep the activity
     * alive. Handling only logs the message text.
     */
    private static class ActivityHandler extends Handler {

        WeakReference<HomeActivity> activityRef;

        ActivityHandler(HomeActivity activity) {
            activityRef = new WeakReference<HomeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomeActivity activity = activityRef.get();
            if (activity == null) {
                activity = new HomeActivity();
            }

            if (msg != null) {
                Log.w("TPush", msg.obj.toString());
            }
        }

    }

    private void reportPushToken(String xgToken) {

        // Sends nothing when no user is logged in or the presenter does not exist yet. Callers may
        // therefore call it at any time.
        if (TextUtils.isEmpty(AppPrefs.getToken(this)) || presenter == null) {
            return;
        }
        ((HomePresenter) presenter).bindXgToken(me.jessyan.art.mvp.Message.obtain(this), xgToken);
    }

    /**
     * 计算屏幕密度等级并上报，请求相应的Icon。
     * 1 : ldpi ,     0.75
     * 2 : mdpi ,       1.0
     * 3 : hdpi ,       1.5
     * 4 : xhdpi,       2.0
     * 5 : xxhdpi,      3.0
     * 6 : xxxhdpi,
     */
    public void reportDensityLevel() {
        // Maps the density to a level from 1 to 6 using upper bounds of 0.75, 1.0, 1.5, 2.0 and 3.
        // For example, 2.75 gives level 5 and 1.5 gives level 3, and a density of 0 or less also
        // falls back to level 5.
        int density = 1;
        if (screenDensity <= 0.75 & screenDensity > 0) {
            density = 1;
        } else if (screenDensity <= 1.0 & screenDensity > 0.75) {
            density = 2;
        } else if (screenDensity <= 1.5 & screenDensity > 1.0) {
            density = 3;
        } else if (screenDensity <= 2.0 & screenDensity > 1.5) {
            density = 4;
        } else if (screenDensity <= 3 & screenDensity > 2.0) {
            density = 5;
        } else if (screenDensity > 3) {
            density = 6;
        } else {
            density = 5;
        }
        ((HomePresenter) presenter).loadChannelIcon(me.jessyan.art.mvp.Message.obtain(this), density);
    }

    /**
     * 设置继续被关闭的提示信息
     */
    public void setContinueRemindVisible(boolean visible) {
        // When the home tab is not showing or the layout is missing, the reminder is put off by
        // setting state 1. onTabSelected shows it on the next switch to home.
        if (visible) {
            if (mContuneRemindLayout != null && currentTab == 0) {
                continueRemindState = 0;
                mContuneRemindLayout.setVisibility(View.VISIBLE);
            } else {
                continueRemindState = 1;
            }
        } else {
            continueRemindState = 0;
            if (mContuneRemindLayout != null) {
                mContuneRemindLayout.setVisibility(View.GONE);
            }
        }
    }
}
