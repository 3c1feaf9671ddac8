/*
 * Looks up a contract row's name text and divider from the item view and puts them in the holder's
 * fields. unbind nulls both fields, and the target reference is cleared on the first call, so a
 * second call throws.
 */
package cn.alvirex.card.mvp.installment.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class ContractAdapter$ContractHolder_ViewBinding implements Unbinder {

    private ContractAdapter.ContractHolder target;

    @UiThread
    public ContractAdapter$ContractHolder_ViewBinding(ContractAdapter.ContractHolder target, View source) {

        this.target = target;

        target.mNameText = Utils.findRequiredViewAsType(source, R.id.item_contract_name, "field 'mNameText'", TextView.class);
        // The divider is only shown or hidden and never cast, so it is looked up as a plain View.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ContractAdapter.ContractHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameText = null;
        target.line = null;
    }
}
