/*
 * Requests installment bills from CommonRepository and answers on the passed Message. On success
 * it sets str to "bill_success" with the BaseJson<Bill> in obj; after a failure it sets str to
 * "bill_false". The request runs on io, the callbacks run on the main thread, and the subscription
 * is registered through addDispose.
 */
package cn.alvirex.card.mvp.home.presenter;

import cn.alvirex.card.mvp.common.model.CommonRepository;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.Bill;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 还款 presenter
 */

public class PayBackPresenter extends BasePresenter<CommonRepository> {

    private RxErrorHandler errorHandler;

    /**
     * Takes no Context; results come back on the passed Message, tagged by str.
     */
    public PayBackPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
    }

    /**
     * 请求分期账单
     */
    public void loadInstallments(Message message) {
        // The later subscribeOn on the main thread makes doOnSubscribe run there, while the
        // earlier io one still decides where installments() does its work.
        mModel.installments()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0,2))
                .doOnSubscribe(disposable -> addInstallmentsDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onInstallmentsFinally())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Bill>>(errorHandler){
                    @Override
                    public void onNext(BaseJson<Bill> billBaseJson) {
                        message.str = "bill_success";
                        message.obj = billBaseJson;
                        message.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError hands the failure to errorHandler first; obj is left
                        // untouched on failure.
                        super.onError(t);
                        message.str = "bill_false";
                        message.handleMessageToTarget();
                    }
                });
    }

    /**
     * Fits the Consumer signature that doOnSubscribe takes and registers the subscription.
     */
    private void addInstallmentsDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }


    /**
     * Empty hook run by doFinally whichever way the stream ends.
     */
    private static void onInstallmentsFinally() throws Exception {

    }
}
