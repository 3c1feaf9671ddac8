/*
 * Binds MyEducationActivity's list view to its mRecyclerView field and sends toolbar_out clicks
 * through a debouncing listener to the activity's onClick. unbind clears the field and the
 * listener before calling the base unbind, and throws if called a second time.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity.personinfo;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity_ViewBinding;

public class MyEducationActivity_ViewBinding extends BasePageActivity_ViewBinding {
  private MyEducationActivity activityTarget;

  private View toolbarOutView;

  @UiThread
  public MyEducationActivity_ViewBinding(MyEducationActivity target, View source) {
    super(target, source);

    this.activityTarget = target;

    View view;
    // Fails at bind time when the layout lacks this id or holds another view type there.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_myeducation_list, "field 'mRecyclerView'", RecyclerView.class);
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
    MyEducationActivity target = activityTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activityTarget = null;

    target.mRecyclerView = null;

    toolbarOutView.setOnClickListener(null);
    toolbarOutView = null;

    super.unbind();
  }
}
