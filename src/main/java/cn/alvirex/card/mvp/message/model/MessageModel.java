/*
 * Wraps the message endpoints as Observables for MessagePresenter. Each method asks the repository
 * manager for the Retrofit service and returns its call unchanged, so nothing is sent until the
 * result is subscribed to.
 */
package cn.alvirex.card.mvp.message.model;

import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.HomeMessage;
import cn.alvirex.card.mvp.common.model.api.entity.Messages;
import cn.alvirex.card.mvp.common.model.api.service.CommonService;
import cn.alvirex.card.mvp.message.model.api.MessageService;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * 消息 的 Model
 */
public class MessageModel implements IModel {
    private IRepositoryManager mManager;

    public MessageModel(IRepositoryManager manager) {
        mManager = manager;
    }

    /**
     * Holds nothing of its own to release.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * 消息列表
     */
    public Observable<BaseJson<Messages>> requestMessageList(int page, int perPage) {
        return mManager.createRetrofitService(MessageService.class).requestMessageList(page, perPage);
    }

    /**
     * 标记已读
     */
    public Observable<BaseJson<Object>> updateMessageRead(String id, boolean isSystem) {
        return mManager.createRetrofitService(MessageService.class).updateMessageRead(id, isSystem);
    }

    /**
     * 未读消息数
     */
    public Observable<BaseJson<HomeMessage>> unreadCount() {
        // The unread count comes from the home-message endpoint of CommonService, not from
        // MessageService.
        return mManager.createRetrofitService(CommonService.class).requestHomeMessage();
    }
}
