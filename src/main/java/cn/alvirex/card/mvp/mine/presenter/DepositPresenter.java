/*
 * Drives the deposit-account actions by turning each one into a single request on DepositModel and
 * reporting success back through the caller's Message. Every request has the same pipeline: the
 * call runs on an io thread, is retried once after a two-second delay, and is observed on the main
 * thread, where the tag and BaseJson response go into the Message and are dispatched. Errors stop
 * at the shared RxErrorHandler, so the Message target hears only about successes. The tag tells
 * the receiving view which action finished, and several methods share a prefix that differs only
 * in the suffix.
 */
package cn.alvirex.card.mvp.mine.presenter;

import android.text.TextUtils;

import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.DepositEntity;
import cn.alvirex.card.mvp.common.model.api.entity.OpenDeposit;
import cn.alvirex.card.mvp.mine.model.DepositModel;

import io.reactivex.Observable;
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
 * Runs every deposit-account request. Each method starts its own request, fills the caller's
 * Message with a tag and the response, and passes its Disposable to addDispose through a per-method
 * helper.
 */
public class DepositPresenter extends BasePresenter<DepositModel> {
    /**
     * Taken from AppComponent in the constructor and handed to every ErrorHandleSubscriber below,
     * so a failed request in any method is reported through this one handler.
     */
    private RxErrorHandler errorHandler;


    /**
     * Only the model and the error handler are set up here; no request starts until one of the
     * public methods is called.
     */
    public DepositPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(DepositModel.class));
        this.errorHandler = appComponent.rxErrorHandler();
    }

    public void openDeposit(Message message, String processor_id, String term, String limit) {
        Observable<BaseJson<OpenDeposit>> observable;
        // TextUtils.isEmpty covers both null and empty, and either one picks the overload that
        // sends no processor_id at all. For example, processor_id null calls
        // requestOpenDeposit(term, limit), while any non-empty id sends all three values.
        if (processor_id == null || TextUtils.isEmpty(processor_id)) {
            observable = mModel.requestOpenDeposit(term, limit);
        } else {
            observable = mModel.requestOpenDeposit(processor_id, term, limit);
        }
        // Both branches feed the same chain, so the overload changes only which query parameters
        // are sent. retryWhen resubscribes upstream, so a failed call is sent again on io.
        // doOnSubscribe sits below retryWhen and so registers one Disposable per openDeposit call,
        // not one per attempt.
        observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> addOpenDepositDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideOpenDepositLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OpenDeposit>>(errorHandler) {
                    // Called at most once per request, because a Retrofit Observable emits a
                    // single response and then completes; a retry that succeeds still produces
                    // only one onNext.
                    @Override
                    public void onNext(BaseJson<OpenDeposit> json) {
                        // The same tag is sent whichever overload ran, so the receiver can't tell
                        // from it whether processor_id was included.
                        message.str = "DepositOpenActivity_open";
                        message.obj = json;
                        // Runs on the main thread because of the observeOn(mainThread) above, so
                        // the target can update views directly.
                        message.handleMessageToTarget();
                    }
                });
    }

    /**
     * Called by doFinally after onComplete or onError on the main thread, or on disposal, and
     * always after onNext has already dispatched any result.
     */
    private void hideOpenDepositLoading() throws Exception {

    }

    /**
     * Each add*Disposable helper only forwards to addDispose, and it runs on the main thread because of
     * subscribeOn(mainThread).
     */
    private void addOpenDepositDisposable(Disposable disposable) throws Exception {
        // addDispose hands the Disposable to the base presenter so it can dispose the request
        // later together with the others.
        addDispose(disposable);
    }

    public void requestDepositInfo(Message message) {
        // Takes no arguments, and its result is the only one here typed BaseJson<DepositEntity>
        // rather than BaseJson<OpenDeposit>.
        mModel.requestDepositInfo().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> addDepositInfoDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideDepositInfoLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<DepositEntity>>(errorHandler) {
                    // This subscriber is typed for DepositEntity, so its onNext places a
                    // BaseJson<DepositEntity> in obj, unlike every other method here.
                    @Override
                    public void onNext(BaseJson<DepositEntity> json) {
                        // The four DepositActivity_ tags (info, change_password, find_password,
                        // logout) share one prefix, so only the suffix separates them, and each
                        // must stay distinct.
                        message.str = "DepositActivity_request_info";
                        message.obj = json;
                        message.handleMessageToTarget();
                    }
                });
    }

    private void hideDepositInfoLoading() throws Exception {

    }

    private void addDepositInfoDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }


    /**
     * processorId reaches the model unchecked; unlike openDeposit, there is no fallback when it is
     * null or empty.
     */
    public void changePassword(Message message, String processorId) {
        mModel.changePassword(processorId).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> addChangePasswordDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideChangePasswordLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OpenDeposit>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<OpenDeposit> json) {
                        message.str = "DepositActivity_request_change_password";
                        message.obj = json;
                        message.handleMessageToTarget();
                    }
                });
    }

    private void hideChangePasswordLoading() throws Exception {

    }

    private void addChangePasswordDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }


    public void findPassword(Message message, String processorId) {
        // Same pipeline as changePassword, differing only in the model call and the tag, so the
        // view can tell a reset from a change only by the tag.
        mModel.findPassword(processorId).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> addFindPasswordDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideFindPasswordLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OpenDeposit>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<OpenDeposit> json) {
                        message.str = "DepositActivity_request_find_password";
                        message.obj = json;
                        message.handleMessageToTarget();
                    }
                });
    }

    private void hideFindPasswordLoading() throws Exception {

    }

    private void addFindPasswordDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }


    public void changeAuth(Message message, String processorId, String term, String limit, int status) {
        // status is a primitive int, so a value is always passed to the model, unlike the String
        // arguments, which may be null.
        mModel.changeAuth(processorId, term, limit, status)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> addChangeAuthDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideChangeAuthLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OpenDeposit>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<OpenDeposit> json) {
                        // Shares the DepositChangeActivity_ prefix with requestBankCardList,
                        // bindCard and setDefault, so the suffix picks the action.
                        message.str = "DepositChangeActivity_request_change_status";
                        message.obj = json;
                        message.handleMessageToTarget();
                    }
                });
    }

    private void hideChangeAuthLoading() throws Exception {

    }

    private void addChangeAuthDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }

    public void requestBankCardList(Message message, String processor_id) {
        // Unlike BankCardPresenter's list request, this one needs processor_id, returns
        // BaseJson<OpenDeposit> and is tagged for DepositChangeActivity.
        mModel.requestBankCardList(processor_id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> addBankCardListDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideBankCardListLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OpenDeposit>>(errorHandler) {
                    // The subscriber stays typed BaseJson<OpenDeposit> even for this card list, to
                    // match the model call's result.
                    @Override
                    public void onNext(BaseJson<OpenDeposit> json) {
                        message.str = "DepositChangeActivity_request_bank_card_list";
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

    public void bindCard(Message message, String processor_id) {
        // Only processor_id is sent, so no particular card is chosen here.
        mModel.bindCard(processor_id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> addBindCardDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideBindCardLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OpenDeposit>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<OpenDeposit> json) {
                        message.str = "DepositChangeActivity_request_bank_card_bind";
                        message.obj = json;
                        message.handleMessageToTarget();
                    }
                });
    }

    private void hideBindCardLoading() throws Exception {

    }

    private void addBindCardDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }

    public void queryBankInfo(Message message, String processor_id, String cabc_id) {
        // cabc_id names the card to read. The tag shares the DepositCompletionActivity_ prefix
        // with completeInfo's, so results for both reach a view under that prefix.
        mModel.queryBankInfo(processor_id, cabc_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> addQueryBankInfoDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideQueryBankInfoLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OpenDeposit>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<OpenDeposit> json) {
                        message.str = "DepositCompletionActivity_request_bank_card_info";
                        message.obj = json;
                        message.handleMessageToTarget();
                    }
                });
    }

    private void hideQueryBankInfoLoading() throws Exception {

    }

    private void addQueryBankInfoDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }


    public void completeInfo(Message message, String processor_id, String card_id, String card_phone, String bank_no) {
        // Arguments are passed by position in the order processor_id, card_id, card_phone,
        // bank_no. The model call must keep that order, because all four are Strings and a swap
        // would still compile.
        mModel.completeInfo(processor_id, card_id, card_phone, bank_no).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> addCompleteInfoDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideCompleteInfoLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OpenDeposit>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<OpenDeposit> json) {
                        message.str = "DepositCompletionActivity_request_bank_complete_card_info";
                        message.obj = json;
                        message.handleMessageToTarget();
                    }
                });
    }

    private void hideCompleteInfoLoading() throws Exception {

    }

    private void addCompleteInfoDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }

    /**
     * Argument order differs from completeInfo: here bank_no comes before card_mobile, while
     * completeInfo takes card_phone before bank_no.
     */
    public void setDefault(Message message, String processor_id, String card_id, String bank_no, String card_mobile) {
        // card_id stays second, after processor_id, just as in completeInfo; only the last two
        // arguments trade places.
        mModel.setDefault(processor_id, card_id, bank_no, card_mobile).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> addSetDefaultDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideSetDefaultLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OpenDeposit>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<OpenDeposit> json) {
                        // The setDefault result is tagged like the list and bind results of the
                        // same screen, differing only in the bank_card_default suffix.
                        message.str = "DepositChangeActivity_request_bank_card_default";
                        message.obj = json;
                        message.handleMessageToTarget();
                    }
                });
    }

    private void hideSetDefaultLoading() throws Exception {

    }

    private void addSetDefaultDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }

    /**
     * Unlike the other methods, the caller supplies the tag as what, and it is copied into str
     * unchanged, including when it is null.
     */
    public void changeBankCardMobile(Message message, String processor_id, String cabc_id, String card_mobile, String what) {
        // Arguments go to mModel.changeCardMobile in the order processor_id, cabc_id, card_mobile,
        // where cabc_id identifies the card, as in queryBankInfo.
        mModel.changeCardMobile(processor_id, cabc_id, card_mobile).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> addChangeBankCardMobileDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideChangeBankCardMobileLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OpenDeposit>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<OpenDeposit> json) {
                        // what is a captured parameter of the enclosing method and is effectively
                        // final, so the value read here when onNext runs is the one given when the
                        // request started.
                        message.str = what;
                        message.obj = json;
                        message.handleMessageToTarget();
                    }
                });
    }

    private void hideChangeBankCardMobileLoading() throws Exception {

    }

    private void addChangeBankCardMobileDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }

    /**
     * processor_id, user_name and phone_no are passed to the model as given, with no checks
     * here.
     */
    public void changeMobile(Message message, String processor_id, String user_name, String phone_no) {
        // Callers of this presenter pass no change_type; only processor_id, user_name and phone_no
        // leave this method.
        mModel.changeMobile(processor_id, user_name, phone_no).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> addChangeMobileDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideChangeMobileLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OpenDeposit>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<OpenDeposit> json) {
                        message.str = "DepositChangeMobileActivity_request_change_mobile";
                        message.obj = json;
                        message.handleMessageToTarget();
                    }
                });
    }

    private void hideChangeMobileLoading() throws Exception {

    }

    private void addChangeMobileDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }

    public void logout(Message message, String processor_id) {
        // Dispatches DepositActivity_request_logout on success; a failure reaches only
        // errorHandler, so the view gets no Message for a failed logout.
        mModel.logout(processor_id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> addLogoutDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLogoutLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OpenDeposit>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<OpenDeposit> json) {
                        message.str = "DepositActivity_request_logout";
                        message.obj = json;
                        message.handleMessageToTarget();
                    }
                });
    }

    private void hideLogoutLoading() throws Exception {

    }

    private void addLogoutDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }
}
