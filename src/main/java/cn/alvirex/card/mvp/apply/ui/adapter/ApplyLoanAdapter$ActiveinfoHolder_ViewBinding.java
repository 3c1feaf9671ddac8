/*
 * Connects the left and right text views of an ApplyLoanAdapter.ActiveinfoHolder row to the
 * holder's fields and clears them on unbind. Both ids are required, so binding throws if the row
 * layout lacks either.
 */
package cn.alvirex.card.mvp.apply.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class ApplyLoanAdapter$ActiveinfoHolder_ViewBinding implements Unbinder {
  private ApplyLoanAdapter.ActiveinfoHolder target;

  @UiThread
  public ApplyLoanAdapter$ActiveinfoHolder_ViewBinding(ApplyLoanAdapter.ActiveinfoHolder target,
      View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyLoanAdapter.ActiveinfoHolder target = this.target;
    // A repeated unbind throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvRight = null;
  }
}
