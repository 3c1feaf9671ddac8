/*
 * Connects HomeActivity's fields and click handling to views in the inflated layout, and undoes
 * it. The constructor looks up four required views by id, assigns them to the activity's fields,
 * and routes clicks on the two clickable ones to HomeActivity.onClick through debouncing
 * listeners. It keeps its own references to those two views so that unbind can detach their
 * listeners. unbind clears the activity fields and listeners and then hands over to the base
 * binding.
 */
package cn.alvirex.card.mvp.home.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BaseActivity_ViewBinding;
import cn.alvirex.card.app.widght.boottombar.BottomBarView;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeActivity target;

  private View yindaoPageView;

  private View continueRemindView;

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    // The base binding runs first, so the fields it owns are set before this class adds
    // HomeActivity's own.
    super(target, source);

    this.target = target;

    View view;
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBarView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ymj_title, "field 'mTitle'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rl_yindao_page, "field 'mYindaoPage' and method 'onClick'");
    target.mYindaoPage = Utils.castView(view, R.id.rl_yindao_page, "field 'mYindaoPage'", RelativeLayout.class);
    // This separate reference is needed because unbind nulls the activity field before it removes
    // the listener.
    yindaoPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_yindao_continue_remind, "field 'mContuneRemindLayout' and method 'onClick'");
    target.mContuneRemindLayout = Utils.castView(view, R.id.home_yindao_continue_remind, "field 'mContuneRemindLayout'", FrameLayout.class);
    continueRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second call fails here because the first call nulled target, so unbind may run at most
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomBar = null;
    target.mTitle = null;
    target.mYindaoPage = null;
    target.mContuneRemindLayout = null;

    yindaoPageView.setOnClickListener(null);
    yindaoPageView = null;
    continueRemindView.setOnClickListener(null);
    continueRemindView = null;

    // The base class is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
