/*
 * Carries a user's account data: authentication statuses kept as strings, a mobile number and
 * codes, credit figures, pending counts, a URL for applying for installments, an optional image
 * string and a list of focus_pictures. It only stores and returns values, with no checks or
 * conversion, and number-like values such as amounts and counts stay strings. Unlike the
 * Serializable entities beside it, it implements no interface, so it cannot be put into an Intent
 * or Bundle as a Serializable as it stands.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.util.ArrayList;
import java.util.List;

public class Userinfo {

    /**
     * Each *_auth and status field is a string code. No helper here interprets them, so callers
     * compare them against the strings they receive.
     */
    private String real_name_status;
    private String mobile_number;
    private String real_code;
    private String vcode;
    private String url;
    private String idcard_auth;
    private String operator_auth;
    private String credit_auth;
    private String debit_card_auth;
    private String credit_card_auth;
    /**
     * A raw List, so elements come back as Object and callers must cast them; it may also be null.
     */
    private List error_msg;
    private String used_amount;
    private String amount;//授信额度
    private String ammount;//可用额度
    private String up_number;
    private String status;
    /**
     * A boxed Boolean that stays null when never set. Unboxing it, in an if or when assigning it
     * to a boolean, then throws NullPointerException.
     */
    private Boolean has_new_supplement;
    /**
     * Stored as a plain string; nothing in this class decodes it.
     */
    private String base64_image;
    /**
     * A primitive boolean, so an unset value reads as false rather than null.
     */
    private boolean attachments_status;
    /**
     * These counts are strings, so parse them before comparing them with zero.
     */
    private String during_loan_count;
    private String wait_audit_count;
    private String wait_confirm_count;
    private String apply_installment_url;
    /**
     * Elements are of type boder. The list is returned and replaced by reference, so edits made
     * through the getter change this object.
     */
    private ArrayList<boder> focus_pictures;


    public String getBase64_image() {
        return base64_image;
    }

    public void setBase64_image(String base64_image) {
        this.base64_image = base64_image;
    }

    public Boolean getHas_new_supplement() {
        return has_new_supplement;
    }

    public void setHas_new_supplement(Boolean has_new_supplement) {
        this.has_new_supplement = has_new_supplement;
    }

    /**
     * getAmmount returns the available amount and getAmount the credit limit. The names differ by
     * one letter, so check which one a caller needs.
     */
    public String getAmmount() {
        return ammount;
    }

    public void setAmmount(String ammount) {
        this.ammount = ammount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCredit_auth() {
        return credit_auth;
    }

    public void setCredit_auth(String credit_auth) {
        this.credit_auth = credit_auth;
    }

    public String getCredit_card_auth() {
        return credit_card_auth;
    }

    public void setCredit_card_auth(String credit_card_auth) {
        this.credit_card_auth = credit_card_auth;
    }

    public String getDebit_card_auth() {
        return debit_card_auth;
    }

    public void setDebit_card_auth(String debit_card_auth) {
        this.debit_card_auth = debit_card_auth;
    }

    public List getError_msg() {
        return error_msg;
    }

    public void setError_msg(List error_msg) {
        this.error_msg = error_msg;
    }

    public String getIdcard_auth() {
        return idcard_auth;
    }

    public void setIdcard_auth(String idcard_auth) {
        this.idcard_auth = idcard_auth;
    }

    public String getOperator_auth() {
        return operator_auth;
    }

    public void setOperator_auth(String operator_auth) {
        this.operator_auth = operator_auth;
    }

    public String getReal_name_status() {
        return real_name_status;
    }

    public void setReal_name_status(String real_name_status) {
        this.real_name_status = real_name_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUsed_amount() {
        return used_amount;
    }

    public void setUsed_amount(String used_amount) {
        this.used_amount = used_amount;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getUp_number() {
        return up_number;
    }

    public void setUp_number(String up_number) {
        this.up_number = up_number;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getReal_code() {
        return real_code;
    }

    public void setReal_code(String real_code) {
        this.real_code = real_code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isAttachments_status() {
        return attachments_status;
    }

    public void setAttachments_status(boolean attachments_status) {
        this.attachments_status = attachments_status;
    }

    public String getDuring_loan_count() {
        return during_loan_count;
    }

    public void setDuring_loan_count(String during_loan_count) {
        this.during_loan_count = during_loan_count;
    }

    public String getWait_audit_count() {
        return wait_audit_count;
    }

    public void setWait_audit_count(String wait_audit_count) {
        this.wait_audit_count = wait_audit_count;
    }

    public String getWait_confirm_count() {
        return wait_confirm_count;
    }

    public void setWait_confirm_count(String wait_confirm_count) {
        this.wait_confirm_count = wait_confirm_count;
    }

    public String getApply_installment_url() {
        return apply_installment_url;
    }

    public void setApply_installment_url(String apply_installment_url) {
        this.apply_installment_url = apply_installment_url;
    }

    public ArrayList<boder> getFocus_pictures() {
        return focus_pictures;
    }

    public void setFocus_pictures(ArrayList<boder> focus_pictures) {
        this.focus_pictures = focus_pictures;
    }
}
