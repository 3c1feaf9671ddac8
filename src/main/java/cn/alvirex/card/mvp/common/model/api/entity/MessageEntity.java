/*
 * Carries one message: an id, a title, body text, a numeric type, an optional link, a time string,
 * read and system flags, and a nested MessageExtra with further detail. It has no logic of its
 * own, and the constants declared here are the only meaning given to message_type.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;

public class MessageEntity implements Serializable {
    /**
     * Values repeat across the system and user groups; 1 is both TYPE_SYSTEM_JUMP and
     * TYPE_USER_SUPPLEMENT. A bare message_type therefore cannot say which group it belongs to,
     * and is_system_message must be read with it.
     */
    public static final int TYPE_SYSTEM_NORMAL = 0;
    public static final int TYPE_SYSTEM_JUMP = 1;
    public static final int TYPE_USER_SUPPLEMENT = 1;
    public static final int TYPE_USER_APPLY = 2;
    public static final int TYPE_USER_PAYMENT = 3;
    public static final int TYPE_USER_ACTIVE = 4;
    public static final int TYPE_USER_NORMAL = 5;


    private int id;
    private String title;
    private String content;
    private int message_type;
    private String link;
    private String message_at;//		消息时间
    /**
     * The accessors for the boolean fields are isRead/setRead and
     * isSystem_message/setSystem_message, not names that match the fields.
     */
    private boolean is_read;
    private boolean is_system_message;
    /**
     * May be null, because nothing in this class creates a MessageExtra, so callers should check
     * it before reading from it.
     */
    private MessageExtra message_detail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMessage_type() {
        return message_type;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMessage_at() {
        return message_at;
    }

    public void setMessage_at(String message_at) {
        this.message_at = message_at;
    }

    public boolean isRead() {
        return is_read;
    }

    public void setRead(boolean is_read) {
        this.is_read = is_read;
    }

    public boolean isSystem_message() {
        return is_system_message;
    }

    public void setSystem_message(boolean is_system_message) {
        this.is_system_message = is_system_message;
    }

    public MessageExtra getMessage_detail() {
        return message_detail;
    }

    public void setMessage_detail(MessageExtra message_detail) {
        this.message_detail = message_detail;
    }

}
