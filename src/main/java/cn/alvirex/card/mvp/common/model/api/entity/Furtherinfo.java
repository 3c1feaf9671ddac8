/*
 * Holds the supplementary-document state for an application: an overall supplement list, a status
 * flag and a list of individual attachment entries. Each attachment entry is a FurtherinfoList
 * that carries the text, file location, prompt and type codes for one item, and its id refers back
 * to the supplement list. Every field is a plain mutable property with no checks, so null, empty
 * or unexpected numeric values reach readers unchanged.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Furtherinfo implements Serializable {

    private FurtherList supplements;// 总补件列表
    private int status;// 是否需要补件
    /**
     * Each element describes one attachment; the field stays null until setAttachments is called,
     * so readers must check before iterating.
     */
    private ArrayList<FurtherinfoList> attachments;

    public FurtherList getSupplements() {
        return supplements;
    }

    public void setSupplements(FurtherList supplements) {
        this.supplements = supplements;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<FurtherinfoList> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<FurtherinfoList> attachments) {
        this.attachments = attachments;
    }

    /**
     * Declared as an inner (non-static) class, so each instance is tied to an enclosing
     * Furtherinfo and cannot be created without one.
     */
    public class FurtherinfoList implements Serializable{
        private String id;// supplements.id
        private String attachment_content;// 上传的内容
        private String attachment_url;//上传附件列表
        /**
         * Kept as a raw int; nothing here limits its range, so any value received is stored as is.
         */
        private int attachment_status;// 是否需要补传
        private String attachment_name;
        private String attachment_hint;
        /**
         * attachment_type and supplement_type are independent int codes; neither is validated or
         * derived from the other.
         */
        private int attachment_type;
        private int supplement_type;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAttachment_content() {
            return attachment_content;
        }

        public void setAttachment_content(String attachment_content) {
            this.attachment_content = attachment_content;
        }

        public String getAttachment_url() {
            return attachment_url;
        }

        public void setAttachment_url(String attachment_url) {
            this.attachment_url = attachment_url;
        }

        public int getAttachment_status() {
            return attachment_status;
        }

        public void setAttachment_status(int attachment_status) {
            this.attachment_status = attachment_status;
        }

        public String getAttachment_name() {
            return attachment_name;
        }

        public void setAttachment_name(String attachment_name) {
            this.attachment_name = attachment_name;
        }

        public String getAttachment_hint() {
            return attachment_hint;
        }

        public void setAttachment_hint(String attachment_hint) {
            this.attachment_hint = attachment_hint;
        }

        public int getAttachment_type() {
            return attachment_type;
        }

        public void setAttachment_type(int attachment_type) {
            this.attachment_type = attachment_type;
        }

        public int getSupplement_type() {
            return supplement_type;
        }

        public void setSupplement_type(int supplement_type) {
            this.supplement_type = supplement_type;
        }

        /**
         * The text is labelled Furtherinfo and includes only the status, name, hint and the two
         * type codes; id, content and url never appear in it.
         */
        @Override
        public String toString() {
            return "Furtherinfo{" +
                    "attachment_status=" + attachment_status +
                    ", attachment_name='" + attachment_name + '\'' +
                    ", attachment_hint='" + attachment_hint + '\'' +
                    ", attachment_type=" + attachment_type +
                    ", supplement_type=" + supplement_type +
                    '}';
        }
    }
}
