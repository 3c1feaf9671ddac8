/*
 * Connects each of MessageDetailActivity's 19 view fields to the view with the matching id and
 * checks its type. unbind clears all 19 again. The constructor runs the base binding first, then
 * looks up each view in source. The detail screen's layout helpers use these fields without null
 * checks, so each view must be present in the layout. unbind works only once: it takes target,
 * nulls the field so that a second call throws, clears the 19 fields, and then lets the base class
 * clear its own.
 */
package cn.alvirex.card.mvp.message.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity_ViewBinding;

public class MessageDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind. It is used both to reach the activity and to
   * detect a repeated unbind.
   */
  private MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleView'", TextView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.message_title_textView, "field 'mTitleTextView'", TextView.class);
    target.mHintTextView = Utils.findRequiredViewAsType(source, R.id.message_hint_textView, "field 'mHintTextView'", TextView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.message_time_textView, "field 'mTimeTextView'", TextView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.message_content_textView, "field 'mContentTextView'", TextView.class);
    // Bound as a Button. setInstallmentData and setRepaymentData set its text, visibility and
    // click listener.
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.detail_submit_btn, "field 'mSubmit'", Button.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.message_list_layout, "field 'mListLayout'", LinearLayout.class);
    // Rows one to four each bind a container plus key and value views, so the detail helpers can
    // hide a whole row through its container.
    target.mFirstLayout = Utils.findRequiredViewAsType(source, R.id.message_first_layout, "field 'mFirstLayout'", LinearLayout.class);
    target.mFirstKeyText = Utils.findRequiredViewAsType(source, R.id.message_first_key, "field 'mFirstKeyText'", TextView.class);
    target.mFirstValueText = Utils.findRequiredViewAsType(source, R.id.message_first_value, "field 'mFirstValueText'", TextView.class);
    target.mSecondLayout = Utils.findRequiredViewAsType(source, R.id.message_second_layout, "field 'mSecondLayout'", LinearLayout.class);
    target.mSecondKeyText = Utils.findRequiredViewAsType(source, R.id.message_second_key, "field 'mSecondKeyText'", TextView.class);
    target.mSecondtValueText = Utils.findRequiredViewAsType(source, R.id.message_second_value, "field 'mSecondtValueText'", TextView.class);
    target.mThirdLayout = Utils.findRequiredViewAsType(source, R.id.message_third_layout, "field 'mThirdLayout'", LinearLayout.class);
    target.mThirdKeyText = Utils.findRequiredViewAsType(source, R.id.message_third_key, "field 'mThirdKeyText'", TextView.class);
    target.mThirdValueText = Utils.findRequiredViewAsType(source, R.id.message_third_value, "field 'mThirdValueText'", TextView.class);
    target.mFourthLayout = Utils.findRequiredViewAsType(source, R.id.message_fourth_layout, "field 'mFourthLayout'", LinearLayout.class);
    target.mFourthKeyText = Utils.findRequiredViewAsType(source, R.id.message_fourth_key, "field 'mFourthKeyText'", TextView.class);
    target.mFourthValueText = Utils.findRequiredViewAsType(source, R.id.message_fourth_value, "field 'mFourthValueText'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the field be nulled before the activity's fields are cleared through it.
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTitleTextView = null;
    target.mHintTextView = null;
    target.mTimeTextView = null;
    target.mContentTextView = null;
    target.mSubmit = null;
    target.mListLayout = null;
    target.mFirstLayout = null;
    target.mFirstKeyText = null;
    target.mFirstValueText = null;
    target.mSecondLayout = null;
    target.mSecondKeyText = null;
    target.mSecondtValueText = null;
    target.mThirdLayout = null;
    target.mThirdKeyText = null;
    target.mThirdValueText = null;
    target.mFourthLayout = null;
    target.mFourthKeyText = null;
    target.mFourthValueText = null;

    // The base class clears its bindings only after all 19 fields here are null.
    super.unbind();
  }
}
