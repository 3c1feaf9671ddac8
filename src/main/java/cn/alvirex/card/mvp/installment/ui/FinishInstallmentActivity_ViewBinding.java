/*
 * Binds FinishInstallmentActivity's title, info text and timeline list on top of the base
 * activity's bindings, and routes clicks on the protocol text to onProtocolClick(). unbind()
 * clears the fields and the listener once, then delegates to the base.
 */
package cn.alvirex.card.mvp.installment.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity_ViewBinding;

public class FinishInstallmentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FinishInstallmentActivity activity;
    /**
     * Kept so that unbind() can detach the click listener.
     */
    private View protocolView;
    @UiThread
    public FinishInstallmentActivity_ViewBinding(final FinishInstallmentActivity activity, View view) {
        super(activity, view);
        this.activity = activity;
        activity.mTitleTextView = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
        activity.mInfoTextView = Utils.findRequiredViewAsType(view, R.id.finish_installment_info_textView, "field 'mInfoTextView'", TextView.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rl_installment_list, "field 'mRecyclerView'", RecyclerView.class);
        // Fails at bind time if the layout has no finish_installment_protocol_textView.
        protocolView = Utils.findRequiredView(view, R.id.finish_installment_protocol_textView, "method 'onProtocolClick'");
        // The debouncing listener drops rapid repeated taps, so onProtocolClick() is not started
        // twice.
        protocolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onProtocolClick();
            }
        });
    }

    @Override
    public void unbind() {
        final FinishInstallmentActivity activity = this.activity;
        if (activity == null) {
            // A repeated unbind() is rejected, because the first call nulls the activity.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.mTitleTextView = null;
        activity.mInfoTextView = null;
        activity.mRecyclerView = null;

        // The listener is removed before the view reference is dropped, so the view no longer
        // keeps the activity alive through it.
        protocolView.setOnClickListener(null);
        protocolView = null;
        // The base bindings are released last, after this class's own.
        super.unbind();
    }
}
