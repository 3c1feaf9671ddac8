/*
 * Connects PersonInfoAdapter.ActiveinfoHolder to its row. The constructor finds the text, state
 * and icon views by id in source and assigns them to the holder, and unbind sets those fields to
 * null.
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

public class PersonInfoAdapter$ActiveinfoHolder_ViewBinding implements Unbinder {
  private PersonInfoAdapter.ActiveinfoHolder target;

  @UiThread
  public PersonInfoAdapter$ActiveinfoHolder_ViewBinding(PersonInfoAdapter.ActiveinfoHolder target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is of another class, naming the quoted
    // field in the error.
    target.mTitlwe = Utils.findRequiredViewAsType(source, R.id.tv_activwinfo_text, "field 'mTitlwe'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.tv_activwinfo_state, "field 'mState'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_activwinfo_icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoAdapter.ActiveinfoHolder target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlwe = null;
    target.mState = null;
    target.mIcon = null;
  }
}
