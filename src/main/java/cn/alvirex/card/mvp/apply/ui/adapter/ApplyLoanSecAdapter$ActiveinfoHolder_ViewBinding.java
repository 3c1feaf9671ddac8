/*
 * Binds the two text views of an ApplyLoanSecAdapter row holder from its item view, and clears
 * them again in unbind. The constructor fills the fields, and unbind may then run once.
 */
package cn.alvirex.card.mvp.apply.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class ApplyLoanSecAdapter$ActiveinfoHolder_ViewBinding implements Unbinder{
  private ApplyLoanSecAdapter.ActiveinfoHolder target;

  @UiThread
  public ApplyLoanSecAdapter$ActiveinfoHolder_ViewBinding(ApplyLoanSecAdapter.ActiveinfoHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the row layout or is not a TextView,
    // and the quoted field name identifies the failing field in the error.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyLoanSecAdapter.ActiveinfoHolder target = this.target;
    // The first unbind sets target to null, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvRight = null;
  }
}
