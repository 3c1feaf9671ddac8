/*
 * Looks up the child views of a loan-cancel row inside a given root view and stores them on a
 * LoanCancelAdapter.LoanCancelHolder, then clears those fields on unbind. The constructor does
 * every lookup at once. unbind may run only once after that: a second call finds the holder
 * reference already null and throws.
 */
package cn.alvirex.card.mvp.mine.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class LoanCancelAdapter$LoanCancelHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here to detect a repeat
   * call.
   */
  private LoanCancelAdapter.LoanCancelHolder holder;

  @UiThread
  public LoanCancelAdapter$LoanCancelHolder_ViewBinding(LoanCancelAdapter.LoanCancelHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from
    // source or the view is not of the requested type, so the row layout must contain all nine
    // views.
    holder.mTypeTextView = Utils.findRequiredViewAsType(source, R.id.cancel_loan_type_textView, "field 'mTypeTextView'", TextView.class);
    holder.mAmountTextView = Utils.findRequiredViewAsType(source, R.id.cancel_loan_amount_textView, "field 'mAmountTextView'", TextView.class);
    holder.mApplyAtTextView = Utils.findRequiredViewAsType(source, R.id.cancel_loan_apply_at_textView, "field 'mApplyAtTextView'", TextView.class);
    holder.mPeriodTextView = Utils.findRequiredViewAsType(source, R.id.cancel_loan_period_textView, "field 'mPeriodTextView'", TextView.class);
    holder.mHospitalTextView = Utils.findRequiredViewAsType(source, R.id.cancel_loan_hospital_textView, "field 'mHospitalTextView'", TextView.class);
    holder.mCategoryTextView = Utils.findRequiredViewAsType(source, R.id.cancel_loan_category_textView, "field 'mCategoryTextView'", TextView.class);
    holder.mCancelLayout = Utils.findRequiredViewAsType(source, R.id.cancel_loan_cancel_layout, "field 'mCancelLayout'", LinearLayout.class);
    holder.mCancelTextView = Utils.findRequiredViewAsType(source, R.id.cancel_item_textView, "field 'mCancelTextView'", TextView.class);
    // Fetched as a plain View, so any widget type with this id is accepted.
    holder.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanCancelAdapter.LoanCancelHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a later unbind throws instead of silently nulling again.
    this.holder = null;

    // Dropping the view references keeps the holder from pointing at views of a discarded row.
    holder.mTypeTextView = null;
    holder.mAmountTextView = null;
    holder.mApplyAtTextView = null;
    holder.mPeriodTextView = null;
    holder.mHospitalTextView = null;
    holder.mCategoryTextView = null;
    holder.mCancelLayout = null;
    holder.mCancelTextView = null;
    holder.line = null;
  }
}
