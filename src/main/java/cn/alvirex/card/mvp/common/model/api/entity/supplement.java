/*
 * Wraps a list of attachment objects; the accessors are named getAttachments and setAttachments
 * but read and write the review_attachments field.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.util.ArrayList;

/**
 * 需要补充的信息列表
 */
public class supplement {
    private ArrayList<attachment> review_attachments;

    public ArrayList<attachment> getAttachments() {
        return review_attachments;
    }

    public void setAttachments(ArrayList<attachment> attachments) {
        this.review_attachments = attachments;
    }
}
