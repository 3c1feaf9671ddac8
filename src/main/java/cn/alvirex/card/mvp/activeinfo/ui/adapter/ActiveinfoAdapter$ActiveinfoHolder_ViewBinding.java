/*
 * Fills the title, state and icon fields of an ActiveinfoHolder from views found by id under a
 * row's root, and nulls them in unbind. A second unbind on the same instance throws
 * IllegalStateException, because target is already null.
 */
package cn.alvirex.card.mvp.activeinfo.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class ActiveinfoAdapter$ActiveinfoHolder_ViewBinding implements Unbinder {
    private ActiveinfoAdapter.ActiveinfoHolder target;

    @UiThread
    public ActiveinfoAdapter$ActiveinfoHolder_ViewBinding(ActiveinfoAdapter.ActiveinfoHolder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes the lookup throw, with the quoted field
        // name in the message.
        target.mTitlwe = Utils.findRequiredViewAsType(source, R.id.tv_activwinfo_text, "field 'mTitlwe'", TextView.class);
        target.mState = Utils.findRequiredViewAsType(source, R.id.tv_activwinfo_state, "field 'mState'", TextView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_activwinfo_icon, "field 'mIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveinfoAdapter.ActiveinfoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitlwe = null;
        target.mState = null;
        target.mIcon = null;
    }
}
