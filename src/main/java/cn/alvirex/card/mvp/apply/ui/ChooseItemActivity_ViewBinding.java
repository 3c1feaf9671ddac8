/*
 * Connects ChooseItemActivity's three views to the layout by id and forwards clicks on the back
 * view to onClick. Submit is bound only as a field and gets no listener here. unbind() clears the
 * fields and the listener, and throws if called again.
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

public class ChooseItemActivity_ViewBinding extends BasePageActivity_ViewBinding {
    private ChooseItemActivity target;
    private View toolbarOutView;

    @UiThread
    public ChooseItemActivity_ViewBinding(ChooseItemActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_myeducation_list, "field 'mRecyclerView'", RecyclerView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.etCustom = Utils.findRequiredViewAsType(source, R.id.et_custom, "field 'etCustom'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.toolbar_out, "method 'onClick'");
        toolbarOutView = view;
        // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before calling
        // through.
        toolbarOutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseItemActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first is what makes a repeat unbind throw; removing the listener drops
        // the view's hold on the activity.
        this.target = null;
        target.mRecyclerView = null;
        target.tvSubmit = null;
        target.etCustom = null;

        toolbarOutView.setOnClickListener(null);
        toolbarOutView = null;

        super.unbind();
    }
}
