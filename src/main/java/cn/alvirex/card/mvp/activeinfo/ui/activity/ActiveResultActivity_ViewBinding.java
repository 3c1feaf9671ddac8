/*
 * Binds the result screen's views: the constructor looks up each required view by id in source and
 * assigns it to the activity's package-visible fields. unbind reverses this by nulling those
 * fields and its own reference, then calls the base class's unbind.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity_ViewBinding;

public class ActiveResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ActiveResultActivity activity;

  @UiThread
  public ActiveResultActivity_ViewBinding(ActiveResultActivity activity, View source) {
    super(activity, source);
    this.activity = activity;

    // The description string names the field in the error raised when the id is missing or the
    // view has a different type.
    activity.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    activity.mDetailTitleTextView = Utils.findRequiredViewAsType(source, R.id.active_result_title_textView, "field 'mDetailTitleTextView'", TextView.class);
    activity.mNoticeTextView = Utils.findRequiredViewAsType(source, R.id.active_result_notice_textView, "field 'mNoticeTextView'", TextView.class);
    activity.mDateTextView = Utils.findRequiredViewAsType(source, R.id.active_result_date_textView, "field 'mDateTextView'", TextView.class);
    activity.mLimitTextView = Utils.findRequiredViewAsType(source, R.id.active_result_limit_textView, "field 'mLimitTextView'", TextView.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.active_result_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    activity.mCommitTime = Utils.findRequiredViewAsType(source, R.id.active_result_notice_time, "field 'mCommitTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ActiveResultActivity activity = this.activity;
    // A second unbind throws instead of silently clearing nothing.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mTitleTextView = null;
    activity.mDetailTitleTextView = null;
    activity.mNoticeTextView = null;
    activity.mDateTextView = null;
    activity.mLimitTextView = null;
    activity.mRecyclerView = null;
    activity.mCommitTime = null;

    // Runs after this class has cleared its own fields.
    super.unbind();
  }
}
