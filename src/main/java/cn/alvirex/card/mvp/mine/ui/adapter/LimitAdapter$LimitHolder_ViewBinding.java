/*
 * Puts the three views of one limit row into a LimitAdapter.LimitHolder by id, checking each
 * view's class, and nulls them again on unbind. After one unbind, a second call throws because the
 * target is already cleared.
 */
package cn.alvirex.card.mvp.mine.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class LimitAdapter$LimitHolder_ViewBinding implements Unbinder {
  private LimitAdapter.LimitHolder target;

  @UiThread
  public LimitAdapter$LimitHolder_ViewBinding(LimitAdapter.LimitHolder target, View source) {
    this.target = target;

    // Required lookups throw here if an id is missing or the view has another class, and the error
    // names the field.
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.limit_item_name_textView, "field 'mNameTextView'", TextView.class);
    target.mHelpImageView = Utils.findRequiredViewAsType(source, R.id.limit_item_help_imageView, "field 'mHelpImageView'", ImageView.class);
    target.mAmountTextView = Utils.findRequiredViewAsType(source, R.id.limit_item_amount_textView, "field 'mAmountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the views, so unbind works only once per binding.
    LimitAdapter.LimitHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTextView = null;
    target.mHelpImageView = null;
    target.mAmountTextView = null;
  }
}
