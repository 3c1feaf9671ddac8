/*
 * Binds the login screen's views to LoginActivity fields on top of the base activity binding. It
 * also attaches debounced click listeners to four views: the code timer, the login button, the
 * no-code text and the agreement link. Each listener only forwards the clicked view to
 * target.onClick. unbind undoes all of this in turn, first the fields, then the listeners, then
 * the base binding, and it throws if run twice.
 */
package cn.alvirex.card.mvp.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity_ViewBinding;
import cn.alvirex.card.app.widght.ClearEditText;

/**
 * Binds the login form and routes the four clickable views to one onClick, which switches on the
 * view id.
 */
public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  /**
   * These four views are held only so unbind can clear their click listeners; the agreement view
   * has no field of its own in the activity.
   */
  private View timeButtonView;

  private View loginButtonView;

  private View noCodeView;

  private View agreementView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base binding runs first, so the base activity's fields are set before this class's
    // fields.
    super(target, source);

    this.target = target;

    View view;
    target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.Img_logo, "field 'mImgLogo'", ImageView.class);
    target.mRLImgLogo = Utils.findRequiredViewAsType(source, R.id.rl_Img_logo, "field 'mRLImgLogo'", RelativeLayout.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mPhone'", ClearEditText.class);
    target.mPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mPwd'", ClearEditText.class);
    // Views that need both a field and a listener are fetched untyped first and then cast for the
    // field, and the untyped reference gets the listener.
    view = Utils.findRequiredView(source, R.id.register_code_time_btn, "field 'mTimeBtn' and method 'onClick'");
    target.mTimeBtn = Utils.castView(view, R.id.register_code_time_btn, "field 'mTimeBtn'", TextView.class);
    timeButtonView = view;
    // DebouncingOnClickListener ignores further debounced clicks until a posted reset runs, so a
    // fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLogin' and method 'onClick'");
    target.mLogin = Utils.castView(view, R.id.btn_login, "field 'mLogin'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_code, "field 'mtvNoCode' and method 'onClick'");
    target.mtvNoCode = Utils.castView(view, R.id.tv_no_code, "field 'mtvNoCode'", TextView.class);
    noCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSlLogin = Utils.findRequiredViewAsType(source, R.id.sl_login, "field 'mSlLogin'", ScrollView.class);
    target.mllContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mllContent'", LinearLayout.class);
    target.mTvLoginDes = Utils.findRequiredViewAsType(source, R.id.tv_login_des, "field 'mTvLoginDes'", TextView.class);
    target.mLoginCbAgreement = Utils.findRequiredViewAsType(source, R.id.login_cb_agreement, "field 'mLoginCbAgreement'", CheckBox.class);
    // Only a listener is bound here, with no field, so the agreement link is reached only through
    // agreementView.
    view = Utils.findRequiredView(source, R.id.login_agreement_service, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgLogo = null;
    target.mRLImgLogo = null;
    target.mPhone = null;
    target.mPwd = null;
    target.mTimeBtn = null;
    target.mLogin = null;
    target.mToolbarTitle = null;
    target.mtvNoCode = null;
    target.mSlLogin = null;
    target.mllContent = null;
    target.mTvLoginDes = null;
    target.mLoginCbAgreement = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the old activity.
    timeButtonView.setOnClickListener(null);
    timeButtonView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    noCodeView.setOnClickListener(null);
    noCodeView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;

    // The base fields are cleared last, after this class's own cleanup.
    super.unbind();
  }
}
