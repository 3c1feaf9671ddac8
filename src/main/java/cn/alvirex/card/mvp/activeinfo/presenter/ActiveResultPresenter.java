/*
 * Loads the activation result through ActiveModel and delivers it to the view as a Message. The
 * constructor takes the repository and the RxErrorHandler from the AppComponent. fetchActiveResult
 * runs the request on an IO thread and observes it on the main thread. On each emitted item it
 * fills the caller's Message with a fixed str key and the result, then dispatches it. Errors go
 * only to the RxErrorHandler; no Message is sent on failure.
 */
package cn.alvirex.card.mvp.activeinfo.presenter;

import cn.alvirex.card.mvp.activeinfo.model.ActiveModel;
import cn.alvirex.card.mvp.common.model.api.entity.ActiveResult;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ActiveResultPresenter extends BasePresenter<ActiveModel> {

  private RxErrorHandler errorHandler;

  public ActiveResultPresenter(AppComponent appComponent) {
    super(appComponent.repositoryManager().createRepository(ActiveModel.class));
    this.errorHandler = appComponent.rxErrorHandler();
  }

  /**
   * 加载激活结果
   */
  public void fetchActiveResult(final Message message) {
    mModel.active_result()
        .subscribeOn(Schedulers.io())
        .retryWhen(new RetryWithDelay(0, 2))
        .doOnSubscribe(disposable -> {
          addDispose(disposable);
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {
        })
        .subscribe(new ErrorHandleSubscriber(errorHandler) {
          @Override
          public void onNext(Object o) {
            // The cast assumes the model emits BaseJson<ActiveResult>; any other item type throws
            // ClassCastException here.
            handleResult((BaseJson<ActiveResult>) o);
          }

          public void handleResult(BaseJson<ActiveResult> activeResultBaseJson) {
            message.str = "ActiveResultActivity_active_result_info";
            message.obj = activeResultBaseJson;
            message.handleMessageToTarget();
          }
        });
  }
}
