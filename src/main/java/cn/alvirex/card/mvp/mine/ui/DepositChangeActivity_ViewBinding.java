/*
 * Binds the views of DepositChangeActivity's layout into the activity's fields, and sends every
 * click on four of them (the toolbar right area, the next button, the date text and the limit
 * text) to the activity's onClick(View). The constructor looks up each view by id, assigns it to
 * the matching field, keeps its own reference to each clickable view and installs a debouncing
 * listener on it. unbind() undoes this: it clears the activity's fields, detaches each listener,
 * then passes on to the base binding, and it can succeed only once per instance.
 */
package cn.alvirex.card.mvp.mine.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity_ViewBinding;

public class DepositChangeActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity being bound; unbind() sets this to null, which is how a repeated unbind is
     * detected.
     */
    private DepositChangeActivity target;

    /**
     * Kept so unbind() can detach the listener, whose anonymous class holds a reference to the
     * activity.
     */
    private View viewRightLayout;

    private View viewNextBtn;

    private View viewDateText;

    private View viewLimitText;

    @UiThread
    public DepositChangeActivity_ViewBinding(final DepositChangeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws an exception naming the quoted field if the id is absent or the view is not a
        // TextView.
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'mRightTextView'", TextView.class);
        // The view is looked up untyped first because the same view is both cast into the field
        // and given a click listener.
        view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mRightLayout' and method 'onClick'");
        target.mRightLayout = Utils.castView(view, R.id.toolbar_right, "field 'mRightLayout'", RelativeLayout.class);
        viewRightLayout = view;
        // The listener is debounced so a rapid repeat tap is dropped; it passes the clicked view
        // on so onClick can tell the four sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.deposit_next_btn, "field 'mButton' and method 'onClick'");
        target.mButton = Utils.castView(view, R.id.deposit_next_btn, "field 'mButton'", Button.class);
        viewNextBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.deposit_open_date_textView, "field 'mDateTextView' and method 'onClick'");
        target.mDateTextView = Utils.castView(view, R.id.deposit_open_date_textView, "field 'mDateTextView'", TextView.class);
        viewDateText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.deposit_open_date_limit, "field 'mLimitTextView' and method 'onClick'");
        target.mLimitTextView = Utils.castView(view, R.id.deposit_open_date_limit, "field 'mLimitTextView'", TextView.class);
        viewLimitText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DepositChangeActivity target = this.target;
        // A second call finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTextView = null;
        target.mRightTextView = null;
        target.mRightLayout = null;
        target.mButton = null;
        target.mDateTextView = null;
        target.mLimitTextView = null;

        // Removing the listeners drops the references these views hold back to the activity.
        viewRightLayout.setOnClickListener(null);
        viewRightLayout = null;
        viewNextBtn.setOnClickListener(null);
        viewNextBtn = null;
        viewDateText.setOnClickListener(null);
        viewDateText = null;
        viewLimitText.setOnClickListener(null);
        viewLimitText = null;

        // The base class's bindings are released last.
        super.unbind();
    }
}
