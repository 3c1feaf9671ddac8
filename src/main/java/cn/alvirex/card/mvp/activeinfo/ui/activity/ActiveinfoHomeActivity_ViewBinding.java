/*
 * Binds the home activity's three text views, three image views and commit button to its fields,
 * and sends clicks from six views (the commit button, toolbar_out and four rows) to the activity's
 * single onClick through debouncing listeners. The constructor runs the base binding first, then
 * looks up each view and keeps every clickable one in a field. unbind needs those fields to detach
 * the listeners. It then clears the target's fields and hands off to the base binding, and a
 * second call throws.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity_ViewBinding;

public class ActiveinfoHomeActivity_ViewBinding extends BasePageActivity_ViewBinding {
  /**
   * The bound activity; set to null by unbind, which is how a repeated unbind is detected.
   */
  private ActiveinfoHomeActivity activity;

  /**
   * Clickable views kept only so unbind can remove the listeners attached in the constructor.
   */
  private View commitButtonView;
  private View toolbarOutView;
  private View realNameView;
  private View mobileOperatorView;
  private View personInfoView;
  private View cardBundView;

  @UiThread
  public ActiveinfoHomeActivity_ViewBinding(final ActiveinfoHomeActivity target, View source) {
    // The base binding runs first, so inherited bindings exist before this class adds its own.
    super(target, source);

    this.activity = target;

    // findRequiredViewAsType throws, naming the field in the message, if the id is absent from the
    // layout or the view has another type.
    target.mRealName =
        Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mRealName'", TextView.class);
    target.mOperator = Utils.findRequiredViewAsType(source, R.id.tv_mobile_operator, "field 'mOperator'", TextView.class);
    target.mPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_person_info, "field 'mPersonInfo'", TextView.class);
    target.mRealNameImg =
        Utils.findRequiredViewAsType(source, R.id.iv_real_name, "field 'mRealNameImg'", ImageView.class);
    target.mOperatorImg = Utils.findRequiredViewAsType(source, R.id.iv_mobile_operator, "field 'mOperatorImg'", ImageView.class);
    target.mPersonInfoImg = Utils.findRequiredViewAsType(source, R.id.iv_person_info, "field 'mPersonInfoImg'", ImageView.class);
    View view;
    // The commit button is looked up once as a plain View, then cast for the field and reused for
    // the listener, so one lookup serves both bindings.
    view = Utils.findRequiredView(source, R.id.bt_commit_activeall, "field 'mButton' and method 'onClick'");
    target.mButton = Utils.castView(view, R.id.bt_commit_activeall, "field 'mButton'", Button.class);
    this.commitButtonView = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and the four rows below get only a click binding, no field; all six listeners call
    // the same onClick with the clicked view.
    view = Utils.findRequiredView(source, R.id.toolbar_out, "method 'onClick'");
    this.toolbarOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_real_name, "method 'onClick'");
    this.realNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mobile_operator, "method 'onClick'");
    this.mobileOperatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person_info, "method 'onClick'");
    this.personInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card_bund, "method 'onClick'");
    this.cardBundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActiveinfoHomeActivity target = this.activity;
    // Reading and then nulling the activity makes unbind one-shot; any later call hits this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.mRealName = null;
    target.mOperator = null;
    target.mPersonInfo = null;
    target.mRealNameImg = null;
    target.mOperatorImg = null;
    target.mPersonInfoImg = null;
    target.mButton = null;

    // Each listener is removed before the view reference is dropped, so the view no longer keeps
    // the anonymous listener that points back at the activity.
    this.commitButtonView.setOnClickListener(null);
    this.commitButtonView = null;
    this.toolbarOutView.setOnClickListener(null);
    this.toolbarOutView = null;
    this.realNameView.setOnClickListener(null);
    this.realNameView = null;
    this.mobileOperatorView.setOnClickListener(null);
    this.mobileOperatorView = null;
    this.personInfoView.setOnClickListener(null);
    this.personInfoView = null;
    this.cardBundView.setOnClickListener(null);
    this.cardBundView = null;

    // The base binding is cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
