/*
 * Fills the check box and text fields of an ApplyAdapter.ActiveinfoHolder from its row view and
 * clears them again on unbind. Both views are required, so a row layout that lacks either id fails
 * at bind time.
 */
package cn.alvirex.card.mvp.apply.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class ApplyAdapter$ActiveinfoHolder_ViewBinding implements Unbinder {
  private ApplyAdapter.ActiveinfoHolder target;

  @UiThread
  public ApplyAdapter$ActiveinfoHolder_ViewBinding(ApplyAdapter.ActiveinfoHolder target,
      View source) {
    this.target = target;

    target.cbItem = Utils.findRequiredViewAsType(source, R.id.cb_item, "field 'cbItem'", CheckBox.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyAdapter.ActiveinfoHolder target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbItem = null;
    target.tvText = null;
  }
}
