/*
 * Fetches the channel icon for a position and broadcasts the outcome on EventBus instead of
 * through a Message. On success the entity goes out under the "HOME_FRAGMENT_SUPER" tag; on
 * failure the Throwable goes out under "home_fragment_super_failed". The request runs on the io
 * scheduler and both callbacks run on the main thread.
 */
package cn.alvirex.card.mvp.home.presenter;

import android.content.Context;

import cn.alvirex.card.mvp.common.model.CommonRepository;
import cn.alvirex.card.mvp.common.model.api.entity.AppChannelEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class LoanSiperPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler errorHandler;
    private Context mContext;

    public LoanSiperPresenter(Context context,
                              AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.mContext = context;
    }

    /**
     *  获取渠道图标，结果通过 EventBus 发出
     * @param position
     */
    public void loadSuperChannelIcon(int position) {
        mModel.AppChannelIcon(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<AppChannelEntity>(errorHandler) {
                    @Override
                    public void onNext(AppChannelEntity channelEntity) {
                        EventBus.getDefault().post(channelEntity,"HOME_FRAGMENT_SUPER");
                    }

                    // onError skips super, so errorHandler is not told; subscribers to the failure
                    // tag are the only ones informed.
                    @Override
                    public void onError(Throwable t) {
                        EventBus.getDefault().post(t, "home_fragment_super_failed");
                    }
                });
    }

    /**
     * Clears errorHandler after the base cleanup; mContext is left set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
