/*
 * Binds the history installment screen's title text, list and empty-state layout from the inflated
 * view into the activity's fields, after the base binding has done its own lookups. unbind nulls
 * those three fields before handing over to the base unbind. It may run only once: the first call
 * clears the target, so a second call throws.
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

public class HistoryInstallmentActivity_ViewBinding extends BaseActivity_ViewBinding {

    private HistoryInstallmentActivity target;

    @UiThread
    public HistoryInstallmentActivity_ViewBinding(HistoryInstallmentActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_history_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.no_history_layout, "field 'mEmptyLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HistoryInstallmentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the null check above rejects any second
        // call.
        this.target = null;

        target.mTitleTextView = null;
        target.mRecyclerView = null;
        target.mEmptyLayout = null;

        super.unbind();
    }
}
