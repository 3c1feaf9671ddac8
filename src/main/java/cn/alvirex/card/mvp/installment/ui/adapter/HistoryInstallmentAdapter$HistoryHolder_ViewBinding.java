/*
 * Binds the views of one installment history row to a holder. The constructor looks up nine views
 * by resource id and writes them into the holder's fields. It fails on a missing id or a view of
 * the wrong class. unbind nulls those same fields, so the row views are no longer reachable
 * through the holder.
 */
package cn.alvirex.card.mvp.installment.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class HistoryInstallmentAdapter$HistoryHolder_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind and is null afterwards; that null is how a second unbind is detected.
   */
  private HistoryInstallmentAdapter.HistoryHolder holder;

  @UiThread
  public HistoryInstallmentAdapter$HistoryHolder_ViewBinding(HistoryInstallmentAdapter.HistoryHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws, naming the field in its message, if the id is absent or the view is not
    // the requested class. The ids here must match the holder's @BindView fields.
    holder.mTypeTextView = Utils.findRequiredViewAsType(source, R.id.history_type_textView, "field 'mTypeTextView'", TextView.class);
    holder.mAmountTextView = Utils.findRequiredViewAsType(source, R.id.history_amount_textView, "field 'mAmountTextView'", TextView.class);
    holder.mApplyAtTextView = Utils.findRequiredViewAsType(source, R.id.history_apply_at_textView, "field 'mApplyAtTextView'", TextView.class);
    holder.mPeriodTextView = Utils.findRequiredViewAsType(source, R.id.history_period_textView, "field 'mPeriodTextView'", TextView.class);
    holder.mHospitalLayout = Utils.findRequiredViewAsType(source, R.id.history_hospital_info_layout, "field 'mHospitalLayout'", LinearLayout.class);
    holder.mHospitalTextView = Utils.findRequiredViewAsType(source, R.id.history_hospital_textView, "field 'mHospitalTextView'", TextView.class);
    holder.mCategoryTextView = Utils.findRequiredViewAsType(source, R.id.history_category_textView, "field 'mCategoryTextView'", TextView.class);
    holder.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.history_status_textView, "field 'mStatusTextView'", TextView.class);
    // Bound as a plain View, so no class check is made for the divider.
    holder.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryInstallmentAdapter.HistoryHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before the fields so that any later unbind call reaches the exception above.
    this.holder = null;

    target.mTypeTextView = null;
    target.mAmountTextView = null;
    target.mApplyAtTextView = null;
    target.mPeriodTextView = null;
    target.mHospitalLayout = null;
    target.mHospitalTextView = null;
    target.mCategoryTextView = null;
    target.mStatusTextView = null;
    target.line = null;
  }
}
