/*
 * Wires AdressSelectActivity's views and clicks by id. It fills the four view fields and sends
 * clicks on the header row and on the toolbar back control to target.onClick. unbind clears the
 * fields and removes both listeners.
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

public class AdressSelectActivity_ViewBinding extends BasePageActivity_ViewBinding {
  private AdressSelectActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewAdressSelect;

  private View viewToolbarOut;

  @UiThread
  public AdressSelectActivity_ViewBinding(final AdressSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_myeducation_list, "field 'mRecyclerView'", RecyclerView.class);
    // The header row is both a bound field and a click source, so it is looked up once and then
    // cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_adress_select, "field 'mLlAdressSelect' and method 'onClick'");
    target.mLlAdressSelect = Utils.castView(view, R.id.ll_adress_select, "field 'mLlAdressSelect'", LinearLayout.class);
    viewAdressSelect = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the main thread's next
    // pass, so a quick double tap opens the next page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvAdressSelect = Utils.findRequiredViewAsType(source, R.id.tv_adress_select, "field 'mTvAdressSelect'", TextView.class);
    target.mIvAdressSelect = Utils.findRequiredViewAsType(source, R.id.iv_adress_select, "field 'mIvAdressSelect'", ImageView.class);
    // The toolbar control is bound only to the click method and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_out, "method 'onClick'");
    viewToolbarOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AdressSelectActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLlAdressSelect = null;
    target.mTvAdressSelect = null;
    target.mIvAdressSelect = null;

    viewAdressSelect.setOnClickListener(null);
    viewAdressSelect = null;
    viewToolbarOut.setOnClickListener(null);
    viewToolbarOut = null;

    super.unbind();
  }
}
