/*
 * Looks up three views in the inflated layout by id and stores them in the activity's fields,
 * failing if a required id is missing or has the wrong type. unbind later clears those fields and
 * the stored target.
 */
package cn.alvirex.card.mvp.mine.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity_ViewBinding;

public class CancelLoanActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CancelLoanActivity activity;

    @UiThread
    public CancelLoanActivity_ViewBinding(CancelLoanActivity target, View source) {
        super(target, source);
        this.activity = target;

        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_cancel_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.no_cancel_list_layout, "field 'mEmptyLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CancelLoanActivity target = this.activity;
        // The first unbind nulls the stored target, so a second call throws here; unbind may run
        // only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.mTitleTextView = null;
        target.mRecyclerView = null;
        target.mEmptyLayout = null;

        super.unbind();
    }
}
