/*
 * Fills the title, state and icon fields of an AdressSelectAdapter row holder from views found by
 * id under the row's root, and nulls them again in unbind.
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

public class AdressSelectAdapter$ActiveinfoHolder_ViewBinding implements Unbinder {
    /**
     * unbind clears this field. A null here is how a repeated unbind is caught and turned into an
     * IllegalStateException.
     */
    private AdressSelectAdapter.ActiveinfoHolder target;

    @UiThread
    public AdressSelectAdapter$ActiveinfoHolder_ViewBinding(AdressSelectAdapter.ActiveinfoHolder target,
                                                            View source) {
        this.target = target;

        // These ids match the ones the ActiveinfoAdapter row uses. So item_adress_list must
        // contain views with these ids and types, or the lookup throws.
        target.mTitlwe = Utils.findRequiredViewAsType(source, R.id.tv_activwinfo_text, "field 'mTitlwe'", TextView.class);
        target.mState = Utils.findRequiredViewAsType(source, R.id.tv_activwinfo_state, "field 'mState'", TextView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_activwinfo_icon, "field 'mIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdressSelectAdapter.ActiveinfoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitlwe = null;
        target.mState = null;
        target.mIcon = null;
    }
}
