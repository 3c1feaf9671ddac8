/*
 * Connects the eight view fields of a timeline row holder to views found by id under a row's root
 * view, and clears them again. The constructor looks up each view under the source and stores it
 * on the holder. unbind drops the holder reference and nulls every field, so each instance can be
 * unbound only once.
 */
package cn.alvirex.card.mvp.activeinfo.ui.adapter;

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

public class ActiveResultAdapter$TimeLineHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    private ActiveResultAdapter.TimeLineHolder target;

    @UiThread
    public ActiveResultAdapter$TimeLineHolder_ViewBinding(ActiveResultAdapter.TimeLineHolder target, View source) {
        this.target = target;

        // Each lookup is a required one. Butter Knife's Utils throws if the id is absent or the
        // view is not of the given class, and the quoted field name appears in that error.
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.item_result_top_layout, "field 'mTopLayout'", LinearLayout.class);
        target.mBtmLayout = Utils.findRequiredViewAsType(source, R.id.item_result_btm_layout, "field 'mBtmLayout'", RelativeLayout.class);
        target.mLineStartImageView = Utils.findRequiredViewAsType(source, R.id.active_result_item_line_start, "field 'mLineStartImageView'", ImageView.class);
        // mLine is looked up without a type check, since the holder field is a plain View.
        target.mLine = Utils.findRequiredView(source, R.id.active_result_item_line, "field 'mLine'");
        target.mLineEndImageView = Utils.findRequiredViewAsType(source, R.id.active_result_item_line_end, "field 'mLineEndImageView'", ImageView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.active_result_item_title_textView, "field 'mTitleTextView'", TextView.class);
        target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.active_result_item_date_textView, "field 'mDateTextView'", TextView.class);
        target.mContentTextVIew = Utils.findRequiredViewAsType(source, R.id.active_result_item_content_textView, "field 'mContentTextVIew'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is read into a local so this.target can be cleared at once. The check
        // below makes a repeated unbind fail with IllegalStateException rather than pass silently.
        ActiveResultAdapter.TimeLineHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopLayout = null;
        target.mBtmLayout = null;
        target.mLineStartImageView = null;
        target.mLine = null;
        target.mLineEndImageView = null;
        target.mTitleTextView = null;
        target.mDateTextView = null;
        target.mContentTextVIew = null;
    }
}
