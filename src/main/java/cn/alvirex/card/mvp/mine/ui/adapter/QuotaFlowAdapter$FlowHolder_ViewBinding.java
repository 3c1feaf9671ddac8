/*
 * Looks up the six child views of a quota flow row inside a root view and stores them on a
 * QuotaFlowAdapter.FlowHolder. unbind clears them again and may run only once.
 */
package cn.alvirex.card.mvp.mine.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class QuotaFlowAdapter$FlowHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; unbind sets it to null so that a repeat call can be detected.
   */
  private QuotaFlowAdapter.FlowHolder holder;

  @UiThread
  public QuotaFlowAdapter$FlowHolder_ViewBinding(QuotaFlowAdapter.FlowHolder holder, View source) {
    this.holder = holder;

    // Throws an IllegalStateException naming the field if the id is missing or the view is not a
    // TextView, so the flow row layout must contain every id.
    holder.mProjectTextView = Utils.findRequiredViewAsType(source, R.id.quota_flow_project_name_textView, "field 'mProjectTextView'", TextView.class);
    holder.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.quota_flow_enforce_info_textView, "field 'mInfoTextView'", TextView.class);
    holder.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.quota_flow_time_textView, "field 'mTimeTextView'", TextView.class);
    holder.mDescTextView = Utils.findRequiredViewAsType(source, R.id.quota_flow_desc_textView, "field 'mDescTextView'", TextView.class);
    holder.mAmountTextView = Utils.findRequiredViewAsType(source, R.id.quota_flow_amount_textView, "field 'mAmountTextView'", TextView.class);
    // Fetched as a plain View, so any widget type with this id is accepted.
    holder.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotaFlowAdapter.FlowHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields, so a second unbind throws.
    this.holder = null;

    holder.mProjectTextView = null;
    holder.mInfoTextView = null;
    holder.mTimeTextView = null;
    holder.mDescTextView = null;
    holder.mAmountTextView = null;
    holder.line = null;
  }
}
