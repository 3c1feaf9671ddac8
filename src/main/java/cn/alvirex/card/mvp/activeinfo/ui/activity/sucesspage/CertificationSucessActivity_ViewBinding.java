/*
 * Connects CertificationSucessActivity to its layout. It binds the description TextView and routes
 * clicks on the next and toolbar back buttons to the activity's single onClick, which tells them
 * apart by view id. Each listener is debounced to drop rapid repeat clicks. unbind detaches both
 * listeners and clears the field, and it may run only once.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity.sucesspage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity_ViewBinding;

public class CertificationSucessActivity_ViewBinding extends BasePageActivity_ViewBinding {
  /**
   * Nulled by unbind, so a second call sees null and throws.
   */
  private CertificationSucessActivity target;

  /**
   * Held so unbind can remove its listener.
   */
  private View nextView;

  /**
   * Held so unbind can remove its listener.
   */
  private View backView;

  @UiThread
  public CertificationSucessActivity_ViewBinding(final CertificationSucessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTextDes = Utils.findRequiredViewAsType(source, R.id.tv_sucess_des, "field 'mTextDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.active_sucess_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The local view is reused for the second button; the fields keep each one for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CertificationSucessActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextDes = null;

    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
