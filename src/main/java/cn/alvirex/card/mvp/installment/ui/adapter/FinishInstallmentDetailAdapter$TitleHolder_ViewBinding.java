/*
 * Binds the single date text of the title row at the top of the finished-installment list into the
 * holder's field. unbind nulls it, and a second unbind throws because the target was already
 * cleared.
 */
package cn.alvirex.card.mvp.installment.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

public class FinishInstallmentDetailAdapter$TitleHolder_ViewBinding implements Unbinder {

    private FinishInstallmentDetailAdapter.TitleHolder target;

    @UiThread
    public FinishInstallmentDetailAdapter$TitleHolder_ViewBinding(FinishInstallmentDetailAdapter.TitleHolder target, View source) {

        this.target = target;

        // The id must be present in the item_finish_installment layout; otherwise
        // findRequiredViewAsType throws while the holder is being created.
        target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.finish_installment_time_textView, "field 'mTimeTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FinishInstallmentDetailAdapter.TitleHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTimeTextView = null;
    }
}
