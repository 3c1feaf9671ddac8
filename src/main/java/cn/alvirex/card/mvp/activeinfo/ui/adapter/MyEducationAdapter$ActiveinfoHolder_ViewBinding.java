/*
 * Connects MyEducationAdapter.ActiveinfoHolder to its row. The constructor finds the text, state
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

public class MyEducationAdapter$ActiveinfoHolder_ViewBinding implements Unbinder {
  private MyEducationAdapter.ActiveinfoHolder target;

  @UiThread
  public MyEducationAdapter$ActiveinfoHolder_ViewBinding(MyEducationAdapter.ActiveinfoHolder target, View source) {
    this.target = target;

    // The required lookup throws if the id is absent or the view has another type; the quoted name
    // identifies the field in that message.
    target.mTitlwe = Utils.findRequiredViewAsType(source, R.id.tv_activwinfo_text, "field 'mTitlwe'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.tv_activwinfo_state, "field 'mState'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_activwinfo_icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEducationAdapter.ActiveinfoHolder target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlwe = null;
    target.mState = null;
    target.mIcon = null;
  }
}
