/*
 * Holds one list of MessageEntity items; the list stays null if it is never set.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表的一页
 */
public class Messages implements Serializable {
    private List<MessageEntity> messages;

    public List<MessageEntity> getMessages() {
        return messages;
    }
}
