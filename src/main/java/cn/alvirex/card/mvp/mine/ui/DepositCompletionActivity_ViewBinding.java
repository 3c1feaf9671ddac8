/*
 * Connects DepositCompletionActivity's annotated fields to the views in its layout and routes taps
 * on the submit button to its onClick; unbind undoes both.
 */
package cn.alvirex.card.mvp.mine.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity_ViewBinding;

public class DepositCompletionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DepositCompletionActivity target;

  private View submitBtnView;

  @UiThread
  public DepositCompletionActivity_ViewBinding(final DepositCompletionActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so layout changes must
    // keep these ids and widget types.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mNoTextView = Utils.findRequiredViewAsType(source, R.id.deposit_completion_no_textView, "field 'mNoTextView'", TextView.class);
    target.mCardEdt = Utils.findRequiredViewAsType(source, R.id.deposit_completion_card_et, "field 'mCardEdt'", EditText.class);
    target.mMobileEdt = Utils.findRequiredViewAsType(source, R.id.deposit_completion_mobile_et, "field 'mMobileEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deposit_submit_btn, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.deposit_submit_btn, "field 'mSubmitBtn'", Button.class);
    // The submit view is kept in its own field so unbind can detach its listener after the
    // activity field is cleared.
    submitBtnView = view;
    // The debouncing listener suppresses rapid repeated taps, limiting duplicate submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    DepositCompletionActivity target = this.target;
    // A second unbind throws rather than doing nothing; the target reference is dropped first so
    // the activity is not held afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mNoTextView = null;
    target.mCardEdt = null;
    target.mMobileEdt = null;
    target.mSubmitBtn = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    // The base class unbinds last, after this class's own fields and listener.
    super.unbind();
  }
}
