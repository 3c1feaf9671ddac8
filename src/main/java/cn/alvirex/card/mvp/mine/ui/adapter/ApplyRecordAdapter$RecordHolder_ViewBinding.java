/*
 * Looks up the eleven views of one apply-record row by id and writes them into the matching fields
 * of an ApplyRecordAdapter.RecordHolder, checking each against its expected class. unbind then
 * sets those same fields back to null. The constructor must run first, and unbind can succeed only
 * once: it clears the target reference before the fields, so a second call finds null and throws.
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

public class ApplyRecordAdapter$RecordHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set to null by unbind, and that null is what marks the
   * bindings as already cleared.
   */
  private ApplyRecordAdapter.RecordHolder target;

  @UiThread
  public ApplyRecordAdapter$RecordHolder_ViewBinding(ApplyRecordAdapter.RecordHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another class, fails here when the
    // binding is built, and the quoted field name appears in the message. Without this check, a
    // null or mistyped field would only fail later when a row is bound.
    target.mTypeTextView = Utils.findRequiredViewAsType(source, R.id.apply_record_type_textView, "field 'mTypeTextView'", TextView.class);
    target.mAmountTextView = Utils.findRequiredViewAsType(source, R.id.apply_record_amount_textView, "field 'mAmountTextView'", TextView.class);
    target.mApplyAtTextView = Utils.findRequiredViewAsType(source, R.id.apply_record_apply_at_textView, "field 'mApplyAtTextView'", TextView.class);
    // The two divider views, and line further down, are kept as plain View, so no class check
    // applies to them.
    target.mTopLineView = Utils.findRequiredView(source, R.id.apply_top_line_view, "field 'mTopLineView'");
    target.mLineView = Utils.findRequiredView(source, R.id.apply_line_view, "field 'mLineView'");
    target.mPeriodTextView = Utils.findRequiredViewAsType(source, R.id.apply_record_period_textView, "field 'mPeriodTextView'", TextView.class);
    target.mHospitalLayout = Utils.findRequiredViewAsType(source, R.id.apply_record_hospital_info_layout, "field 'mHospitalLayout'", LinearLayout.class);
    target.mHospitalTextView = Utils.findRequiredViewAsType(source, R.id.apply_record_hospital_textView, "field 'mHospitalTextView'", TextView.class);
    target.mCategoryTextView = Utils.findRequiredViewAsType(source, R.id.apply_record_category_textView, "field 'mCategoryTextView'", TextView.class);
    target.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.apply_record_status_textView, "field 'mStatusTextView'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared. A
    // repeat call therefore throws instead of clearing the fields twice.
    ApplyRecordAdapter.RecordHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeTextView = null;
    target.mAmountTextView = null;
    target.mApplyAtTextView = null;
    target.mTopLineView = null;
    target.mLineView = null;
    target.mPeriodTextView = null;
    target.mHospitalLayout = null;
    target.mHospitalTextView = null;
    target.mCategoryTextView = null;
    target.mStatusTextView = null;
    target.line = null;
  }
}
