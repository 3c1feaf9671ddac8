/*
 * Binds ContractsActivity's title, contract list and empty layout from the inflated view, on top
 * of the bindings of the base activity. unbind() clears these fields once and then delegates to
 * the base.
 */
package cn.alvirex.card.mvp.installment.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity_ViewBinding;

public class ContractsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ContractsActivity activity;
    @UiThread
    public ContractsActivity_ViewBinding(ContractsActivity activity, View view) {
        // The base binding runs first, so the base activity's views are bound before this class's
        // own.
        super(activity, view);
        this.activity = activity;
        activity.mTitleTextView = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rl_contracts_list, "field 'mRecyclerView'", RecyclerView.class);
        activity.mEmptyLayout = Utils.findRequiredViewAsType(view, R.id.empty_layout, "field 'mEmptyLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        final ContractsActivity activity = this.activity;
        // A repeated unbind() is rejected, because the first call nulls the activity.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.mTitleTextView = null;
        activity.mRecyclerView = null;
        activity.mEmptyLayout = null;

        // The base bindings are released only after this class's own fields are cleared.
        super.unbind();
    }
}
