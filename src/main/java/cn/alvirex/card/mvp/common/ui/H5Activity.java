/*
 * Shows a general web page in a WebView and handles the page's JavaScript callbacks by opening
 * deposit screens. start passes a title and a URL as extras. initData reads them, and for a
 * non-empty URL initWebView sets up the view, clears cookies, shows the loading dialog and loads
 * the page with app headers. The WebViewClient records the current URL, sends the headers only to
 * links on the page's own scheme and host, and hides the dialog each time a page finishes. The
 * appAndroid bridge parses JSON from the page and either opens the completion or deposit screen or
 * just closes; onDestroy only destroys the WebView and leaves cookies in place.
 */
package cn.alvirex.card.mvp.common.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity;
import cn.alvirex.card.app.utils.HeaderUtils;
import cn.alvirex.card.app.widght.dialog.LoadingDialog;
import cn.alvirex.card.mvp.common.model.api.entity.H5Model;
import cn.alvirex.card.mvp.mine.ui.DepositActivity;
import cn.alvirex.card.mvp.mine.ui.DepositCompletionActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class H5Activity extends BaseActivity implements IView {
	@BindView(R.id.toolbar_title)
	TextView mTitleTextView;
	@BindView(R.id.h5_webView)
	WebView mWebView;
	private String title;
	private String pageUrl;
	private String currentUrl;
	private String          redirectUrl;
	private boolean needReload       = true;

	/**
	 * An empty title keeps the layout's toolbar text, and an empty URL skips all WebView setup.
	 */
	public static void start(Activity activity, String title, String url) {
		Intent intent = new Intent(activity, H5Activity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Hides the keyboard on entry and resizes the window when it appears; this is set before
		// super.onCreate runs.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		title = getIntent().getStringExtra("title");
		pageUrl = getIntent().getStringExtra("url");
		if (!TextUtils.isEmpty(title)) {
			mTitleTextView.setText(title);
		}
		if (!TextUtils.isEmpty(pageUrl)) {
			initWebView();
		}
	}

	@Override
	public int getLayoutId(@Nullable Bundle savedInstanceState) {
		return R.layout.activity_h5;
	}

	@Override
	@Nullable
	public IPresenter obtainPresenter() {
		return null;
	}

	@SuppressLint({"JavascriptInterface", "WrongConstant"})
	private void initWebView() {
		WebSettings ws = mWebView.getSettings();
		ws.setJavaScriptEnabled(true);
		// 设置WebView推荐使用的窗口
		ws.setUseWideViewPort(true);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// 设置默认编码
		ws.setDefaultTextEncodingName("utf-8");
		//滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		//WebView是否需要获取焦点
		ws.setNeedInitialFocus(false);
		//支持缩放
		ws.setSupportZoom(true);
		ws.setLoadWithOverviewMode(true);
		//webView的布局排版方式：单列
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		//支持自动加载图片
		ws.setLoadsImagesAutomatically(true);
		//不使用缓存
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 开启DOM storage API 功能
		ws.setDomStorageEnabled(true);
		// 开启database storage API功能
		ws.setDatabaseEnabled(true);
		ws.setAppCacheEnabled(true);
		// 开启 DOM storage API 功能
		ws.setDomStorageEnabled(true);
		//Application Caches 的大小和路径
		ws.setAppCacheMaxSize(8 * 1024 * 1024);
		ws.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
		//设置是否允许WebView使用File协议
		ws.setAllowFileAccess(true);
		CookieSyncManager.createInstance(mWebView.getContext());
		CookieSyncManager.getInstance().sync();
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();
		// Cookies from earlier sessions are removed before the first load, while new cookies from
		// the page are still accepted.
		cookieManager.removeAllCookie();
		// One header map is built here and captured by the client below for every same-origin
		// load.
		final Map<String, String> headers = HeaderUtils.getHeaders(this, "xmk_h5");
		// Shown before loading and hidden by onPageFinished whenever any page finishes, whether or
		// not the screen is in front.
		showLoadingDialog();
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(
					com.tencent.smtt.sdk.WebView webview, String url) {
				// Every link is loaded here and true is returned, so the headers only go to URLs
				// whose scheme and host match pageUrl.
				if (isPageOrigin(url)) {
					webview.loadUrl(url, headers);
				} else {
					webview.loadUrl(url);
				}
				// redirectUrl is set once, to the first URL other than pageUrl; any later URL that
				// is neither of the two sets needReload.
				if (redirectUrl == null && !url.equals(pageUrl)) {
					redirectUrl = url;
				}
				if (!url.equals(redirectUrl) && !url.equals(pageUrl)) {
					needReload = true;
				}

				return true;
			}
			@Override
			public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
				// Kept so the bridge can check the origin of the page now showing.
				currentUrl = url;
			}

			@Override
			public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
				hideLoading();
			}

			@Override
			public void onReceivedSslError(com.tencent.smtt.sdk.WebView view, com.tencent.smtt.export
					.external.interfaces.SslErrorHandler handler, com.tencent.smtt.export.external
					.interfaces.SslError error) {
			}

			@Override
			public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
			}
		});
		// The first request always carries the headers, because pageUrl shares its own origin.
		mWebView.loadUrl(pageUrl, headers);
		mWebView.addJavascriptInterface(new H5JsBridge(), "appAndroid");
	}

	/**
	 * Only scheme and host are compared, ignoring case, port and path; the same host over https
	 * against an http pageUrl gives false, as does a URL with no host.
	 */
	private boolean isPageOrigin(String url) {
		Uri page = Uri.parse(pageUrl);
		Uri target = Uri.parse(url);
		return page.getHost() != null && page.getHost().equalsIgnoreCase(target.getHost())
				&& page.getScheme() != null && page.getScheme().equalsIgnoreCase(target.getScheme());
	}

	class H5JsBridge {

		@JavascriptInterface
		public void callBack(String data) {
			// Input must be JSON with a page field; a JsonParseException is caught and ends the
			// call, and a null model or a null page does nothing.
			Log.e("TAG_Response", "h5 callback: " + data);
			// Only the page's own site may drive the app; a page of another site reached by a link may not.
			if (currentUrl != null && !isPageOrigin(currentUrl)) {
				return;
			}
			Gson gson = new Gson();
			H5Model h5Model;
			try {
				h5Model = gson.fromJson(data, H5Model.class);
			} catch (JsonParseException e) {
				return;
			}
			if (h5Model != null && h5Model.getPage() != null) {
				// "completion" with data opens the completion screen for its bank id and closes;
				// without data nothing happens. "deposit_bank_list" just closes, and any other
				// value opens DepositActivity and closes.
				if (h5Model.getPage().equals("completion")) {
					H5Model.DepositBank depositBank = h5Model.getData();
					if (depositBank != null) {
						DepositCompletionActivity.start(H5Activity.this, depositBank.getBank_id());
						finish();
					}
				} else if (h5Model.getPage().equals("deposit_bank_list")) {
					finish();
				} else {
					DepositActivity.start(H5Activity.this);
					finish();
				}
			}
		}
	}

	/**
	 * Goes through the shared LoadingDialog instance, so hideLoading closes the same dialog.
	 */
	public void showLoadingDialog() {
		LoadingDialog.getInstance().show(this, getString(R.string.loading_text));
	}

	public void hideLoading() {
		LoadingDialog.getInstance().dismiss();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key steps back in the web history when it can and otherwise closes; it is
		// always consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@OnClick({R.id.toolbar_out, R.id.toolbar_back})
	void onClick(View view) {
		// The back button uses the same rule as the back key; toolbar_out closes regardless of
		// history.
		if (view.getId() == R.id.toolbar_back) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				finish();
			}
		} else if (view.getId() == R.id.toolbar_out) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Only the WebView is released; the loading dialog and cookies are not touched here.
		mWebView.destroy();
		super.onDestroy();
	}

	@Override
	public void handleMessage(@NonNull Message msg) {

	}
}
