/*
 * Connects LoanSupermaketFragment's @BindView fields and its onClick handler to views in source,
 * and clears them on unbind. The constructor finds each view by id and throws
 * IllegalStateException when one is missing or has the wrong type. The back bar and the retry
 * button both send debounced clicks to target.onClick, and both are kept here so unbind can detach
 * their listeners. unbind may run only once, because a second call throws.
 */
package cn.alvirex.card.mvp.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class LoanSupermaketFragment_ViewBinding implements Unbinder {
  private LoanSupermaketFragment target;

  private View backBarView;
  private View retryNetView;

  @UiThread
  public LoanSupermaketFragment_ViewBinding(final LoanSupermaketFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_state_title, "field 'mTitle'", TextView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextTitle'", TextView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_bar, "field 'mIvBackBar' and method 'onClick'");
    target.mIvBackBar = Utils.castView(view, R.id.iv_back_bar, "field 'mIvBackBar'", ImageView.class);
    backBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlnoNet = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'mLlnoNet'", RelativeLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.rl_Progress, "field 'mProgress'", RelativeLayout.class);
    // The retry button has no field on the target. It is found only so the click listener can be
    // attached.
    view = Utils.findRequiredView(source, R.id.btn_qust_net, "method 'onClick'");
    retryNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target first is what makes a repeated unbind fail. The listeners are removed
    // below so the views no longer reference the fragment.
    LoanSupermaketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTextTitle = null;
    target.ll_loading = null;
    target.mIvBackBar = null;
    target.mLlnoNet = null;
    target.mProgress = null;

    backBarView.setOnClickListener(null);
    backBarView = null;
    retryNetView.setOnClickListener(null);
    retryNetView = null;
  }
}
