/*
 * Connects ApplyLoanActivity's view fields to views found by id in the given source, and routes
 * clicks on the submit button and the detail text to its onViewClicked. Each required lookup
 * throws when the id is missing or the view has the wrong type, naming the quoted field in the
 * message. unbind clears every field and both click listeners, and a second call throws.
 */
package cn.alvirex.card.mvp.apply.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity_ViewBinding;

public class ApplyLoanActivity_ViewBinding extends BasePageActivity_ViewBinding {
  /**
   * Held only until unbind, which sets it to null; a null value marks the bindings as cleared.
   */
  private ApplyLoanActivity activity;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View buttonView;

  private View detailView;

  @UiThread
  public ApplyLoanActivity_ViewBinding(ApplyLoanActivity target, View source) {
    // The parent binding receives the same target and source before this class binds its own
    // fields.
    super(target, source);

    this.activity = target;

    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.tvRv1 = Utils.findRequiredViewAsType(source, R.id.tv_rv1, "field 'tvRv1'", TextView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.tvRv2 = Utils.findRequiredViewAsType(source, R.id.tv_rv2, "field 'tvRv2'", TextView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    target.recyclerView4 = Utils.findRequiredViewAsType(source, R.id.recyclerView4, "field 'recyclerView4'", RecyclerView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.login_cb_agreement, "field 'cbAgreement'", CheckBox.class);
    View view;
    // Found as a plain View first so the one reference can be cast into the field, stored for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, which limits
    // duplicate confirmations from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.RelativeLayout1 = Utils.findRequiredViewAsType(source, R.id.RelativeLayout1, "field 'RelativeLayout1'", RelativeLayout.class);
    target.RelativeLayout2 = Utils.findRequiredViewAsType(source, R.id.RelativeLayout2, "field 'RelativeLayout2'", RelativeLayout.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.linearlauout3 = Utils.findRequiredViewAsType(source, R.id.linearlauout3, "field 'linearlauout3'", LinearLayout.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
    target.linearlauout4 = Utils.findRequiredViewAsType(source, R.id.linearlauout4, "field 'linearlauout4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyLoanActivity target = this.activity;
    // A second unbind finds the activity already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.recyclerView1 = null;
    target.tvRv1 = null;
    target.recyclerView2 = null;
    target.tvRv2 = null;
    target.recyclerView3 = null;
    target.recyclerView4 = null;
    target.cbAgreement = null;
    target.button = null;
    target.RelativeLayout1 = null;
    target.RelativeLayout2 = null;
    target.tvTitle3 = null;
    target.linearlauout3 = null;
    target.tvTitle4 = null;
    target.linearlauout4 = null;
    target.tvDetail = null;

    // Removing the listeners stops the views from calling into the target after unbinding.
    buttonView.setOnClickListener(null);
    buttonView = null;
    detailView.setOnClickListener(null);
    detailView = null;

    // The parent is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
