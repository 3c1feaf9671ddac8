/*
 * Runs three repository calls: an update check, token binding and a channel icon lookup. Each
 * outcome goes to the caller's Message as a numeric what code: 0 or 1 for the update check, 6 or 7
 * for the token, and 4 or 5 for the icon. Requests run on the io scheduler, results arrive on the
 * main thread, and every subscription is passed to addDispose.
 */
package cn.alvirex.card.mvp.home.presenter;

import android.content.Context;

import cn.alvirex.card.app.utils.VersionUtils;
import cn.alvirex.card.mvp.common.model.CommonRepository;
import cn.alvirex.card.mvp.common.model.api.entity.AppChannelEntity;
import cn.alvirex.card.mvp.common.model.api.entity.AppUpdateEntity;
import cn.alvirex.card.mvp.common.model.api.entity.LoginEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class HomePresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler errorHandler;
    private Context mContext;

    public HomePresenter(Context context,
                         AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.mContext= context;
    }

    public void checkUpdate(Message message) {
        // updateApp receives the trimmed version name from VersionUtils.
        String version = VersionUtils.getTrimmedVersionName(mContext);
        mModel.updateApp(version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribe(new ErrorHandleSubscriber<AppUpdateEntity>(errorHandler) {
                    @Override
                    public void onNext(AppUpdateEntity appUpdateEntity) {
                        // Status 0 sends what = 0 with the entity. Any other status, for example
                        // 2, sends what = 1 and leaves obj as it was.
                        if (appUpdateEntity.getStatus() == 0) {
                            message.what = 0;
                            message.obj = appUpdateEntity;
                        } else {
                            message.what = 1;
                        }
                        message.handleMessageToTarget();
                    }

                    // This override doesn't call super, so a failed check reaches neither
                    // errorHandler nor the Message.
                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    /**
     * 绑定信鸽Token
     *
     * @param message
     */
    public void bindXgToken(Message message, String token) {
        // The second subscribeOn makes doOnSubscribe run on the main thread, while the io one
        // decides where setXgToken runs.
        mModel.setXgToken(token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))  //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> addXgTokenDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onXgTokenFinally())
                .subscribe(new ErrorHandleSubscriber<LoginEntity>(errorHandler) {
                    @Override
                    public void onNext(LoginEntity loginEntity) {
                        message.what = 6;
                        message.obj = loginEntity;
                        message.handleMessageToTarget();
                    }

                    // super.onError passes the failure to errorHandler before what = 7 is sent;
                    // obj keeps whatever it already held.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        message.what = 7;
                        message.handleMessageToTarget();
                    }
                });
    }

    private void addXgTokenDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }

    /**
     * Empty hook that doFinally runs after success, failure or disposal.
     */
    private static void onXgTokenFinally() throws Exception {

    }

    /**
     * 加载渠道的图标
     */
    public void loadChannelIcon(Message message,int position) {
        // Unlike bindXgToken, there is no retryWhen here.
        mModel.AppChannelIcon(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribe(new ErrorHandleSubscriber<AppChannelEntity>(errorHandler) {
                    @Override
                    public void onNext(AppChannelEntity channelEntity) {
                        message.what = 4;
                        message.obj = channelEntity;
                        message.handleMessageToTarget();
                    }

                    // Without a super call, errorHandler never sees this failure; only what = 5
                    // reaches the receiver.
                    @Override
                    public void onError(Throwable t) {
                        message.what = 5;
                        message.handleMessageToTarget();
                    }
                });
    }

    /**
     * Only errorHandler is cleared; mContext stays set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
