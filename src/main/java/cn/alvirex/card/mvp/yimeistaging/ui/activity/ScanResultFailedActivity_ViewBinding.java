package cn.alvirex.card.mvp.yimeistaging.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity_ViewBinding;

/**
 * Butter Knife binding for ScanResultFailedActivity. After the base binding, the constructor finds
 * five required views in source: the toolbar title, the result icon, the title, the source text
 * and the service phone text. It stores each one in the matching activity field. unbind() clears
 * all five fields once, throws if called again, and then hands off to the base unbind.
 */
public class ScanResultFailedActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScanResultFailedActivity target;

  @UiThread
  public ScanResultFailedActivity_ViewBinding(ScanResultFailedActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if a view with that id is missing or has another type. The
    // quoted name appears only in that error message.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.miv_scan_fiald = Utils.findRequiredViewAsType(source, R.id.iv_scan_fiald, "field 'miv_scan_fiald'", ImageView.class);
    target.mtv_scan_title = Utils.findRequiredViewAsType(source, R.id.tv_scan_title, "field 'mtv_scan_title'", TextView.class);
    target.mtv_scan_src = Utils.findRequiredViewAsType(source, R.id.tv_scan_src, "field 'mtv_scan_src'", TextView.class);
    target.mPhoneServer = Utils.findRequiredViewAsType(source, R.id.tv_phone_server, "field 'mPhoneServer'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanResultFailedActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails fast instead of
    // clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.miv_scan_fiald = null;
    target.mtv_scan_title = null;
    target.mtv_scan_src = null;
    target.mPhoneServer = null;

    super.unbind();
  }
}
