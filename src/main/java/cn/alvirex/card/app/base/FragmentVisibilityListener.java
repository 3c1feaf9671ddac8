package cn.alvirex.card.app.base;

import android.os.Bundle;

import me.jessyan.art.base.delegate.h;
import me.jessyan.art.mvp.b_2;

/**
 * Adds a callback for a fragment shown again, with its saved state.
 */
public interface FragmentVisibilityListener<P extends b_2> extends h<P> {
  /**
   * 界面重新显示时调用
   */

  void onVisible(Bundle savedInstanceState);
}
