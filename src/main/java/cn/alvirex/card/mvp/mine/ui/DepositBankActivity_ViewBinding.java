/*
 * Binds DepositBankActivity's title, list and empty-layout views by id after the base class binds
 * its own views, failing if any required view is absent. unbind clears these fields and the stored
 * target before the base unbinds, so a second unbind throws.
 */
package cn.alvirex.card.mvp.mine.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity_ViewBinding;

public class DepositBankActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DepositBankActivity target;

  @UiThread
  public DepositBankActivity_ViewBinding(DepositBankActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_deposit_bank_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.no_deposit_bank_layout, "field 'mEmptyLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DepositBankActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;

    super.unbind();
  }
}
