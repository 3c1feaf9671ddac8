/*
 * Loads the bound bank card list and passes the response to a view through a Message tagged for
 * the bank card list. The request runs on an io thread with one retry after two seconds, and the
 * result is delivered on the main thread. Failures are handled by the RxErrorHandler instead of
 * the Message. onDestroy releases the handler after the base presenter's own cleanup, so requests
 * belong between construction and destroy.
 */
package cn.alvirex.card.mvp.mine.presenter;

import cn.alvirex.card.mvp.common.model.api.entity.BankCard;
import cn.alvirex.card.mvp.common.model.api.entity.BankCardResponse;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.mine.model.BankCardModel;
import cn.alvirex.card.mvp.mine.ui.adapter.BankCardAdapter;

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

public class BankCardPresenter extends BasePresenter<BankCardModel> {
    private RxErrorHandler errorHandler;
    private BankCardAdapter adapter;
    private List<BankCard> cards;

    public BankCardPresenter(BankCardAdapter adapter, AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(BankCardModel.class));
        this.adapter = adapter;
        this.cards = adapter.getInfos();
        this.errorHandler = appComponent.rxErrorHandler();
    }

    public void requestBankCardList(Message message) {
        // doOnSubscribe is placed after retryWhen, so the Disposable is added to the base
        // presenter once per call even when the request is retried.
        mModel.requestBankCardList().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> addBankCardListDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideBankCardListLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<BankCardResponse>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<BankCardResponse> json) {
                        // str and obj are both set before handleMessageToTarget() runs.
                        message.str = "BankCardActivity_request_list";
                        message.obj = json;
                        message.handleMessageToTarget();
                    }
                });
    }

    private void hideBankCardListLoading() throws Exception {

    }

    private void addBankCardListDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped only after super.onDestroy() has run, so the base cleanup goes first;
        // requestBankCardList reads this field, so it must not be called after destroy.
        this.errorHandler = null;
    }
}
