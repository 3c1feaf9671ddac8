/*
 * Binds the fragment's bill list, the no-data, no-network and progress layouts, and a spacer text
 * view out of an inflated view tree into the fragment's fields, then routes clicks on the
 * btn_qust_net view to the fragment's onViewClicked(). The constructor does all the binding.
 * unbind() undoes it once, clearing the fields and the listener.
 */
package cn.alvirex.card.mvp.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class PayBackFragment_ViewBinding implements Unbinder {
    private PayBackFragment fragment;
    /**
     * Kept only so that unbind() can detach the click listener it set.
     */
    private View btnQustNetView;
    @UiThread
    public PayBackFragment_ViewBinding(final PayBackFragment fragment, View view) {
        this.fragment = fragment;
        fragment.rcyBillList = Utils.findRequiredViewAsType(view, R.id.rcy_bill_list, "field 'rcyBillList'", RecyclerView.class);
        fragment.rlNoDate = Utils.findRequiredViewAsType(view, R.id.rl_no_data, "field 'rlNoDate'", RelativeLayout.class);
        fragment.tvSpace = Utils.findRequiredViewAsType(view, R.id.tv_space, "field 'tvSpace'", TextView.class);
        fragment.mLlnoNet = Utils.findRequiredViewAsType(view, R.id.ll_no_net, "field 'mLlnoNet'", RelativeLayout.class);
        fragment.mProgress = Utils.findRequiredViewAsType(view, R.id.rl_Progress, "field 'mProgress'", RelativeLayout.class);
        // Like the lookups above, this throws if the id is missing from the tree, so a layout
        // without this button fails when binding rather than on click.
        btnQustNetView = Utils.findRequiredView(view, R.id.btn_qust_net, "method 'onViewClicked'");
        // ButterKnife's debouncing listener drops a click that arrives while an earlier click is
        // still pending, so rapid taps run onViewClicked() once.
        btnQustNetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        final PayBackFragment fragment = this.fragment;
        // A second unbind() call reaches this because the first one set the fragment to null.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.rcyBillList = null;
        fragment.rlNoDate = null;
        fragment.tvSpace = null;
        fragment.mLlnoNet = null;
        fragment.mProgress = null;

        // Detached before the reference is dropped so the view no longer holds the listener, which
        // captures the fragment.
        btnQustNetView.setOnClickListener(null);
        btnQustNetView = null;
    }
}
