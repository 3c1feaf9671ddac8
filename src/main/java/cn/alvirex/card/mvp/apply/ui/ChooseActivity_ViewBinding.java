/*
 * Connects ChooseActivity's views and clicks to the inflated layout. Each required view is looked
 * up by id and cast into the activity's field. The submit and back views get click listeners that
 * forward to onViewClicked and onClick. unbind() reverses all of this and may run only once.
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

public class ChooseActivity_ViewBinding extends BasePageActivity_ViewBinding {
    private ChooseActivity target;
    private View submitView;
    private View toolbarOutView;

    @UiThread
    public ChooseActivity_ViewBinding(ChooseActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_myeducation_list, "field 'mRecyclerView'", RecyclerView.class);
        target.etCustom = Utils.findRequiredViewAsType(source, R.id.et_custom, "field 'etCustom'", EditText.class);
        // Submit is both a field and a click target, so the raw view is found once, cast for the
        // field, and kept for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before calling
        // through.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_out, "method 'onClick'");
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
        ChooseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw; the listeners are removed so the
        // views stop referring to the activity.
        this.target = null;
        target.mRecyclerView = null;
        target.etCustom = null;
        target.tvSubmit = null;

        submitView.setOnClickListener(null);
        submitView = null;
        toolbarOutView.setOnClickListener(null);
        toolbarOutView = null;

        super.unbind();
    }
}
