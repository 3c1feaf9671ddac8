/*
 * Binds AdressSelectCityActivity's list, the address row and its text and icon views to the
 * activity's fields. Clicks on the address row and on toolbar_out go to the activity's single
 * onClick, which tells them apart by view id. Both listeners are debounced; unbind clears the four
 * fields, detaches both listeners and then calls the base unbind.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity.personinfo;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity_ViewBinding;

public class AdressSelectCityActivity_ViewBinding extends BasePageActivity_ViewBinding {
  private AdressSelectCityActivity activityTarget;

  private View llAdressSelectView;
  private View toolbarOutView;

  @UiThread
  public AdressSelectCityActivity_ViewBinding(AdressSelectCityActivity target, View source) {
    super(target, source);

    this.activityTarget = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_myeducation_list, "field 'mRecyclerView'", RecyclerView.class);
    // The address row is both a field and a click source, so it is looked up once, then cast, and
    // the view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_adress_select, "field 'mLlAdressSelect' and method 'onClick'");
    target.mLlAdressSelect = Utils.castView(view, R.id.ll_adress_select, "field 'mLlAdressSelect'", LinearLayout.class);
    llAdressSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvAdressSelect = Utils.findRequiredViewAsType(source, R.id.tv_adress_select, "field 'mTvAdressSelect'", TextView.class);
    target.mIvAdressSelect = Utils.findRequiredViewAsType(source, R.id.iv_adress_select, "field 'mIvAdressSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_out, "method 'onClick'");
    toolbarOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AdressSelectCityActivity target = activityTarget;
    // A second unbind call throws, since activityTarget is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activityTarget = null;

    target.mRecyclerView = null;
    target.mLlAdressSelect = null;
    target.mTvAdressSelect = null;
    target.mIvAdressSelect = null;

    // Both kept views drop their listeners, which hold a reference to the activity.
    llAdressSelectView.setOnClickListener(null);
    llAdressSelectView = null;
    toolbarOutView.setOnClickListener(null);
    toolbarOutView = null;

    super.unbind();
  }
}
