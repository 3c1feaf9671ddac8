/*
 * Unread message state: a flag and a count, each read through one getter.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

/**
 * 未读消息：是否有未读、未读总数
 */
public class HomeMessage {
    private boolean have_unread;
    private int total;

    public boolean isHaveUnRead() {
        return have_unread;
    }

    public int getTotal() {
        return total;
    }
}
