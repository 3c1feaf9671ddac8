/*
 * Binds DepositChangeBankMobileActivity's title, current-number text, number input and submit
 * button, and forwards submit clicks to the activity's no-argument onClick(). unbind() clears
 * those fields and the listener, and it can succeed only once.
 */
package cn.alvirex.card.mvp.mine.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity_ViewBinding;

public class DepositChangeBankMobileActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind(), so a second call throws.
     */
    private DepositChangeBankMobileActivity target;

    /**
     * Kept so unbind() can detach the listener that holds the activity.
     */
    private View viewSubmitBtn;

    @UiThread
    public DepositChangeBankMobileActivity_ViewBinding(final DepositChangeBankMobileActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws an exception naming the quoted field if the id is missing or
        // the view has a different type.
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
        target.mOldMobileTextView = Utils.findRequiredViewAsType(source, R.id.deposit_mobile_number_textView, "field 'mOldMobileTextView'", TextView.class);
        target.mMobileEdt = Utils.findRequiredViewAsType(source, R.id.deposit_my_mobile_et, "field 'mMobileEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.deposit_submit_btn, "field 'mSubmitBtn' and method 'onClick'");
        target.mSubmitBtn = Utils.castView(view, R.id.deposit_submit_btn, "field 'mSubmitBtn'", Button.class);
        viewSubmitBtn = view;
        // The listener is debounced so a rapid repeat tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        DepositChangeBankMobileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTextView = null;
        target.mOldMobileTextView = null;
        target.mMobileEdt = null;
        target.mSubmitBtn = null;

        viewSubmitBtn.setOnClickListener(null);
        viewSubmitBtn = null;

        // The base class's bindings are released last.
        super.unbind();
    }
}
