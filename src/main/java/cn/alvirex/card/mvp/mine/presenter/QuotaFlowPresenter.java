/*
 * Requests the quota flow records through QuotaModel and hands the BaseJson reply to the view in a
 * Message tagged QuotaFlowActivity_request_list. The request runs on an IO thread, retries once on
 * error, registers its subscription for disposal by the presenter and delivers on the main thread.
 * Failures go to the RxErrorHandler and send no message. The adapter and its item list are kept in
 * fields, but this code never reads them.
 */
package cn.alvirex.card.mvp.mine.presenter;

import android.util.Log;

import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.FlowItem;
import cn.alvirex.card.mvp.common.model.api.entity.QuotaFlow;
import cn.alvirex.card.mvp.mine.model.QuotaModel;
import cn.alvirex.card.mvp.mine.ui.adapter.QuotaFlowAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class QuotaFlowPresenter extends BasePresenter<QuotaModel> {
  private RxErrorHandler errorHandler;
  private QuotaFlowAdapter adapter;
  private List<FlowItem> items;

  public QuotaFlowPresenter(QuotaFlowAdapter adapter, AppComponent appComponent) {
    // The model is built by the app's repository manager and used below as mModel.
    super(appComponent.repositoryManager().createRepository(QuotaModel.class));
    this.adapter = adapter;
    this.items = adapter.getInfos();
    this.errorHandler = appComponent.rxErrorHandler();
  }

  public void requestQuotaFlow(final Message message) {
    Log.e("TAG_Response", "=============requestApplyList============");
    mModel.quotaFlow()
        .subscribeOn(Schedulers.io())
        .retryWhen(new RetryWithDelay(1, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
        .doOnSubscribe(disposable -> addQuotaSubscription(disposable))
        .subscribeOn(AndroidSchedulers.mainThread())//在主线程中对disposable进行subscribe,所以doOnSubscribe在主线程中执行
        .observeOn(AndroidSchedulers.mainThread())//下面的代码在主线程中执行
        .doFinally(() -> onQuotaFinally())
        .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {

          @Override
          public void onNext(BaseJson baseJson) {
            // The raw reply is passed on unchecked, and its data is expected to be a QuotaFlow.
            handleResult(baseJson);
          }

          public void handleResult(BaseJson<QuotaFlow> baseJson) {
            // The receiving view must switch on this same tag to get the flow data.
            message.str = "QuotaFlowActivity_request_list";
            message.obj = baseJson;
            message.handleMessageToTarget();
          }
        });
  }

  private void addQuotaSubscription(Disposable disposable) throws Exception {
    // Registers the subscription with the presenter so that it can be disposed with it.
    addDispose(disposable);
  }

  /**
   * Called through doFinally on completion, error or disposal; it has no body.
   */
  private static void onQuotaFinally() throws Exception {
  }
}
