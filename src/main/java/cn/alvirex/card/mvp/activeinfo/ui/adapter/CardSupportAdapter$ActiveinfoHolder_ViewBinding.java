/*
 * Connects the single title field of a CardSupportAdapter row holder to its TextView by id and
 * nulls it again in unbind. The lookup throws if the view is missing or is not a TextView.
 */
package cn.alvirex.card.mvp.activeinfo.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class CardSupportAdapter$ActiveinfoHolder_ViewBinding implements Unbinder {
    private CardSupportAdapter.ActiveinfoHolder target;

    @UiThread
    public CardSupportAdapter$ActiveinfoHolder_ViewBinding(CardSupportAdapter.ActiveinfoHolder target,
                                                           View source) {
        this.target = target;

        target.mTitlwe = Utils.findRequiredViewAsType(source, R.id.tv_activwinfo_text, "field 'mTitlwe'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws IllegalStateException instead of
        // clearing twice.
        CardSupportAdapter.ActiveinfoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitlwe = null;
    }
}
