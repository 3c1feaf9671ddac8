/*
 * Fetches the installment apply records and delivers them to a view through a Message.
 * requestApplyList runs the network call on an io thread and retries it once after a two-second
 * delay. It registers its Disposable with the base presenter, then switches back to the main
 * thread, where the response is placed in the Message and dispatched. Failures go to the shared
 * RxErrorHandler, so the Message is sent only on success.
 */
package cn.alvirex.card.mvp.mine.presenter;

import android.util.Log;

import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.Installment;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentList;
import cn.alvirex.card.mvp.mine.model.ApplyRecordModel;
import cn.alvirex.card.mvp.mine.ui.adapter.ApplyRecordAdapter;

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

public class ApplyRecordPresenter extends BasePresenter<ApplyRecordModel> {
    private RxErrorHandler errorHandler;
    private ApplyRecordAdapter adapter;
    private List<Installment> installments;

    public ApplyRecordPresenter(ApplyRecordAdapter adapter, AppComponent appComponent) {
        // The model comes from the repository manager rather than being built here, and
        // errorHandler comes from the same AppComponent.
        super(appComponent.repositoryManager().createRepository(ApplyRecordModel.class));
        this.adapter = adapter;
        this.installments = adapter.getInfos();
        this.errorHandler = appComponent.rxErrorHandler();
    }

    public void requestApplyList(Message message) {
        Log.e("TAG_Response", "=============requestApplyList============");
        // The first subscribeOn(io) decides where the request runs; the later
        // subscribeOn(mainThread) only moves doOnSubscribe. doOnSubscribe sits below retryWhen, so
        // it registers one Disposable per call, not one per retry.
        mModel.requestApplyList().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> addApplyListDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideApplyListLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<InstallmentList>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<InstallmentList> json) {
                        // str and obj are both set before handleMessageToTarget() runs. The tag string is fixed for
                        // this request.
                        message.str = "ApplyRecordActivity_request_list";
                        message.obj = json;
                        message.handleMessageToTarget();
                    }
                });
    }

    private void hideApplyListLoading() throws Exception {

    }

    private void addApplyListDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }
}
