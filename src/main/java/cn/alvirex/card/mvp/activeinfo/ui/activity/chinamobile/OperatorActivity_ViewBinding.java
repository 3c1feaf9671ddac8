/*
 * Binds the views of OperatorActivity's layout to its fields and sends clicks on five views to its
 * onClick. unbind undoes all of it. The constructor looks up each required view by id and casts it
 * where the field is typed. It keeps each clicked view in a field of its own so unbind can later
 * detach that view's listener. The target reference also acts as a guard: unbind clears it first,
 * so a second unbind throws. The base binding is bound before these fields and unbound after them.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity.chinamobile;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity_ViewBinding;
import cn.alvirex.card.app.widght.ClearEditText;

public class OperatorActivity_ViewBinding extends BasePageActivity_ViewBinding {
    /**
     * Held only between construction and unbind; null afterwards marks the bindings as cleared.
     */
    private OperatorActivity target;

    /**
     * Kept so unbind can remove the listener set on this view; the other four View fields do the
     * same for their own ids.
     */
    private View timeBtnView;

    private View forgetPswView;

    private View operationButtonView;

    private View identCodeView;

    private View agreementServiceView;

    @UiThread
    public OperatorActivity_ViewBinding(final OperatorActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mlllNumCode = Utils.findRequiredViewAsType(source, R.id.ll_num_code, "field 'mlllNumCode'", LinearLayout.class);
        target.mllPicCode = Utils.findRequiredViewAsType(source, R.id.ll_pic_code, "field 'mllPicCode'", LinearLayout.class);
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_opertor_identcode, "field 'mIvPic'", ImageView.class);
        target.mClePsw = Utils.findRequiredViewAsType(source, R.id.cet_opertor_psw, "field 'mClePsw'", ClearEditText.class);
        target.mCleCode = Utils.findRequiredViewAsType(source, R.id.cet_opertor_code, "field 'mCleCode'", ClearEditText.class);
        target.mClePicCode = Utils.findRequiredViewAsType(source, R.id.cet_opertor_piccode, "field 'mClePicCode'", ClearEditText.class);
        target.mtvPhoen = Utils.findRequiredViewAsType(source, R.id.tv_opertor_phone, "field 'mtvPhoen'", TextView.class);
        target.mLine = Utils.findRequiredView(source, R.id.lime_opertot, "field 'mLine'");
        // This id is both a field and a click source, so the view is found once untyped, then cast
        // for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.operator_code_time_btn, "field 'mTimeBtn' and method 'onClick'");
        target.mTimeBtn = Utils.castView(view, R.id.operator_code_time_btn, "field 'mTimeBtn'", TextView.class);
        timeBtnView = view;
        // Every listener here calls the same onClick, so the activity tells the five sources apart
        // by view id; the debouncing listener drops repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.operor_cb_agreement, "field 'mCheckBox'", CheckBox.class);
        // This view is only a click target with no field, so no cast is needed.
        view = Utils.findRequiredView(source, R.id.tv_operater_froget_psw, "method 'onClick'");
        forgetPswView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.operation_button, "method 'onClick'");
        operationButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_opertor_identcode, "method 'onClick'");
        identCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.opertor_agreement_service, "method 'onClick'");
        agreementServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OperatorActivity target = this.target;
        // A second unbind fails here, before anything is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mlllNumCode = null;
        target.mllPicCode = null;
        target.mIvPic = null;
        target.mClePsw = null;
        target.mCleCode = null;
        target.mClePicCode = null;
        target.mtvPhoen = null;
        target.mLine = null;
        target.mTimeBtn = null;
        target.mCheckBox = null;

        // Removing the listeners drops the anonymous listeners that capture target, so the views
        // no longer hold the activity.
        timeBtnView.setOnClickListener(null);
        timeBtnView = null;
        forgetPswView.setOnClickListener(null);
        forgetPswView = null;
        operationButtonView.setOnClickListener(null);
        operationButtonView = null;
        identCodeView.setOnClickListener(null);
        identCodeView = null;
        agreementServiceView.setOnClickListener(null);
        agreementServiceView = null;

        // Base bindings are released last, the reverse of the constructor, which bound them first.
        super.unbind();
    }
}
