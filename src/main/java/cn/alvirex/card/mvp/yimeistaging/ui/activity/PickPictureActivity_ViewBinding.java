/*
 * Butter Knife binding for PickPictureActivity. After the base binding runs, the constructor finds
 * the required toolbar_title TextView and assigns it to mToolbarTitle. unbind() clears that field,
 * then calls the base unbind.
 */
package cn.alvirex.card.mvp.yimeistaging.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity_ViewBinding;

public class PickPictureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PickPictureActivity target;

  @UiThread
  public PickPictureActivity_ViewBinding(PickPictureActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PickPictureActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;

    super.unbind();
  }
}
