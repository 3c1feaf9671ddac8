/*
 * Wires DepositOpenActivity's fields to its layout views. Taps on four of them (the protocol text,
 * next button, date label and limit label) go to the single onClick(View), which tells them apart
 * by id. unbind clears the fields and detaches those listeners.
 */
package cn.alvirex.card.mvp.mine.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity_ViewBinding;

public class DepositOpenActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DepositOpenActivity target;

  private View protocolView;

  private View nextButtonView;

  private View dateView;

  private View limitView;

  @UiThread
  public DepositOpenActivity_ViewBinding(final DepositOpenActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The title and the checkbox are only looked up; the other four views also receive a click
    // listener.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deposit_protocol_textView, "field 'mProtocolTextView' and method 'onClick'");
    target.mProtocolTextView = Utils.castView(view, R.id.deposit_protocol_textView, "field 'mProtocolTextView'", TextView.class);
    // Each clickable view is kept in its own field so unbind can remove its listener; the shared
    // local is reassigned for the next view.
    protocolView = view;
    // Passing v lets onClick switch on the clicked view's id; debouncing suppresses rapid repeated
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAgreeCheckBox = Utils.findRequiredViewAsType(source, R.id.deposit_agreement_checkbox, "field 'mAgreeCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.deposit_next_btn, "field 'mButton' and method 'onClick'");
    target.mButton = Utils.castView(view, R.id.deposit_next_btn, "field 'mButton'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deposit_open_date_textView, "field 'mDateTextView' and method 'onClick'");
    target.mDateTextView = Utils.castView(view, R.id.deposit_open_date_textView, "field 'mDateTextView'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deposit_open_date_limit, "field 'mLimitTextView' and method 'onClick'");
    target.mLimitTextView = Utils.castView(view, R.id.deposit_open_date_limit, "field 'mLimitTextView'", TextView.class);
    limitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DepositOpenActivity target = this.target;
    // Calling unbind twice throws; the target reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mProtocolTextView = null;
    target.mAgreeCheckBox = null;
    target.mButton = null;
    target.mDateTextView = null;
    target.mLimitTextView = null;

    // All four listeners are detached so the views no longer call into the activity after
    // unbinding.
    protocolView.setOnClickListener(null);
    protocolView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    limitView.setOnClickListener(null);
    limitView = null;

    // The base binding is released after this class's own state.
    super.unbind();
  }
}
