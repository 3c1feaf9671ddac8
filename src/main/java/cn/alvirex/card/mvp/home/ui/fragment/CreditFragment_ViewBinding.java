/*
 * Wires CreditFragment's annotated view fields and click handlers to the views of an inflated
 * layout, and undoes that wiring on unbind. The constructor looks up each required view by id in
 * source, casts it and stores it on the target. Five clickable views send their clicks to
 * target.onClick, and one image sends its clicks to target.onNoNeedLoginClick. Each of those six
 * views is also kept in a field here, so that unbind can detach its listener. unbind clears the
 * target's fields and listeners, and it throws if it is called a second time.
 */
package cn.alvirex.card.mvp.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class CreditFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the views. unbind sets this to null, and that null is how a
     * second unbind call is detected.
     */
    private CreditFragment target;

    /**
     * Clickable views are kept so unbind can remove their listeners. The anonymous listeners
     * capture target, so while they stay attached each view keeps the fragment reachable.
     */
    private View activeView;
    private View limitManageView;
    private View limitNoticeView;
    private View messageView;
    private View applyView;
    private View operatorView;

    /**
     * Any missing id makes findRequiredView throw IllegalStateException with the quoted field or
     * method description in its message, and castView throws when the view has another type. A
     * layout that lacks any of these views therefore fails here, not later with a null field.
     */
    @UiThread
    public CreditFragment_ViewBinding(final CreditFragment target, View source) {
        this.target = target;

        View view;
        target.mHomeTopBgImageView = Utils.findRequiredViewAsType(source, R.id.home_top_bg_imageView, "field 'mHomeTopBgImageView'", ImageView.class);
        // Views that are both a field and a click target are looked up once. The same instance is
        // cast for the field, saved for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.home_message_imageView, "field 'mMessageImageView' and method 'onClick'");
        target.mMessageImageView = Utils.castView(view, R.id.home_message_imageView, "field 'mMessageImageView'", ImageView.class);
        messageView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap reaches the handler once. All five such views share
        // target.onClick, which receives the clicked view as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_limit_manage_textView, "field 'mLimitManageTextView' and method 'onClick'");
        target.mLimitManageTextView = Utils.castView(view, R.id.home_limit_manage_textView, "field 'mLimitManageTextView'", TextView.class);
        limitManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mMostAmountTextView = Utils.findRequiredViewAsType(source, R.id.home_most_amount_textView, "field 'mMostAmountTextView'", TextView.class);
        target.mMoneyTextView = Utils.findRequiredViewAsType(source, R.id.home_money_textView, "field 'mMoneyTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.home_active_textView, "field 'mActiveTextView' and method 'onClick'");
        target.mActiveTextView = Utils.castView(view, R.id.home_active_textView, "field 'mActiveTextView'", TextView.class);
        activeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mShareTextView = Utils.findRequiredViewAsType(source, R.id.home_share_textView, "field 'mShareTextView'", TextView.class);
        target.mBenefitLayout = Utils.findRequiredViewAsType(source, R.id.home_mei_benefit_layout, "field 'mBenefitLayout'", LinearLayout.class);
        target.mTotalLimitTextView = Utils.findRequiredViewAsType(source, R.id.home_total_limit_textView, "field 'mTotalLimitTextView'", TextView.class);
        target.mYimeiAmountTitleTextView = Utils.findRequiredViewAsType(source, R.id.home_yimei_amount_title_textView, "field 'mYimeiAmountTitleTextView'", TextView.class);
        target.mYimeiCanUseAmountTextView = Utils.findRequiredViewAsType(source, R.id.home_can_use_amount_textView, "field 'mYimeiCanUseAmountTextView'", TextView.class);
        target.mYMActiveLableImageView = Utils.findRequiredViewAsType(source, R.id.home_yimei_active_label_imageView, "field 'mYMActiveLableImageView'", ImageView.class);
        target.mApplyStatusLayout = Utils.findRequiredViewAsType(source, R.id.home_apply_status_layout, "field 'mApplyStatusLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.home_apply_textView, "field 'mApplyTextView' and method 'onClick'");
        target.mApplyTextView = Utils.castView(view, R.id.home_apply_textView, "field 'mApplyTextView'", TextView.class);
        applyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mApplyAmountTextView = Utils.findRequiredViewAsType(source, R.id.home_apply_amount_textView, "field 'mApplyAmountTextView'", TextView.class);
        target.mApplyStatusTextView = Utils.findRequiredViewAsType(source, R.id.home_apply_status_textView, "field 'mApplyStatusTextView'", TextView.class);
        target.mMeiDateTitleTextView = Utils.findRequiredViewAsType(source, R.id.home_yimei_date_title_TextView, "field 'mMeiDateTitleTextView'", TextView.class);
        target.mLastPayDayTextView = Utils.findRequiredViewAsType(source, R.id.home_last_pay_day_textView, "field 'mLastPayDayTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.home_operator_textView, "field 'mOperatorTextView' and method 'onClick'");
        target.mOperatorTextView = Utils.castView(view, R.id.home_operator_textView, "field 'mOperatorTextView'", TextView.class);
        operatorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mPayBackTextView = Utils.findRequiredViewAsType(source, R.id.home_yimei_payback_text, "field 'mPayBackTextView'", TextView.class);
        // The notice image has no field on the target. It is looked up only so the listener can be
        // attached, and that listener calls onNoNeedLoginClick instead of onClick.
        view = Utils.findRequiredView(source, R.id.home_yimei_limit_notice_imageView, "method 'onNoNeedLoginClick'");
        limitNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNoNeedLoginClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.target is copied to a local and then nulled before any other work. Because of that
        // order, a repeated call hits the null check and throws instead of clearing twice.
        CreditFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the fragment's references to views of a layout that is being torn
        // down. Any fragment code that touches them afterwards sees null.
        target.mHomeTopBgImageView = null;
        target.mMessageImageView = null;
        target.mLimitManageTextView = null;
        target.mMostAmountTextView = null;
        target.mMoneyTextView = null;
        target.mActiveTextView = null;
        target.mShareTextView = null;
        target.mBenefitLayout = null;
        target.mTotalLimitTextView = null;
        target.mYimeiAmountTitleTextView = null;
        target.mYimeiCanUseAmountTextView = null;
        target.mYMActiveLableImageView = null;
        target.mApplyStatusLayout = null;
        target.mApplyTextView = null;
        target.mApplyAmountTextView = null;
        target.mApplyStatusTextView = null;
        target.mMeiDateTitleTextView = null;
        target.mLastPayDayTextView = null;
        target.mOperatorTextView = null;
        target.mPayBackTextView = null;

        // Each saved click view has its listener cleared before its reference is dropped. This
        // breaks the path from the view back to the fragment through the captured target.
        messageView.setOnClickListener(null);
        messageView = null;
        limitManageView.setOnClickListener(null);
        limitManageView = null;
        activeView.setOnClickListener(null);
        activeView = null;
        applyView.setOnClickListener(null);
        applyView = null;
        operatorView.setOnClickListener(null);
        operatorView = null;
        limitNoticeView.setOnClickListener(null);
        limitNoticeView = null;
    }
}
