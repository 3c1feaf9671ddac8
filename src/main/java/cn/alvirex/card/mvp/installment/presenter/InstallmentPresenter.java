/*
 * Loads installment history, a single installment's detail, its trade list and its contracts from
 * an InstallmentRepository obtained from the app component, and hands each successful response
 * back to a screen through a Message. All four loads share one pipeline. The request runs on the
 * io scheduler and is retried once after a two-second delay. The subscription is registered with
 * the base presenter's addDispose. The result is delivered on the main thread. Errors go to the
 * RxErrorHandler, and onNext is then never called, so on failure no Message reaches the screen.
 */
package cn.alvirex.card.mvp.installment.presenter;

import cn.alvirex.card.mvp.common.model.InstallmentRepository;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.Contracts;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentData;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentList;
import cn.alvirex.card.mvp.common.model.api.entity.TradeLog;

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
 * Each load method fetches one endpoint and passes the response to the screen in the given
 * Message. The string put in str is the key the screen's handleMessage(Message) switches on, so both sides
 * must change together.
 */
public class InstallmentPresenter extends BasePresenter<InstallmentRepository> {

    /**
     * Shared by every ErrorHandleSubscriber below; it receives any error that remains after the
     * retry.
     */
    private RxErrorHandler errorHandler;

    public InstallmentPresenter(AppComponent appComponent) {
        // The repository becomes mModel in the base presenter, and every load calls through it.
        super(appComponent.repositoryManager().createRepository(InstallmentRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
    }

    public void loadHistoryList(Message message) {
        // The source request subscribes on io because that subscribeOn is closest to it. The later
        // subscribeOn(mainThread) runs the doOnSubscribe registration on the main thread.
        // observeOn(mainThread) makes onNext touch views safely.
        mModel.requestHistoryList()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(this::addHistoryDisposable)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(InstallmentPresenter::onHistoryFinally)
                .subscribe(new ErrorHandleSubscriber<BaseJson<InstallmentList>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<InstallmentList> baseJson) {
                        // Must equal the case label in
                        // HistoryInstallmentActivity.handleMessage(Message), or the response is
                        // silently ignored.
                        message.str = "HistoryInstallmentActivity_request_list";
                        message.obj = baseJson;
                        // Delivers the message to the view that passed itself to Message.obtain,
                        // which then runs its handleMessage.
                        message.handleMessageToTarget();
                    }
                });
    }

    private static void onHistoryFinally() throws Exception {

    }

    /**
     * Adds the subscription to the presenter's disposables, so it is disposed along with the
     * presenter.
     */
    private void addHistoryDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }

    /**
     * key becomes str, so the caller chooses which case of its handleMessage(Message) receives the detail.
     */
    public void loadInstallmentDetail(Message message, String id, String key) {
        mModel.installmentDetail(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(this::addDetailDisposable)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(InstallmentPresenter::onDetailFinally)
                .subscribe(new ErrorHandleSubscriber<BaseJson<InstallmentData>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<InstallmentData> baseJson) {
                        // FinishInstallmentActivity passes
                        // "FinishInstallmentActivity_request_detail" here.
                        message.str = key;
                        message.obj = baseJson;
                        message.handleMessageToTarget();
                    }
                });
    }

    private static void onDetailFinally() throws Exception {

    }

    private void addDetailDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }

    public void loadTradeList(Message message, String id) {
        // Same pipeline as loadHistoryList, for the trades of the installment with the given id.
        mModel.tradeList(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(this::addTradeDisposable)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(InstallmentPresenter::onTradeListFinally)
                .subscribe(new ErrorHandleSubscriber<BaseJson<TradeLog>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<TradeLog> baseJson) {
                        // Must equal the case label in FinishInstallmentActivity.handleMessage(Message).
                        message.str = "FinishInstallmentActivity_request_detail_trade_list";
                        message.obj = baseJson;
                        message.handleMessageToTarget();
                    }
                });
    }

    private static void onTradeListFinally() throws Exception {
    }

    private void addTradeDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }

    public void loadContracts(Message message, String id) {
        // Same pipeline, for the contracts of the installment with the given id.
        mModel.contracts(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(this::addContractsDisposable)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(InstallmentPresenter::onContractsFinally)
                .subscribe(new ErrorHandleSubscriber<BaseJson<Contracts>>(errorHandler){
                    @Override
                    public void onNext(BaseJson<Contracts> baseJson) {
                        // Despite its prefix, this label is the one
                        // ContractsActivity.handleMessage(Message) switches on.
                        message.str = "FinishInstallmentActivity_request_contracts";
                        message.obj = baseJson;
                        message.handleMessageToTarget();
                    }
                });
    }

    private static void onContractsFinally()throws Exception {
    }

    private void addContractsDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }


}
