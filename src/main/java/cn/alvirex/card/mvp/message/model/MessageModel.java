package cn.alvirex.card.mvp.message.model;

import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.HomeMessage;
import cn.alvirex.card.mvp.common.model.api.entity.Messages;
import cn.alvirex.card.mvp.common.model.api.service.CommonService;
import cn.alvirex.card.mvp.message.model.api.MessageService;

import io.reactivex.Observable;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c;

/**
 * 消息 的 Model
 */
public class MessageModel implements a_2 {
    private c mManager;

    public MessageModel(c manager) {
        mManager = manager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 消息列表
     */
    public Observable<BaseJson<Messages>> requestMessageList(int page, int perPage) {
        return mManager.z(MessageService.class).requestMessageList(page, perPage);
    }

    /**
     * 标记已读
     */
    public Observable<BaseJson<Object>> updateMessageRead(String id, boolean isSystem) {
        return mManager.z(MessageService.class).updateMessageRead(id, isSystem);
    }

    /**
     * 未读消息数
     */
    public Observable<BaseJson<HomeMessage>> unreadCount() {
        return mManager.z(CommonService.class).requestHomeMessage();
    }
}
