/*
 * Fragment contract with a callback for when a hidden fragment is shown again, receiving its saved
 * state.
 */
package cn.alvirex.card.app.base;

import android.os.Bundle;

import me.jessyan.art.base.delegate.IFragment;
import me.jessyan.art.mvp.IPresenter;

public interface FragmentVisibilityListener<P extends IPresenter> extends IFragment<P> {
  /**
   * 界面重新显示时调用
   */

  void onVisible(Bundle savedInstanceState);
}
