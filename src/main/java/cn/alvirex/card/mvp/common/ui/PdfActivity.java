/*
 * Shows a PDF by loading a bundled HTML viewer page into a WebView and passing it the document URL
 * through JavaScript. initData reads the title and URL extras, and for a non-empty URL initWebView
 * loads the asset page. Each finished load sends a message to the handler, which calls the page's
 * getpdf2 with the escaped URL. The page can call dismissProgress on the appAndroid bridge to hide
 * the progress bar and get the URL back, and next and before step pages through goNext and
 * goPrevious.
 */
package cn.alvirex.card.mvp.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;

public class PdfActivity extends BaseActivity implements IView {
	private String title;
	@BindView(R.id.toolbar_title)
	TextView mTitleTextView;
	private WebView     webView;
	private ProgressBar progressBar;
	private String url        = "";
	/**
	 * The viewer page in assets; the document URL is not loaded directly but handed to this page
	 * by script.
	 */
	private String defaultUrl = "file:///android_asset/pdf.html";

	public static void start(Activity activity, String title, String url) {
		Intent intent = new Intent(activity, PdfActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		activity.startActivity(intent);
	}

	/**
	 * Made in a field initializer, so it is tied to the main thread's looper and runs the script
	 * call there; the message's what value is ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs after every finished load, including links the client below follows.
			webView.loadUrl("javascript: getpdf2('" + escapeJs(url) + "')");
		}
	};

	// 转义后放入 JS 单引号字符串
	private static String escapeJs(String value) {
		// Backslashes are doubled before quotes are escaped, or the backslash added for a quote
		// would be doubled too; for example a'b\c becomes a\'b\\c.
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	private void initWebView() {
		webView = findViewById(R.id.web);
		progressBar = findViewById(R.id.pro);
		WebSettings settings = webView.getSettings();
		// Uses cached content when present and the network otherwise.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		settings.setLoadsImagesAutomatically(true);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);
		// 适应分辨率
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		// 开启 DOM storage
		settings.setDomStorageEnabled(true);
		// The bridge copies url now; initData has already set it, so it holds the document URL.
		webView.addJavascriptInterface(new PdfJsBridge(PdfActivity.this, url), "appAndroid");
		webView.loadUrl(defaultUrl);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Shown at every page start and hidden only when the page calls dismissProgress.
				progressBar.setVisibility(View.VISIBLE);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				handler.sendEmptyMessage(1);
			}
		});
	}
	public void pre(View view) {
		// Calls getpdf2 again with the same URL, as the handler does after each load.
		webView.loadUrl("javascript: getpdf2('" + escapeJs(url) + "')");
	}

	public void next(View view) {
		webView.loadUrl("javascript: goNext()");
	}

	public void before(View view) {
		webView.loadUrl("javascript: goPrevious()");
	}

	class PdfJsBridge {
		Activity mActivity;
		String url;
		public PdfJsBridge(Activity mActivity, String url) {
			this.mActivity = mActivity;
			this.url = url;
		}
		@JavascriptInterface
		public String dismissProgress() {
			// JS 回调不在主线程，切回主线程更新界面
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					progressBar.setVisibility(View.GONE);
				}
			});
			// Returns the URL copied at construction as the call's result to the page.
			return url;
		}
	}

	@Override
	public int getLayoutId(@Nullable Bundle savedInstanceState) {
		return R.layout.activity_pdf;
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");
		if (!TextUtils.isEmpty(title)) {
			mTitleTextView.setText(title);
		}
		// An empty URL leaves the WebView unloaded and the progress bar as the layout set it.
		if (!TextUtils.isEmpty(url)) {
			initWebView();
		}
	}

	@Override
	public void handleMessage(@NonNull me.jessyan.art.mvp.Message msg) {
	}

	@Nullable
	@Override
	public IPresenter obtainPresenter() {
		return null;
	}

}
