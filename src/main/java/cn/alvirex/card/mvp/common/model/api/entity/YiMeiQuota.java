/*
 * Holds four quota amounts as strings (total, remaining, frozen and used), with plain getters and
 * setters and no arithmetic.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;

/**
 * 额度
 */
public class YiMeiQuota implements Serializable {
    /**
     * Nothing here checks that the parts add up to the total. Each value is stored exactly as set,
     * and parsing is left to the caller.
     */
    String total_amount;  //总额
    String remain_amount; //可用额度
    String freeze_amount; //冻结额度
    String used_amount;   //已使用额度

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getRemain_amount() {
        return remain_amount;
    }

    public void setRemain_amount(String remain_amount) {
        this.remain_amount = remain_amount;
    }

    public String getFreeze_amount() {
        return freeze_amount;
    }

    public void setFreeze_amount(String freeze_amount) {
        this.freeze_amount = freeze_amount;
    }

    public String getUsed_amount() {
        return used_amount;
    }

    public void setUsed_amount(String used_amount) {
        this.used_amount = used_amount;
    }
}
