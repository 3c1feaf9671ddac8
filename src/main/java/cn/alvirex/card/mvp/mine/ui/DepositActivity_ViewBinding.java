/*
 * Wires the deposit screen's layout into the activity. Each required view is looked up by id and
 * cast to its field type, failing if it is missing or mismatched. Eight clickable layouts get a
 * debouncing listener that forwards the tapped view to the activity's single onClick, which
 * switches on its id. Those eight views are also kept in this binding's own fields so unbind can
 * detach them. unbind clears every activity field, removes the listeners and then releases the
 * base binding, and it may run only once.
 */
package cn.alvirex.card.mvp.mine.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity_ViewBinding;

public class DepositActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set by the constructor and nulled by unbind; null means the binding has already been
     * cleared.
     */
    private DepositActivity activity;

    /**
     * Kept only so unbind can remove each click listener; there is one field per clickable layout,
     * eight in all.
     */
    private View openLayoutView;
    private View toAuthLayoutView;
    private View modifyPasswordLayoutView;
    private View closeLayoutView;
    private View findPasswordLayoutView;
    private View modifyStatusLayoutView;
    private View changeMobileLayoutView;
    private View cardListLayoutView;

    @UiThread
    public DepositActivity_ViewBinding(final DepositActivity target, View source) {
        super(target, source);
        this.activity = target;
        View view;
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
        target.mNoneOpenLayout = Utils.findRequiredViewAsType(source, R.id.deposit_none_layout, "field 'mNoneOpenLayout'", LinearLayout.class);
        // Clickable views use findRequiredView plus castView because the untyped view is needed to
        // attach the listener, while the cast result goes into the activity field.
        view = Utils.findRequiredView(source, R.id.deposit_open_layout, "field 'mGoOpenLayout' and method 'onClick'");
        target.mGoOpenLayout = Utils.castView(view, R.id.deposit_open_layout, "field 'mGoOpenLayout'", RelativeLayout.class);
        openLayoutView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // pending one, so a quick double tap does not start two screens or two requests. Every
        // listener forwards to the same onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mNoneOpenTitleTextView = Utils.findRequiredViewAsType(source, R.id.deposit_not_open_title_textView, "field 'mNoneOpenTitleTextView'", TextView.class);
        target.mNoneOpenNoticeTextView = Utils.findRequiredViewAsType(source, R.id.deposit_not_open_notice_textView, "field 'mNoneOpenNoticeTextView'", TextView.class);
        target.mOpenTextView = Utils.findRequiredViewAsType(source, R.id.deposit_open_textView, "field 'mOpenTextView'", TextView.class);
        target.mOpenedLayout = Utils.findRequiredViewAsType(source, R.id.deposit_opened_layout, "field 'mOpenedLayout'", LinearLayout.class);
        target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.deposit_end_date_textView, "field 'mDateTextView'", TextView.class);
        target.mAmountTextView = Utils.findRequiredViewAsType(source, R.id.deposit_limit_textView, "field 'mAmountTextView'", TextView.class);
        target.mAuthDateLayout = Utils.findRequiredViewAsType(source, R.id.deposit_auth_date_layout, "field 'mAuthDateLayout'", LinearLayout.class);
        target.mAuthLimitLayout = Utils.findRequiredViewAsType(source, R.id.deposit_auth_limit_layout, "field 'mAuthLimitLayout'", LinearLayout.class);
        target.mNoAuthTextView = Utils.findRequiredViewAsType(source, R.id.deposit_no_auth_text, "field 'mNoAuthTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.deposit_to_auth_layout, "field 'mToAuthLayout' and method 'onClick'");
        target.mToAuthLayout = Utils.castView(view, R.id.deposit_to_auth_layout, "field 'mToAuthLayout'", RelativeLayout.class);
        toAuthLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.deposit_modify_password_layout, "field 'mModifyPasswordLayout' and method 'onClick'");
        target.mModifyPasswordLayout = Utils.castView(view, R.id.deposit_modify_password_layout, "field 'mModifyPasswordLayout'", LinearLayout.class);
        modifyPasswordLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.deposit_close_layout, "field 'mCloseLayout' and method 'onClick'");
        target.mCloseLayout = Utils.castView(view, R.id.deposit_close_layout, "field 'mCloseLayout'", LinearLayout.class);
        closeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.deposit_find_password_layout, "field 'mFindPasswordLayout' and method 'onClick'");
        target.mFindPasswordLayout = Utils.castView(view, R.id.deposit_find_password_layout, "field 'mFindPasswordLayout'", LinearLayout.class);
        findPasswordLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.deposit_modify_state_layout, "field 'mModifyStatusLayout' and method 'onClick'");
        target.mModifyStatusLayout = Utils.castView(view, R.id.deposit_modify_state_layout, "field 'mModifyStatusLayout'", LinearLayout.class);
        modifyStatusLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.deposit_change_mobile_layout, "field 'mChangeMobileLayout' and method 'onClick'");
        target.mChangeMobileLayout = Utils.castView(view, R.id.deposit_change_mobile_layout, "field 'mChangeMobileLayout'", LinearLayout.class);
        changeMobileLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the last of the eight clickable layouts; the set bound here matches the ids
        // listed in the activity's @OnClick annotation.
        view = Utils.findRequiredView(source, R.id.deposit_card_list_layout, "field 'mCardListLayout' and method 'onClick'");
        target.mCardListLayout = Utils.castView(view, R.id.deposit_card_list_layout, "field 'mCardListLayout'", LinearLayout.class);
        cardListLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DepositActivity target = this.activity;
        // The first call has already nulled the stored target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        // Nulling the fields drops the activity's references into the view tree.
        target.mTitleTextView = null;
        target.mNoneOpenLayout = null;
        target.mGoOpenLayout = null;
        target.mNoneOpenTitleTextView = null;
        target.mNoneOpenNoticeTextView = null;
        target.mOpenTextView = null;
        target.mOpenedLayout = null;
        target.mDateTextView = null;
        target.mAmountTextView = null;
        target.mAuthDateLayout = null;
        target.mAuthLimitLayout = null;
        target.mNoAuthTextView = null;
        target.mToAuthLayout = null;
        target.mModifyPasswordLayout = null;
        target.mCloseLayout = null;
        target.mFindPasswordLayout = null;
        target.mModifyStatusLayout = null;
        target.mChangeMobileLayout = null;
        target.mCardListLayout = null;

        // Removing the listeners stops the views from holding anonymous classes that reference the
        // activity.
        openLayoutView.setOnClickListener(null);
        openLayoutView = null;
        toAuthLayoutView.setOnClickListener(null);
        toAuthLayoutView = null;
        modifyPasswordLayoutView.setOnClickListener(null);
        modifyPasswordLayoutView = null;
        closeLayoutView.setOnClickListener(null);
        closeLayoutView = null;
        findPasswordLayoutView.setOnClickListener(null);
        findPasswordLayoutView = null;
        modifyStatusLayoutView.setOnClickListener(null);
        modifyStatusLayoutView = null;
        changeMobileLayoutView.setOnClickListener(null);
        changeMobileLayoutView = null;
        cardListLayoutView.setOnClickListener(null);
        cardListLayoutView = null;

        // The base binding is released last, after this class's own fields and listeners.
        super.unbind();
    }
}
