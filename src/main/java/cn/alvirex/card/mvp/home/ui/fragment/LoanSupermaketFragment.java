/*
 * Shows a web page in a WebView whose start address, homeUrl, comes from AppPrefs or from an
 * AppChannelEntity event, and manages the loading indicators, back navigation and a no-network
 * panel around it. createView inflates the layout and binds the views, and initData then
 * configures the WebView. onVisible either loads homeUrl or, when no address is known and nothing
 * is shown, calls the presenter's loadSuperChannelIcon and shows the no-network panel. The two
 * tagged subscribers update that panel when their events arrive. currentUrl tracks the page being
 * shown and is compared with homeUrl to decide whether back steps through page history or stays at
 * home.
 */
package cn.alvirex.card.mvp.home.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseFragment;
import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.app.utils.NetworkUtils;
import cn.alvirex.card.app.widght.ToastUtils;
import cn.alvirex.card.mvp.common.model.api.entity.AppChannelEntity;
import cn.alvirex.card.mvp.home.presenter.LoanSiperPresenter;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DeviceUtils;

import org.simple.eventbus.Subscriber;

public class LoanSupermaketFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView mTextTitle;
    @BindView(R.id.tv_state_title)
    TextView mTitle;

    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;

    @BindView(R.id.iv_back_bar)
    ImageView mIvBackBar;

    @BindView(R.id.ll_no_net)
    RelativeLayout mLlnoNet;
    @BindView(R.id.rl_Progress)
    RelativeLayout mProgress;
    /**
     * Found with findViewById in createView rather than by ButterKnife. Both stay null until
     * createView has run.
     */
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Address of the page being loaded or shown, without a trailing slash. Empty means nothing has
     * been loaded yet, and onVisible and fragmentSuper check for that before loading homeUrl.
     */
    private String currentUrl = "";
    /**
     * Static, so every instance in the process shares one home address. A value set through
     * setHomeUrl or fragmentSuper outlives the fragment that set it.
     */
    private static String homeUrl = "";


    public static LoanSupermaketFragment newInstance() {
        LoanSupermaketFragment fragment = new LoanSupermaketFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts from the stored address, so a new instance can load a home page without first
        // asking the presenter.
        homeUrl = AppPrefs.getAppUrl(getActivity());
    }

    @Override
    public void onVisible(Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(AppPrefs.getAppChannel(getActivity()))) {
            mTextTitle.setText(AppPrefs.getAppChannel(getActivity()));
        }
        // Both values empty means there is no page and no known home. In that case the presenter
        // is asked, with the argument passed as is, and the no-network panel is shown. The spinner
        // is shown only while a connection exists, so offline users see the panel without it.
        if (TextUtils.isEmpty(currentUrl)&&TextUtils.isEmpty(homeUrl)) {
            ((LoanSiperPresenter) presenter).loadSuperChannelIcon(5);
            if (mLlnoNet != null) {
                mLlnoNet.setVisibility(View.VISIBLE);
            }
            if (!NetworkUtils.isConnected(getActivity()) && mProgress != null) {
                mProgress.setVisibility(View.GONE);
            } else if (mProgress != null) {
                mProgress.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.isEmpty(currentUrl)) {

            webView.loadUrl(homeUrl);
        }
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview_detial, container, false);
        webView = view.findViewById(R.id.wv_resume_detail);
        progressBar = view.findViewById(R.id.pb_resume_detail);
        // ButterKnife.bind creates LoanSupermaketFragment_ViewBinding, which fills the @BindView
        // fields and attaches the click handlers. It searches the inflated view, so it has to
        // follow the inflate.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // On API levels above 19, mTitle is given the status bar's height and made visible.
        if (mTitle != null && Build.VERSION.SDK_INT > 19 && getActivity() != null) {
            int statusHeight = DeviceUtils.getStatusBarHeight(getActivity());
            mTitle.setHeight(statusHeight);
            if (mTitle != null) {
                mTitle.setVisibility(View.VISIBLE);
            }
        }
        // setupWebView dereferences webView, so this must run after createView has set it.
        setupWebView();
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return createPresenter();
    }

    @Nullable
    public LoanSiperPresenter createPresenter() {
        return new LoanSiperPresenter(getActivity(), ArtUtils.obtainAppComponentFromContext(getActivity()));
    }
    /**
     * Bound to the looper of the thread that constructs the fragment. The Timer in
     * onProgressChanged posts what == 1 here, so the progress views are hidden on this handler's
     * thread rather than on the Timer's background thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (ll_loading != null) {
                    ll_loading.setVisibility(View.GONE);
                }
            }
        }
    };

    @SuppressLint({"JavascriptInterface", "WrongConstant"})
    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        // Back goes through page history only off the home page, once per press (on key down).
        // On the home page the key is consumed and the back bar hidden. With no history it returns
        // false, so the key passes on.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webView.canGoBack()) {
                    if (webView != null && webView.canGoBack() && !currentUrl.equals(homeUrl)) {
                        webView.goBack();
                        return true;
                    } else if (mIvBackBar != null) {
                        mIvBackBar.setVisibility(View.GONE);
                        return true;
                    }

                }
                return false;
            }
        });
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Loads the link in this same WebView and returns true to say the load is handled
                // here, so navigation stays in this view. The no-network panel is hidden because a
                // page is now on its way.
                webView.loadUrl(url);
                if (mLlnoNet != null) {
                    mLlnoNet.setVisibility(View.GONE);
                }
                currentUrl = url;
                // The trailing slash is trimmed so currentUrl can be compared with homeUrl in the
                // back-navigation checks. For example, "a/page/" is stored as "a/page".
                if (currentUrl.endsWith("/")) {
                    currentUrl = currentUrl.substring(0, currentUrl.length() - 1);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                // Records the address again here as well, which covers loads that do not pass
                // through shouldOverrideUrlLoading, such as direct loadUrl calls.
                currentUrl = url;
                if (currentUrl.endsWith("/")) {
                    currentUrl = currentUrl.substring(0, currentUrl.length() - 1);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {

            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                if (progressBar != null) {
                    // While progress is below 100, the bar and the loading overlay are shown. The
                    // back bar is hidden on the home page and shown on any other page.
                    if (newProgress != 100) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        if (ll_loading != null) {
                            ll_loading.setVisibility(View.VISIBLE);
                        }
                        if (currentUrl.equals(homeUrl)) {
                            if (mIvBackBar != null) {
                                mIvBackBar.setVisibility(View.GONE);
                            }
                        } else if (mIvBackBar != null) {
                            mIvBackBar.setVisibility(View.VISIBLE);
                        }
                    }
                    // When progress reaches 100, the indicators are hidden 500 ms later. A
                    // one-shot Timer sends what == 1 to handler and then cancels itself, ending
                    // its thread. Each callback that reports 100 starts a new Timer.
                    progressBar.setProgress(newProgress);
                    if (progressBar.getProgress() == 100) {
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            public void run() {
                                Message msg = new Message();
                                msg.what = 1;
                                handler.sendMessage(msg);
                                timer.cancel();
                            }
                        }, 500);
                    }
                }
                super.onProgressChanged(webView, newProgress);
            }
        });
        // JavaScript is enabled for the loaded pages. A wide viewport together with overview mode
        // fits each page to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setNeedInitialFocus(false);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of reusing cached
        // responses.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The no-network panel starts hidden, and onVisible shows it when no address is known.
        if (mLlnoNet != null) {
            mLlnoNet.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back_bar, R.id.btn_qust_net})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_bar:
                // Follows the same rule as the back key: it steps back through history only when
                // off the home page. At home, or with no history, it just hides the back bar.
                if (webView != null && webView.canGoBack() && !currentUrl.equals(homeUrl)) {
                    webView.goBack();
                } else if (mIvBackBar != null) {
                    mIvBackBar.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_qust_net:
                ((LoanSiperPresenter) presenter).loadSuperChannelIcon(5);
                if (mProgress != null) {
                    mProgress.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Uptime of the last back press that showed the exit prompt. It is 0 until the first such
     * press.
     */
    long lastBackPressTime = 0;

    /**
     * Off the home page, back steps through history. At home, or with no history, a second press
     * within 2000 ms of the prompting press exits. For example, with a prompt at uptime 10000, a
     * press at 11500 gives 1500 < 2000 and exits, while a press at 12500 only shows the prompt
     * again and restarts the window.
     */
    public void handleBackPress() {
        if (webView != null && webView.canGoBack() && !currentUrl.equals(homeUrl)) {
            webView.goBack();
        } else {
            if (mIvBackBar != null) {
                mIvBackBar.setVisibility(View.GONE);
            }
            if (SystemClock.uptimeMillis() - lastBackPressTime < 2000) {
                // runOnUiThread runs the Runnable at once when called on the UI thread, so killAll
                // then runs before onBackPressed. When called from another thread, the Runnable is
                // queued instead.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArtUtils.killAll();
                    }
                });
                getActivity().onBackPressed();
            } else {
                lastBackPressTime = SystemClock.uptimeMillis();
                ToastUtils.show(getActivity(), "再按一次返回键退出该程序");
            }
        }
    }

    public void setHomeUrl(String url) {
        // url must be non-null, because equals is called on it. A different home address clears
        // currentUrl so the next onVisible loads the new home, while the same address keeps the
        // current page.
        if (!url.equals(homeUrl)) {
            currentUrl = "";
        }
        homeUrl = url;
    }


    @Subscriber(tag = "HOME_FRAGMENT_SUPER")
    private void fragmentSuper(AppChannelEntity entity) {
        // Stores the received address in the shared field and in AppPrefs, so a later instance's
        // onCreate starts from it. The page is loaded only when nothing is shown yet, so an open
        // page is not replaced.
        homeUrl = entity.getUrl();
        AppPrefs.setAppUrl(getActivity(), homeUrl);
        if (TextUtils.isEmpty(currentUrl)) {
            webView.loadUrl(homeUrl);
        }
        if (mLlnoNet != null) {
            mLlnoNet.setVisibility(View.GONE);
        }
    }

    @Subscriber(tag = "home_fragment_super_failed")
    private void fragmentSuperFailed(Throwable e) {
        // Shows the no-network panel and hides the spinner that onVisible or the retry click had
        // shown.
        if (mLlnoNet != null) {
            mLlnoNet.setVisibility(View.VISIBLE);
        }
        if (mProgress != null) {
            mProgress.setVisibility(View.GONE);
        }
    }

}
