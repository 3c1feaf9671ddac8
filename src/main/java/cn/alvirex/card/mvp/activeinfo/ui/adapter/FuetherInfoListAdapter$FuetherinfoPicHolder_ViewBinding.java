/*
 * Attaches a FuetherInfoListAdapter.FuetherinfoPicHolder to one row by finding its title, time,
 * state and image views by id in source and storing them on the holder. unbind releases them and
 * can run only once.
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

public class FuetherInfoListAdapter$FuetherinfoPicHolder_ViewBinding implements Unbinder {
  private FuetherInfoListAdapter.FuetherinfoPicHolder target;

  @UiThread
  public FuetherInfoListAdapter$FuetherinfoPicHolder_ViewBinding(FuetherInfoListAdapter.FuetherinfoPicHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, so the
    // row layout must contain all four views.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.further_list_title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.further_list_time, "field 'mTime'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.further_list_state, "field 'mState'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.further_list_iv, "field 'mImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuetherInfoListAdapter.FuetherinfoPicHolder target = this.target;
    // Because target is cleared first, any later call to unbind fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTime = null;
    target.mState = null;
    target.mImg = null;
  }
}
