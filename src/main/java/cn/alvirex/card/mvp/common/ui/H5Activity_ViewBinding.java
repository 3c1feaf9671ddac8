/*
 * Wires H5Activity's layout to its fields and toolbar click handler. The constructor binds the
 * title TextView and the WebView and sends clicks on toolbar_back and toolbar_out to
 * target.onClick. unbind clears the fields and listeners and then lets the base class unbind.
 */
package cn.alvirex.card.mvp.common.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity_ViewBinding;

import com.tencent.smtt.sdk.WebView;

public class H5Activity_ViewBinding extends BaseActivity_ViewBinding {
  private H5Activity target;

  private View viewToolbarBack;

  private View viewToolbarOut;

  @UiThread
  public H5Activity_ViewBinding(final H5Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view or a wrong view type makes these lookups throw, so the fields are never left
    // null after construction.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.h5_webView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    viewToolbarBack = view;
    // Clicks go through a debouncing listener, which ignores quick repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_out, "method 'onClick'");
    viewToolbarOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    H5Activity target = this.target;
    // target is cleared first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mWebView = null;

    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewToolbarOut.setOnClickListener(null);
    viewToolbarOut = null;

    super.unbind();
  }
}
