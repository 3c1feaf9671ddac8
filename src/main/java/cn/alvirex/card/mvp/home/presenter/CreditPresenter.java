/*
 * Loads home info, home messages and a certificate check from CommonRepository and returns each
 * result to the view through the Message it was given. All three loaders build the same Rx chain.
 * The request runs on the io scheduler and the subscription is handed to addDispose. onNext then
 * runs on the main thread, writes str and obj and sends the Message. loadHomeInfo tags its result
 * with the caller's tag while the other two use fixed str values, so the receiver tells the
 * results apart by str.
 */
package cn.alvirex.card.mvp.home.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;

import cn.alvirex.card.mvp.common.model.CommonRepository;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.Home;
import cn.alvirex.card.mvp.common.model.api.entity.HomeMessage;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Each success fills the passed Message's str tag and obj and calls handleMessageToTarget(). Failures go only to
 * errorHandler, and the Message is not sent.
 */
public class CreditPresenter extends BasePresenter<CommonRepository> {

    private RxErrorHandler errorHandler;
    private RxPermissions permissions;
    private Context mContext;

    /**
     * The repository and the error handler both come from the AppComponent passed in.
     */
    public CreditPresenter(AppComponent appComponent,
                           Context mContext,
                           RxPermissions permissions) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.permissions = permissions;
        this.permissions = permissions;
        this.mContext = mContext;
    }

    /**
     * Runs when an observed lifecycle reaches ON_CREATE; it only logs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        Timber.d("onCreate");
    }

    /**
     * 加载--HomeInfo----主页信息
     *
     * @param message
     * @param tag
     */
    public void loadHomeInfo(Message message, final String tag) {
        // Of the two subscribeOn calls, the io one sits nearest the source and decides where
        // requestHomeInfo runs. The later main-thread one governs the operators between them, so
        // doOnSubscribe and addDispose run on the main thread. observeOn then delivers onNext on
        // the main thread.
        mModel.requestHomeInfo()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))  //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> addHomeInfoDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onHomeInfoFinally())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Home>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Home> homeProductBaseJson) {
                        message.str = tag;
                        message.obj = homeProductBaseJson;
                        message.handleMessageToTarget();
                    }
                });
    }

    /**
     * Declared to throw Exception so it fits the RxJava Consumer that doOnSubscribe takes; it only
     * registers the subscription with addDispose.
     */
    private void addHomeInfoDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }

    /**
     * Empty hook that doFinally runs after success, error or disposal.
     */
    private static void onHomeInfoFinally() throws Exception {

    }

    /**
     * 加载--HOME_FRAGMNET---后台消息
     *
     * @param message
     */
    public void loadHomeMessage(Message message) {
        // Uses the same threading as loadHomeInfo: network work on io, with doOnSubscribe and
        // onNext on the main thread.
        mModel.home_message()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))  //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> addHomeMessageDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onHomeMessageFinally())
                .subscribe(new ErrorHandleSubscriber<BaseJson<HomeMessage>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<HomeMessage> homeProductBaseJson) {
                        // Fixed tag; the receiver has to match this exact spelling.
                        message.str = "credit_fragmnet_message";
                        message.obj = homeProductBaseJson;
                        message.handleMessageToTarget();
                    }
                });
    }

    private void addHomeMessageDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }

    private static void onHomeMessageFinally() throws Exception {

    }

    /**
     * 加载--检查--CheckCertificate
     *
     * @param message
     */
    public void loadCertificate(Message message) {
        mModel.checkCertificate()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))  //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> addCertificateDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onCertificateFinally())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> homeProductBaseJson) {
                        // The payload type is BaseJson<Object>, so the receiver has to cast obj
                        // without a typed body.
                        message.str = "credit_fragmnet_check_certificate";
                        message.obj = homeProductBaseJson;
                        message.handleMessageToTarget();
                    }
                });
    }

    /**
     * Registers the certificate request's subscription through addDispose.
     */
    private void addCertificateDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }

    private static void onCertificateFinally() throws Exception {

    }

    /**
     * super.onDestroy runs first, then the Context and the error handler are released. A loader
     * called after this would build its subscriber with a null errorHandler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.mContext = null;
    }
}
