/*
 * Copies twelve views out of an inflated message row into MessageHolder's fields and clears them
 * again. The constructor must run first, on the UI thread, with the row as source. unbind then
 * drops the target reference before nulling each field, so the holder no longer points at the
 * row's views.
 */
package cn.alvirex.card.mvp.message.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class MessageAdapter$MessageHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MessageHolder target;

  @UiThread
  public MessageAdapter$MessageHolder_ViewBinding(MessageAdapter.MessageHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the given type. A missing id or a
    // wrong type makes findRequiredViewAsType throw, naming the field in its message, so the
    // layout must hold all twelve ids.
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.item_tv_message_create_at, "field 'mTimeTextView'", TextView.class);
    target.mReadStatusImageView = Utils.findRequiredViewAsType(source, R.id.read_imageView, "field 'mReadStatusImageView'", ImageView.class);
    target.mReadTextView = Utils.findRequiredViewAsType(source, R.id.read_textView, "field 'mReadTextView'", TextView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_textView, "field 'mTitleTextView'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.content_textView, "field 'mContentTextView'", TextView.class);
    target.mCenterLayout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'mCenterLayout'", LinearLayout.class);
    target.mCenterKeyTextView = Utils.findRequiredViewAsType(source, R.id.center_key_textView, "field 'mCenterKeyTextView'", TextView.class);
    target.mCenterValueTextView = Utils.findRequiredViewAsType(source, R.id.center_value_textView, "field 'mCenterValueTextView'", TextView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    target.mBottomKeyTextView = Utils.findRequiredViewAsType(source, R.id.bottom_key_textView, "field 'mBottomKeyTextView'", TextView.class);
    target.mBottomValueTextView = Utils.findRequiredViewAsType(source, R.id.bottom_value_textView, "field 'mBottomValueTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.MessageHolder target = this.target;
    // The target is checked before it is cleared, so a repeated unbind throws instead of nulling
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were assigned. This list must stay in step with the
    // constructor whenever a view is added or removed.
    target.mTimeTextView = null;
    target.mReadStatusImageView = null;
    target.mReadTextView = null;
    target.mTitleTextView = null;
    target.mContentLayout = null;
    target.mContentTextView = null;
    target.mCenterLayout = null;
    target.mCenterKeyTextView = null;
    target.mCenterValueTextView = null;
    target.mBottomLayout = null;
    target.mBottomKeyTextView = null;
    target.mBottomValueTextView = null;
  }
}
