/*
 * Butter Knife binding for BaseActivity. The constructor finds the no-network page, its progress
 * view and the retry button in the source view. Retry clicks go through a debouncing listener to
 * the activity's onClick. unbind() clears those fields and the listener, and throws if called a
 * second time.
 */
package cn.alvirex.card.app.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View retryView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.pageNoNet = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'pageNoNet'", RelativeLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.rl_Progress, "field 'mProgress'", RelativeLayout.class);
    View view;
    // Each required lookup throws if its id is absent; BaseActivity's onCreate catches that.
    view = Utils.findRequiredView(source, R.id.btn_qust_net, "method 'onClick'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageNoNet = null;
    target.mProgress = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
