package cn.alvirex.card.mvp.home.presenter;

import cn.alvirex.card.mvp.common.model.CommonRepository;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.Bill;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.a.a.a_2;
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
     * Takes no Context; results come back on the passed Message, tagged by amg.
     */
    public PayBackPresenter(a_2 appComponent) {
        super(appComponent.rD().y(CommonRepository.class));
        this.errorHandler = appComponent.rE();
    }

    /**
     * 请求分期账单
     */
    public void loadInstallments(Message message) {
        // The request runs on io, while doOnSubscribe and results run on the main thread. A retry
        // count of 0 means a failure is not requested again.
        amf.installments()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0,2))
                .doOnSubscribe(disposable -> addInstallmentsDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onInstallmentsFinally())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Bill>>(errorHandler){
                    @Override
                    public void onNext(BaseJson<Bill> billBaseJson) {
                        // Success sends "bill_success" with the BaseJson in obj.
                        message.amg = "bill_success";
                        message.obj = billBaseJson;
                        message.tl();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super runs first so errorHandler still reports the error. "bill_false"
                        // is then sent with obj unset.
                        super.onError(t);
                        message.amg = "bill_false";
                        message.tl();
                    }
                });
    }

    private void addInstallmentsDisposable(Disposable disposable) throws Exception {
        aj(disposable);
    }


    /**
     * Empty; doFinally runs it after success, error or disposal.
     */
    private static void onInstallmentsFinally() throws Exception {

    }
}
