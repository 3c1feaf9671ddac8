/*
 * Connects CertificationActivity to its inflated layout. The constructor looks up the card-number
 * and name fields and the certification button, and routes button clicks to the activity's onClick
 * through a debouncing listener that filters rapid repeat clicks. unbind undoes all of this and
 * may run only once per binding.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity.realname;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity_ViewBinding;
import cn.alvirex.card.app.widght.ClearEditText;

public class CertificationActivity_ViewBinding extends BasePageActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value means the binding is already
   * cleared.
   */
  private CertificationActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View certificationButtonView;

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mNum = Utils.findRequiredViewAsType(source, R.id.tv_Certification_cardnum, "field 'mNum'", ClearEditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_Certification_name, "field 'mName'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.certification_button, "method 'onClick'");
    certificationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CertificationActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNum = null;
    target.mName = null;

    certificationButtonView.setOnClickListener(null);
    certificationButtonView = null;

    super.unbind();
  }
}
