/*
 * Connects a FuetherInfoAdapter.FuetherinfoTextHolder to its row. The constructor finds the title,
 * hint and edit-text views by id in source and writes them into the holder, and unbind sets them
 * back to null.
 */
package cn.alvirex.card.mvp.activeinfo.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class FuetherInfoAdapter$FuetherinfoTextHolder_ViewBinding implements Unbinder {
  private FuetherInfoAdapter.FuetherinfoTextHolder target;

  @UiThread
  public FuetherInfoAdapter$FuetherinfoTextHolder_ViewBinding(FuetherInfoAdapter.FuetherinfoTextHolder target, View source
  ) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.further_list_title, "field 'mTitle'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.further_list_des, "field 'mDes'", TextView.class);
    // The layout given as source must contain all three ids with these view types, or the lookup
    // throws.
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.further_list_edit, "field 'mEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuetherInfoAdapter.FuetherinfoTextHolder target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared the
    // reference before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDes = null;
    target.mEdit = null;
  }
}
