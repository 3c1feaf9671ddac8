/*
 * Binds the title text, the state text and the icon of a ChooseItemAdapter row holder to views in
 * its item layout, and sets them back to null on unbind. Calling unbind a second time throws.
 */
package cn.alvirex.card.mvp.apply.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class ChooseItemAdapter$ActiveinfoHolder_ViewBinding implements Unbinder{
  private ChooseItemAdapter.ActiveinfoHolder target;

  @UiThread
  public ChooseItemAdapter$ActiveinfoHolder_ViewBinding(ChooseItemAdapter.ActiveinfoHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if its id is absent or the view is not of the expected class, and the
    // message names the field.
    target.mTitlwe = Utils.findRequiredViewAsType(source, R.id.tv_activwinfo_text, "field 'mTitlwe'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.tv_activwinfo_state, "field 'mState'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_activwinfo_icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseItemAdapter.ActiveinfoHolder target = this.target;
    // target is nulled just below, so an exception marks a binding that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlwe = null;
    target.mState = null;
    target.mIcon = null;
  }
}
