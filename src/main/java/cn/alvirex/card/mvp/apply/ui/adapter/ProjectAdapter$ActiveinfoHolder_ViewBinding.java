/*
 * Binds the single project-name text view of a ProjectAdapter row holder, and sets it back to null
 * on unbind. unbind works only once for each binding.
 */
package cn.alvirex.card.mvp.apply.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class ProjectAdapter$ActiveinfoHolder_ViewBinding implements Unbinder{
  private ProjectAdapter.ActiveinfoHolder target;

  @UiThread
  public ProjectAdapter$ActiveinfoHolder_ViewBinding(ProjectAdapter.ActiveinfoHolder target,
      View source) {
    this.target = target;

    // This fails if tv_installment_project is absent from the row or is not a TextView, and the
    // message names mTitlwe.
    target.mTitlwe = Utils.findRequiredViewAsType(source, R.id.tv_installment_project, "field 'mTitlwe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectAdapter.ActiveinfoHolder target = this.target;
    // After the first unbind, target is null, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlwe = null;
  }
}
