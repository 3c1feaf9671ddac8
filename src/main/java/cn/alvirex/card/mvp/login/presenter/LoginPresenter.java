/*
 * Sends every login call of CommonRepository through one private pipeline, request(), which runs
 * the call on an io thread, delivers on the main thread and answers by filling the caller's
 * Message. Each public method only picks the repository call and the tags. Subscriptions are
 * registered with BasePresenter as they start, and onDestroy drops the held error handler and
 * context.
 */
package cn.alvirex.card.mvp.login.presenter;

import android.content.Context;

import cn.alvirex.card.mvp.common.model.CommonRepository;
import cn.alvirex.card.mvp.common.model.api.entity.LoginEntity;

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
 * 登录：短信验证码、登录、上行短信验证。每个结果放进传入的 Message (str 为标签, obj 为 LoginEntity) 后调用 handleMessageToTarget()。
 */
public class LoginPresenter extends BasePresenter<CommonRepository> {

    /**
     * Handed to each ErrorHandleSubscriber, which passes every failure to it.
     */
    private RxErrorHandler errorHandler;
    private Context mContext;

    public LoginPresenter(Context mContext, AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.mContext = mContext;
    }

    /**
     * 获取登录短信验证码
     */
    public void requestLoginCode(String phone, Message message) {
        // This is the only caller that passes a failure tag, so only a failed code request reaches
        // the screen; the other requests fail through errorHandler alone.
        request(mModel.requestLoginCode(phone), message, "loginactivity_getcode_sucess", "loginactivity_getcode_failed");
    }

    /**
     * 短信验证码登录
     */
    public void requestLogin(String phone, String code, Message message) {
        request(mModel.requestLogin(phone, code), message, "loginactivity_login_sucess", null);
    }

    /**
     * 上行短信验证：获取要发送的短信说明
     */
    public void startVerfyPhone(String phone, Message message) {
        request(mModel.startVerfyPhone(phone), message, "phonenumverfyactivity_start_sucess", null);
    }

    /**
     * 上行短信验证：确认已发送并登录
     */
    public void verfyPhone(String phone, Message message) {
        request(mModel.VerfyPhone(phone), message, "phonenumverfyactivity_verfy_sucess", null);
    }

    /**
     * A failure goes to errorHandler; only when failedTag is given is the Message also sent, with a
     * printable text in obj.
     */
    private void request(Observable<LoginEntity> observable, Message message, String tag, String failedTag) {
        // The first subscribeOn puts the network call on an io thread. The later
        // subscribeOn(mainThread) is the one doOnSubscribe runs under, so the disposable is
        // registered on the main thread. With RetryWithDelay(0, 2) no retry is made, so a single
        // error goes straight to onError.
        observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))  //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<LoginEntity>(errorHandler) {
                    @Override
                    public void onNext(LoginEntity loginEntity) {
                        // The caller's Message object itself is reused for the reply: str and obj
                        // are overwritten before it is sent to its target.
                        message.str = tag;
                        message.obj = loginEntity;
                        message.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // When the failedTag is null the screen is not told here. The obj text is
                        // the same fixed message whatever the error was.
                        if (failedTag != null) {
                            message.str = failedTag;
                            message.obj = "获取验证码失败，请稍后重试";
                            message.handleMessageToTarget();
                        }
                    }
                });
    }

    /**
     * Registers the subscription with BasePresenter so it can be disposed of with the presenter.
     * It is declared to throw because doOnSubscribe takes a Consumer.
     */
    private void addDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.mContext = null;
    }
}
