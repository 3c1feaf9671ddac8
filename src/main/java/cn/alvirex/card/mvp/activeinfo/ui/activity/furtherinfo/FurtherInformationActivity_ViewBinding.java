/*
 * Binds FurtherInformationActivity's RecyclerView field and sends clicks on the operation button
 * to its onClick; unbind reverses both. The button view is kept in its own field so unbind can
 * detach the listener, and clearing target first makes a repeated unbind throw.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity.furtherinfo;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity_ViewBinding;

public class FurtherInformationActivity_ViewBinding extends BasePageActivity_ViewBinding {
    private FurtherInformationActivity target;

    private View operationButtonView;

    @UiThread
    public FurtherInformationActivity_ViewBinding(final FurtherInformationActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_further, "field 'mRecyclerView'", RecyclerView.class);
        // This view is only a click source; the activity's onClick still checks this id itself.
        view = Utils.findRequiredView(source, R.id.operation_button, "method 'onClick'");
        operationButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FurtherInformationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        operationButtonView.setOnClickListener(null);
        operationButtonView = null;

        // Released after this class's own bindings, the reverse of the constructor's order.
        super.unbind();
    }
}
