/*
 * Fills the three fields that ApplyRecordActivity marks with @BindView from the given view tree,
 * and clears them on unbind. findRequiredViewAsType fails if an id is absent or of another type,
 * and names the field in its message.
 */
package cn.alvirex.card.mvp.mine.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity_ViewBinding;

public class ApplyRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  @UiThread
  public ApplyRecordActivity_ViewBinding(ApplyRecordActivity target, View source) {
    super(target, source);

    this.target = target;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_apply_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.no_apply_layout, "field 'mEmptyLayout'", RelativeLayout.class);
  }

  private ApplyRecordActivity target;

  @Override
  public void unbind() {
    ApplyRecordActivity target = this.target;
    // Unbinding works only once: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;

    // The base binding unbinds its own views after this class's fields are cleared.
    super.unbind();
  }
}
