/*
 * Finds the title row's text view in a root view and stores it on a QuotaFlowAdapter.TitleHolder.
 * unbind clears it, and a second unbind throws because the holder reference is already null.
 */
package cn.alvirex.card.mvp.mine.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class QuotaFlowAdapter$TitleHolder_ViewBinding implements Unbinder {
  private QuotaFlowAdapter.TitleHolder holder;

  @UiThread
  public QuotaFlowAdapter$TitleHolder_ViewBinding(QuotaFlowAdapter.TitleHolder holder,
      View source) {
    this.holder = holder;

    // Throws naming mTitleTextView if the id is missing or the view is not a TextView.
    holder.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.quota_flow_title_time_textView, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotaFlowAdapter.TitleHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mTitleTextView = null;
  }
}
