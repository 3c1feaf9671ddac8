/*
 * Connects ChoosePeriodActivity's list, text box and submit views to the layout by id and forwards
 * back-button clicks to onClick; submit gets no listener. unbind() clears the fields and the
 * listener, and throws if called a second time.
 */
package cn.alvirex.card.mvp.apply.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity_ViewBinding;

public class ChoosePeriodActivity_ViewBinding extends BasePageActivity_ViewBinding {
    private ChoosePeriodActivity target;
    private View toolbarOutView;

    @UiThread
    public ChoosePeriodActivity_ViewBinding(ChoosePeriodActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws with the given description if the id is missing from the
        // layout or the view has the wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_myeducation_list, "field 'mRecyclerView'", RecyclerView.class);
        target.etCustom = Utils.findRequiredViewAsType(source, R.id.et_custom, "field 'etCustom'", EditText.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.toolbar_out, "method 'onClick'");
        toolbarOutView = view;
        toolbarOutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChoosePeriodActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first so a repeat unbind throws, and the listener is removed to
        // release the activity.
        this.target = null;
        target.mRecyclerView = null;
        target.etCustom = null;
        target.tvSubmit = null;

        toolbarOutView.setOnClickListener(null);
        toolbarOutView = null;

        super.unbind();
    }
}
