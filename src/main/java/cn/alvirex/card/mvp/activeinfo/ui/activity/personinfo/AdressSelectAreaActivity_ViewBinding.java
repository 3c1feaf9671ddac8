/*
 * Wires AdressSelectAreaActivity's list, the address row and its text and icon views from the
 * inflated layout into the activity's fields. It also sends toolbar_out clicks to the activity's
 * onClick through a debouncing listener. unbind undoes this: it clears the fields and the click
 * listener, then lets the base binding release its own part, and a second unbind call throws.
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

public class AdressSelectAreaActivity_ViewBinding extends BasePageActivity_ViewBinding {
  private AdressSelectAreaActivity activityTarget;

  private View toolbarOutView;

  @UiThread
  public AdressSelectAreaActivity_ViewBinding(AdressSelectAreaActivity target, View source) {
    super(target, source);

    this.activityTarget = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or holds another view type,
    // so the layout must contain all four ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_myeducation_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlAdressSelect = Utils.findRequiredViewAsType(source, R.id.ll_adress_select, "field 'mLlAdressSelect'", LinearLayout.class);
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
    AdressSelectAreaActivity target = activityTarget;
    // activityTarget doubles as the bound flag; it is nulled right after this check, so a repeated
    // unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activityTarget = null;

    target.mRecyclerView = null;
    target.mLlAdressSelect = null;
    target.mTvAdressSelect = null;
    target.mIvAdressSelect = null;

    // The listener is removed before the reference is dropped, since the anonymous listener holds
    // a reference to target.
    toolbarOutView.setOnClickListener(null);
    toolbarOutView = null;

    super.unbind();
  }
}
