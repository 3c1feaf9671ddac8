/*
 * Binds the description text view and two clickable views, the next button and the toolbar back
 * view, to the certification success activity. Clicks on either view are passed to its onClick
 * through debouncing listeners, and the activity tells them apart by id. unbind reverses the
 * constructor: it clears the field, removes both listeners, then clears the base binding, and
 * throws if already cleared.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity_ViewBinding;

public class CertificationSucessActivity_ViewBinding extends BasePageActivity_ViewBinding {
  private CertificationSucessActivity activity;

  private View nextButtonView;
  /**
   * Both clickable views are kept only so unbind can detach their listeners.
   */
  private View toolbarBackView;

  @UiThread
  public CertificationSucessActivity_ViewBinding(final CertificationSucessActivity target,
      View source) {
    super(target, source);

    this.activity = target;

    target.mTextDes =
        Utils.findRequiredViewAsType(source, R.id.tv_sucess_des, "field 'mTextDes'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.active_sucess_next, "method 'onClick'");
    this.nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the toolbar_back view that the activity's second click case handles by tracking and
    // finishing.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    this.toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CertificationSucessActivity target = this.activity;
    // A cleared activity reference means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mTextDes = null;

    this.nextButtonView.setOnClickListener(null);
    this.nextButtonView = null;
    this.toolbarBackView.setOnClickListener(null);
    this.toolbarBackView = null;

    // The base binding is cleared last, mirroring the constructor, which bound it first.
    super.unbind();
  }
}
