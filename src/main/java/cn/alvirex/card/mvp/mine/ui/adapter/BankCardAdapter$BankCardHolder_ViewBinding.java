/*
 * Finds the six views of one bank-card row by id, casts each to its declared class and assigns it
 * to a BankCardAdapter.BankCardHolder field. unbind nulls those fields. A second unbind throws,
 * because the first one has already cleared the target reference.
 */
package cn.alvirex.card.mvp.mine.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.widght.CircleImageView;

public class BankCardAdapter$BankCardHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null.
   */
  private BankCardAdapter.BankCardHolder target;

  @UiThread
  public BankCardAdapter$BankCardHolder_ViewBinding(BankCardAdapter.BankCardHolder target, View source) {
    this.target = target;

    // The lookups are required. They fail during construction if an id is missing from the row
    // view or belongs to a view of another class, and the error names the field.
    target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.bank_card_icon_imageView, "field 'mIconImageView'", CircleImageView.class);
    target.mFirstLayout = Utils.findRequiredViewAsType(source, R.id.bank_card_first_layout, "field 'mFirstLayout'", RelativeLayout.class);
    target.mBgLayout = Utils.findRequiredViewAsType(source, R.id.bank_card_bg_layout, "field 'mBgLayout'", LinearLayout.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.bank_card_name_textView, "field 'mNameTextView'", TextView.class);
    target.mTypeTextView = Utils.findRequiredViewAsType(source, R.id.bank_card_type_textView, "field 'mTypeTextView'", TextView.class);
    target.mLimitTextView = Utils.findRequiredViewAsType(source, R.id.bank_card_limit_textView, "field 'mLimitTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local before the field is cleared, so the holder's views can
    // still be nulled after the guard.
    BankCardAdapter.BankCardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconImageView = null;
    target.mFirstLayout = null;
    target.mBgLayout = null;
    target.mNameTextView = null;
    target.mTypeTextView = null;
    target.mLimitTextView = null;
  }
}
