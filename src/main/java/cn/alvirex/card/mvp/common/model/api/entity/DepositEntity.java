/*
 * Holds serializable deposit-account data: two int status codes turned into booleans by isAuth and
 * isActive, plus an open flag and text fields.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;

public class DepositEntity implements Serializable{
    private boolean is_open;
    private String entrust_limit;
    private String entrust_term;
    /**
     * No member writes entrust_status after its initializer, so isAuth stays false unless
     * deserialization fills the field.
     */
    private int entrust_status=0;
    private int cunguan_status = 0;
    private String user_name;
    private String mobile_number;

    /**
     * True for any nonzero entrust_status, including negatives; for example, 2 gives true and 0
     * gives false.
     */
    public boolean isAuth(){
        return entrust_status !=0;
    }
    /**
     * True only when cunguan_status is exactly 1; for example, 2 or 0 gives false.
     */
    public boolean isActive(){
        return cunguan_status ==1;
    }

    public boolean isOpen() {
        return is_open;
    }

    public void setOpen(boolean open) {
        is_open = open;
    }

    public String getEntrust_limit() {
        return entrust_limit;
    }

    public void setEntrust_limit(String entrust_limit) {
        this.entrust_limit = entrust_limit;
    }

    public String getEntrust_term() {
        return entrust_term;
    }

    public void setEntrust_term(String entrust_term) {
        this.entrust_term = entrust_term;
    }

    public int getCunguan_status() {
        return cunguan_status;
    }

    public void setCunguan_status(int cunguan_status) {
        this.cunguan_status = cunguan_status;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
