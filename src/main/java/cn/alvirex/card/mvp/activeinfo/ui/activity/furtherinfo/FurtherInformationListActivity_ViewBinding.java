/*
 * Looks up the two views of FurtherInformationListActivity by id in the constructor and fails if
 * either is missing. unbind nulls both fields before calling the parent's unbind.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity.furtherinfo;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity_ViewBinding;

public class FurtherInformationListActivity_ViewBinding extends BasePageActivity_ViewBinding {
  private FurtherInformationListActivity target;

  @UiThread
  public FurtherInformationListActivity_ViewBinding(FurtherInformationListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, and the
    // quoted field name appears in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_further, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleDes = Utils.findRequiredViewAsType(source, R.id.further_info_des, "field 'mTitleDes'", TextView.class);
  }

  @Override
  public void unbind() {
    FurtherInformationListActivity target = this.target;
    // Each binding can be unbound only once; a second call throws because target was nulled by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleDes = null;

    super.unbind();
  }
}
