/*
 * Binds the description text view to the success activity's mTextDes field and passes clicks on
 * the next button to its onClick through a debouncing listener. The constructor keeps the button
 * so unbind can later detach its listener. unbind clears the field and the listener, then hands
 * off to the base binding, and throws if called a second time.
 */
package cn.alvirex.card.mvp.activeinfo.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.alvirex.card.R;
import cn.alvirex.card.app.base.BasePageActivity_ViewBinding;

public class ActiveinfoSucessActivity_ViewBinding extends BasePageActivity_ViewBinding {
  /**
   * Null once unbound, which makes a second unbind throw.
   */
  private ActiveinfoSucessActivity activity;

  private View nextButtonView;

  @UiThread
  public ActiveinfoSucessActivity_ViewBinding(final ActiveinfoSucessActivity target, View source) {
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
  }

  @Override
  public void unbind() {
    ActiveinfoSucessActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mTextDes = null;

    // The listener is removed before the reference is dropped, so the button no longer holds a
    // path back to the activity.
    this.nextButtonView.setOnClickListener(null);
    this.nextButtonView = null;

    super.unbind();
  }
}
