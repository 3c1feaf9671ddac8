/*
 * Base for screens with a toolbar. On top of BaseActivity it adds bound title, back and right-side
 * toolbar views, an empty initData() default, a title setter that does nothing while the title
 * view is unbound, and a helper that hides the soft keyboard for a given view.
 */
package cn.alvirex.card.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvirex.card.R;

import me.jessyan.art.mvp.IPresenter;

/**
 * 带标题的baseactivity
 */
public abstract class BasePageActivity<P extends IPresenter> extends BaseActivity<P> {

  @BindView(R.id.toolbar_title)
  public TextView mTitle;
  @BindView(R.id.toolbar_out)
  RelativeLayout mToolbarOut;
  @BindView(R.id.toolbar_right)
  RelativeLayout mToolbarRight;
  @BindView(R.id.tv_toolbar_right)
  TextView mToolbarRightText;

  @Override
  public void initData(@Nullable Bundle state) {
  }

  public void setTitle(String title) {
    if (mTitle != null)
      mTitle.setText(title + "");
  }

  public void hideSoftKeyboard(View view) {
    if (view == null) return;
    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Flags of 0 hide the keyboard however it was opened.
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }
}
