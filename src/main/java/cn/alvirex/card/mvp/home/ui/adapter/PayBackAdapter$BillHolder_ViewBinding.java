/*
 * Connects a PayBackAdapter.BillHolder to its row view with ButterKnife. The constructor looks up
 * thirteen ids under the given view, checks each one's type and assigns it to the matching holder
 * field. unbind later sets the same fields back to null and can run only once.
 */
package cn.alvirex.card.mvp.home.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvirex.card.R;

/**
 * Fills the holder's view fields from the row view. Every id is required, so a row layout missing
 * any one of them fails in this constructor.
 */
public class PayBackAdapter$BillHolder_ViewBinding implements Unbinder {
  private PayBackAdapter.BillHolder target;

  @UiThread
  public PayBackAdapter$BillHolder_ViewBinding(PayBackAdapter.BillHolder target, View source) {
    // The holder is kept only so that unbind can reach it later.
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDateF = Utils.findRequiredViewAsType(source, R.id.tv_date_first, "field 'tvDateF'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    // The id and the field share the spelling linearlauout, so a rename has to change both.
    target.linearlauout = Utils.findRequiredViewAsType(source, R.id.linearlauout, "field 'linearlauout'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvBillStatus = Utils.findRequiredViewAsType(source, R.id.tv_bill_status, "field 'tvBillStatus'", TextView.class);
    // The id tv_over feeds the field tvBOver, so here the id and field names differ.
    target.tvBOver = Utils.findRequiredViewAsType(source, R.id.tv_over, "field 'tvBOver'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayBackAdapter.BillHolder target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views. After this, bindBill
    // would fail on the first field it touches.
    target.tvName = null;
    target.tvDateF = null;
    target.tvDesc = null;
    target.tvMore = null;
    target.linearlauout = null;
    target.tvNum = null;
    target.tvDate = null;
    target.tvPay = null;
    target.tvMoney = null;
    target.tvStatus = null;
    target.tvBillStatus = null;
    target.tvBOver = null;
    target.rlBottom = null;
  }
}
