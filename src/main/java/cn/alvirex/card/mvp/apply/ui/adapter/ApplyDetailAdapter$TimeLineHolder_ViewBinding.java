/*
 * Looks up the nine views of one timeline row in source and stores them in the matching fields of
 * an ApplyDetailAdapter.TimeLineHolder. unbind nulls the same fields and drops the holder
 * reference. Every lookup is required, so the row layout must contain all nine ids with the stated
 * view types.
 */
package cn.alvirex.card.mvp.apply.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class ApplyDetailAdapter$TimeLineHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the next unbind call checks for this and throws IllegalStateException.
   */
  private ApplyDetailAdapter.TimeLineHolder target;

  @UiThread
  public ApplyDetailAdapter$TimeLineHolder_ViewBinding(ApplyDetailAdapter.TimeLineHolder target,
      View source) {
    this.target = target;

    // The description strings appear only in the exception message when an id is missing or has
    // the wrong type.
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.item_detail_top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mMiddleLayout = Utils.findRequiredViewAsType(source, R.id.item_detail_middle_layout, "field 'mMiddleLayout'", LinearLayout.class);
    target.mBtmLayout = Utils.findRequiredViewAsType(source, R.id.item_detail_btm_layout, "field 'mBtmLayout'", RelativeLayout.class);
    target.mLineStartImageView = Utils.findRequiredViewAsType(source, R.id.apply_detail_item_line_start, "field 'mLineStartImageView'", ImageView.class);
    // mLine is looked up without a type, so any view class works for the connecting line; the
    // other eight views are checked against their declared types.
    target.mLine = Utils.findRequiredView(source, R.id.apply_detail_item_line, "field 'mLine'");
    target.mLineEndImageView = Utils.findRequiredViewAsType(source, R.id.apply_detail_item_line_end, "field 'mLineEndImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.apply_detail_item_title_textView, "field 'mTitleTextView'", TextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.apply_detail_item_date_textView, "field 'mDateTextView'", TextView.class);
    target.mContentTextVIew = Utils.findRequiredViewAsType(source, R.id.apply_detail_item_content_textView, "field 'mContentTextVIew'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyDetailAdapter.TimeLineHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above stops a repeated call.
    this.target = null;

    target.mTopLayout = null;
    target.mMiddleLayout = null;
    target.mBtmLayout = null;
    target.mLineStartImageView = null;
    target.mLine = null;
    target.mLineEndImageView = null;
    target.mTitleTextView = null;
    target.mDateTextView = null;
    target.mContentTextVIew = null;
  }
}
