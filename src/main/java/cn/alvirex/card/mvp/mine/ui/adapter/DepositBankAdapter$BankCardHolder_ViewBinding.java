/*
 * Finds the ten views of one deposit-bank-card row by id, checks each against its expected class
 * and stores it in the matching field of a DepositBankAdapter.BankCardHolder. unbind nulls all
 * ten. The constructor must run first, and unbind can succeed only once, because it clears the
 * target before it clears the fields.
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

public class DepositBankAdapter$BankCardHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; null after unbind.
   */
  private DepositBankAdapter.BankCardHolder target;

  @UiThread
  public DepositBankAdapter$BankCardHolder_ViewBinding(DepositBankAdapter.BankCardHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. A missing id or a wrong view class throws here and names the
    // field, so a layout change shows up when the holder is created rather than when a row is
    // bound.
    target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.bank_card_icon_imageView, "field 'mIconImageView'", CircleImageView.class);
    target.mFirstLayout = Utils.findRequiredViewAsType(source, R.id.bank_card_first_layout, "field 'mFirstLayout'", RelativeLayout.class);
    target.mFirstTextView = Utils.findRequiredViewAsType(source, R.id.bank_card_first_textView, "field 'mFirstTextView'", TextView.class);
    target.mBgLayout = Utils.findRequiredViewAsType(source, R.id.bank_card_bg_layout, "field 'mBgLayout'", LinearLayout.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.bank_card_name_textView, "field 'mNameTextView'", TextView.class);
    target.mTypeTextView = Utils.findRequiredViewAsType(source, R.id.bank_card_type_textView, "field 'mTypeTextView'", TextView.class);
    // The two tap areas, defaultLayout and changeLayout, are checked as RelativeLayout. Changing
    // either element in the layout to another view class makes this check fail.
    target.defaultLayout = Utils.findRequiredViewAsType(source, R.id.bank_card_default_layout, "field 'defaultLayout'", RelativeLayout.class);
    target.changeLayout = Utils.findRequiredViewAsType(source, R.id.bank_card_change_layout, "field 'changeLayout'", RelativeLayout.class);
    target.mChangeTextView = Utils.findRequiredViewAsType(source, R.id.bank_card_change_textView, "field 'mChangeTextView'", TextView.class);
    target.mDefaultTextView = Utils.findRequiredViewAsType(source, R.id.bank_card_default_textView, "field 'mDefaultTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copy and clear happen before the views are nulled, which makes any call after the first
    // throw IllegalStateException.
    DepositBankAdapter.BankCardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconImageView = null;
    target.mFirstLayout = null;
    target.mFirstTextView = null;
    target.mBgLayout = null;
    target.mNameTextView = null;
    target.mTypeTextView = null;
    target.defaultLayout = null;
    target.changeLayout = null;
    target.mChangeTextView = null;
    target.mDefaultTextView = null;
  }
}
