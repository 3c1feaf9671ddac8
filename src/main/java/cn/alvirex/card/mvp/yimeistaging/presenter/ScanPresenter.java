/*
 * Presenter over CommonRepository that logs when its lifecycle owner reaches ON_CREATE and, on
 * destroy, runs the base cleanup and then drops its references to a user list, a context and an
 * error handler.
 */
package cn.alvirex.card.mvp.yimeistaging.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;

import timber.log.Timber;

import cn.alvirex.card.mvp.common.model.CommonRepository;
import cn.alvirex.card.mvp.common.model.api.entity.User;

import java.util.List;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ScanPresenter extends BasePresenter<CommonRepository> {

  private List<User> users;
  private Context mContext;
  private RxErrorHandler rxErrorHandler;

  /**
   * Called through the lifecycle annotation only if the presenter has been registered as an
   * observer of a lifecycle owner.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  void onCreate() {
    Timber.d("onCreate");
  }

  @Override
  public void onDestroy() {
    // Base cleanup runs first, while the fields are still set; the references are cleared only
    // afterwards.
    super.onDestroy();
    this.users = null;
    this.rxErrorHandler = null;
    this.mContext = null;
  }
}
