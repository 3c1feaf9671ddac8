/*
 * Loads the loans that can be cancelled and sends a cancel request for one installment, both
 * through LoanCancelModel. Each request runs on an IO thread, is retried once on error, registers
 * its subscription with the presenter and delivers on the main thread. The BaseJson reply is put
 * into the caller's Message under a tag string and handed to the target view, which switches on
 * that tag. Errors go to the RxErrorHandler instead, so no message is sent for them.
 */
package cn.alvirex.card.mvp.mine.presenter;

import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.LoanCancel;
import cn.alvirex.card.mvp.mine.model.LoanCancelModel;
import cn.alvirex.card.mvp.mine.ui.adapter.LoanCancelAdapter;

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

public class LoanCancelPresenter extends BasePresenter<LoanCancelModel> {
  private RxErrorHandler errorHandler;
  private LoanCancelAdapter adapter;
  private List<LoanCancel.LoanCancelItem> items;

  public LoanCancelPresenter(LoanCancelAdapter adapter, AppComponent appComponent) {
    // The model comes from the app's repository manager and is what the request methods reach as
    // mModel.
    super(appComponent.repositoryManager().createRepository(LoanCancelModel.class));
    this.adapter = adapter;
    this.items = adapter.getInfos();
    this.errorHandler = appComponent.rxErrorHandler();
  }

  public void requestCancelList(final Message message) {
    mModel.requestCanCancelList()
        .subscribeOn(Schedulers.io())
        .retryWhen(new RetryWithDelay(1, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
        .doOnSubscribe(disposable -> addListSubscription(disposable))
        .subscribeOn(AndroidSchedulers.mainThread())//在主线程中对disposable进行subscribe,所以doOnSubscribe在主线程中执行
        .observeOn(AndroidSchedulers.mainThread())//下面的代码在主线程中执行
        .doFinally(() -> onListFinally())
        .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {

          @Override
          public void onNext(BaseJson baseJson) {
            // The raw BaseJson goes to the typed handleResult unchecked; the view later casts its
            // data to LoanCancel.
            handleResult(baseJson);
          }

          public void handleResult(BaseJson<LoanCancel> baseJson) {
            // The tag must equal the case in CancelLoanActivity.handleMessage, or the reply is
            // ignored there.
            message.str = "CancelLoanActivity_request_list";
            message.obj = baseJson;
            message.handleMessageToTarget();
          }
        });
  }

  private void addListSubscription(Disposable disposable) throws Exception {
    // addDispose registers the subscription with the presenter, so it can be disposed along with
    // the presenter.
    addDispose(disposable);
  }

  /**
   * Runs through doFinally once the request completes, fails or is disposed; it does nothing.
   */
  private static void onListFinally() throws Exception {
  }

  /**
   * installment_id goes to the model as given, and the reply body is not read here; the view
   * checks only its success status.
   */
  public void cancelLoan(final Message message, String installment_id) {
    mModel.cancel(installment_id)
        .subscribeOn(Schedulers.io())
        .retryWhen(new RetryWithDelay(1, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
        .doOnSubscribe(disposable -> addCancelSubscription(disposable))
        .subscribeOn(AndroidSchedulers.mainThread())//在主线程中对disposable进行subscribe,所以doOnSubscribe在主线程中执行
        .observeOn(AndroidSchedulers.mainThread())//下面的代码在主线程中执行
        .doFinally(() -> onCancelFinally())
        .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {

          @Override
          public void onNext(BaseJson baseJson) {
            handleResult(baseJson);
          }

          public void handleResult(BaseJson<Object> baseJson) {
            // This tag differs from the list tag so that the view can tell a cancel reply from a
            // list reply.
            message.str = "CancelLoanActivity_request_cancel";
            message.obj = baseJson;
            message.handleMessageToTarget();
          }
        });

  }

  private void addCancelSubscription(Disposable disposable) throws Exception {
    addDispose(disposable);
  }

  private static void onCancelFinally() throws Exception {
  }
}
