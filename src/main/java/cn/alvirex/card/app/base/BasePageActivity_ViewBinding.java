/*
 * Butter Knife binding for BasePageActivity. The parent binding first binds the no-network views
 * and the retry click, then this one binds the four toolbar views. unbind() clears its own fields
 * before delegating to the parent. It keeps its own target reference, so each level can detect a
 * repeated unbind.
 */
package cn.alvirex.card.app.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class BasePageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BasePageActivity target2;

  @UiThread
  public BasePageActivity_ViewBinding(BasePageActivity target, View source) {
    // Runs first, so a missing base view throws before any toolbar lookup.
    super(target, source);
    this.target2 = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mToolbarOut = Utils.findRequiredViewAsType(source, R.id.toolbar_out, "field 'mToolbarOut'", RelativeLayout.class);
    target.mToolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'mToolbarRight'", RelativeLayout.class);
    target.mToolbarRightText = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'mToolbarRightText'", TextView.class);

  }

  @Override
  public void unbind() {
    BasePageActivity target = this.target2;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target.mTitle = null;
    target.mToolbarOut = null;
    target.mToolbarRight = null;
    target.mToolbarRightText = null;

    super.unbind();
  }
}
