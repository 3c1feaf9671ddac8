/*
 * Base fragment for MVP screens. Subclasses build their view through createView(). If no presenter
 * was injected, one is obtained once view state is restored. Whenever the fragment is shown again
 * after being hidden, the last restored state bundle is passed to onVisible(). It also keeps the
 * attaching context and lazily builds a fragment-scoped cache.
 */
package cn.alvirex.card.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.jessyan.art.mvp.IPresenter;

/**
 * 带mvp的基类
 */

public abstract class BaseFragment<P extends IPresenter> extends Fragment implements FragmentVisibilityListener<P> {
  /**
   * Set through setPresenter(), or by obtainPresenter() after view state is restored if still null.
   */
  protected P presenter;
  protected final String TAG = this.getClass().getSimpleName();
  private me.jessyan.art.integration.cache.Cache<String, Object> cache;
  protected Context mContext;
  /**
   * Bundle from the last onViewStateRestored; null on a first creation.
   */
  Bundle savedState;

  @NonNull
  @Override
  public synchronized me.jessyan.art.integration.cache.Cache<String, Object> provideCache() {
    if (cache == null) {
      // Uses getActivity(), so the cache must be requested while the fragment is attached.
      cache = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getActivity()).cacheFactory().build(me.jessyan.art.integration.cache.CacheType.FRAGMENT_CACHE);
    }
    return cache;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Layout creation is left to the subclass through createView().
    return createView(inflater, container, savedInstanceState);//比onActivityCreated先执行
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context != null) {
      mContext = context;
    } else {
      // Falls back to the host activity when no context is passed.
      mContext = getActivity();
    }
  }

  @Override
  public void setPresenter(P presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    this.savedState = savedInstanceState;
    if (presenter == null) presenter = obtainPresenter();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // onHiddenChanged fires only for show and hide changes, not on the first add, so onVisible is
    // not called when the fragment first appears.
    if (!hidden) {
      onVisible(savedState);
    }
  }

  @Override
  public boolean useEventBus() {
    return true;
  }
}
