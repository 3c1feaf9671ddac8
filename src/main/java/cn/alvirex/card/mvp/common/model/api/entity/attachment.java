/*
 * Plain data holder for one attachment: an id and its content string, each read and written only
 * through its getter and setter, with no checks for null.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

/**
 * 附件
 */
public class attachment {
    private String attachment_content;           //附件地址
    private String id;

    public String getAttachment_content() {
        return attachment_content;
    }

    public void setAttachment_content(String attachment_content) {
        this.attachment_content = attachment_content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
