/*
 * Asks the common repository to change the user name and announces the returned login data to
 * other screens through the EventBus. modifyUserName is the only entry point: it runs the
 * repository call on the io scheduler, delivers the result on the main thread and posts it under a
 * fixed tag. Each subscription is registered with the presenter's dispose list when it starts, so
 * onDestroy can release it along with the error handler and user list.
 */
package cn.alvirex.card.mvp.home.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;

import cn.alvirex.card.mvp.common.model.CommonRepository;
import cn.alvirex.card.mvp.common.model.api.entity.LoginEntity;
import cn.alvirex.card.mvp.common.model.api.entity.User;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

/**
 * @function 设置
 */

public class SettingPresenter extends BasePresenter<CommonRepository> {

    /**
     * Comes from the app component and is handed to every ErrorHandleSubscriber, so failures of
     * the request go to the app-wide handler rather than to onNext.
     */
    private RxErrorHandler errorHandler;
    private List<User> users = new ArrayList<>();
    private RxPermissions permissions;
    private Context mContext;

    /**
     * The repository is obtained from the app component's repository manager, so a presenter
     * cannot be built without a ready AppComponent.
     */
    public SettingPresenter(AppComponent appComponent, Context mContext, RxPermissions permissions) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.permissions = permissions;
        this.permissions = permissions;
        this.mContext = mContext;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        Timber.d("onCreate");
    }

    public void modifyUserName() {
        // The first subscribeOn(io) decides where the repository call runs. The later
        // subscribeOn(mainThread) only moves the doOnSubscribe step above it onto the main thread.
        mModel.ModifyUserName()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> onSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread()) //指定主线程
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onFinally())
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object response) {
                        // The cast assumes the repository emits a LoginEntity; any other payload
                        // fails here instead of reaching the EventBus.
                        postLoginEvent((LoginEntity) response);
                    }

                    //发布登录EventBus
                    public void postLoginEvent(LoginEntity response) {
                        // Receivers only get this event if they subscribe with exactly the same
                        // tag string.
                        EventBus.getDefault().post(response, "settingactivity_login_sucess");
                    }
                });
    }

    private void onSubscribe(Disposable disposable) throws Exception {
        addDispose(disposable);
    }

    private static void onFinally() throws Exception {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.users = null;
        this.errorHandler = null;
    }
}
