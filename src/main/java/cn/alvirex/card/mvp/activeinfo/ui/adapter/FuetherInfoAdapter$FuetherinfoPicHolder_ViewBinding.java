/*
 * Connects a FuetherInfoAdapter.FuetherinfoPicHolder to the views of one row. The constructor
 * finds the title, hint, image and button views by id in source and stores them in the holder's
 * fields. unbind later clears those fields and its own target reference, so a binding can be
 * cleared only once.
 */
package cn.alvirex.card.mvp.activeinfo.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class FuetherInfoAdapter$FuetherinfoPicHolder_ViewBinding implements Unbinder {
  private FuetherInfoAdapter.FuetherinfoPicHolder target;

  @UiThread
  public FuetherInfoAdapter$FuetherinfoPicHolder_ViewBinding(FuetherInfoAdapter.FuetherinfoPicHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is absent from source or the view
    // has another type, and the quoted field name goes into that error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.further_list_title, "field 'mTitle'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.further_list_des, "field 'mDes'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.further_list_pic, "field 'mIcon'", ImageView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.further_list_button, "field 'mButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuetherInfoAdapter.FuetherinfoPicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDes = null;
    target.mIcon = null;
    target.mButton = null;
  }
}
