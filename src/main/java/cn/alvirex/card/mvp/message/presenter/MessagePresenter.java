/*
 * Runs three message requests through the same pipeline: the call runs on an io thread, the
 * subscription is registered with BasePresenter on subscribe, the result is delivered on the main
 * thread, and errors go to errorHandler. The list reply is handed to the caller's Message
 * unchanged, so the screen checks success itself. Marking a message read chains into
 * requestUnreadCount with no Message, so the only effect there is refreshing the saved count.
 */
package cn.alvirex.card.mvp.message.presenter;

import android.content.Context;

import cn.alvirex.card.app.utils.AppPrefs;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.HomeMessage;
import cn.alvirex.card.mvp.common.model.api.entity.Messages;
import cn.alvirex.card.mvp.message.model.MessageModel;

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
 * 消息列表、标记已读、未读数。未读数保存在 AppPrefs，供"我的"页的提醒图标读取。
 */
public class MessagePresenter extends BasePresenter<MessageModel> {

    /**
     * Passed to every ErrorHandleSubscriber; failures go there and never reach the Message.
     */
    private RxErrorHandler errorHandler;

    public MessagePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MessageModel.class));
        this.errorHandler = appComponent.rxErrorHandler();
    }

    /**
     * 分页获取消息列表
     */
    public void requestMessageList(Message message, int page, int perPage) {
        mModel.requestMessageList(page, perPage)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))  //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Messages>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Messages> baseJson) {
                        message.str = "MessageActivity_request_message_list";
                        message.obj = baseJson;
                        message.handleMessageToTarget();
                    }
                });
    }

    /**
     * 标记一条消息已读，成功后刷新保存的未读数
     */
    public void updateMessageRead(Context context, String id, boolean isSystem) {
        mModel.updateMessageRead(id, isSystem)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> baseJson) {
                        // The reply body is not looked at. Any delivered reply, even one whose
                        // status is not a success, triggers the refresh.
                        requestUnreadCount(null, context);
                    }
                });
    }

    /**
     * 获取未读消息数并保存；message 不为空时以 "MessagePresenter_unread_count" 发回
     */
    public void requestUnreadCount(Message message, Context context) {
        mModel.unreadCount()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<HomeMessage>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<HomeMessage> baseJson) {
                        // Only a successful body updates AppPrefs. A failed body keeps the old
                        // count but is still sent to the Message below, so receivers must check
                        // isSuccess.
                        if (baseJson.isSuccess()) {
                            AppPrefs.setUnreadMessageCount(context, baseJson.getData().getTotal());
                        }
                        if (message != null) {
                            message.str = "MessagePresenter_unread_count";
                            message.obj = baseJson;
                            message.handleMessageToTarget();
                        }
                    }
                });
    }

    private void addDisposable(Disposable disposable) throws Exception {
        addDispose(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Context of updateMessageRead and requestUnreadCount is not a field; their
        // subscribers capture it.
        this.errorHandler = null;
    }
}
