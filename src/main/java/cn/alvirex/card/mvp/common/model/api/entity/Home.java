/*
 * Holds home-screen status codes for the cash quota, the yimei quota and the deposit (cunguan)
 * account, plus two nested quota objects. Three helper methods turn raw int codes into booleans,
 * and the remaining members are plain accessors. The fields are package-private, so classes in the
 * same package can also read them directly.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;

public class Home implements Serializable {
    int cash_quota_status;
    int yimei_quota_status;

    int cunguan_status;
    int cunguan_entrust_status;

    int yimei_quota_notice_flag;
    String yimei_quota_apply_time;
    GlobalQuota global;
    YiMei yimei;



    // 已经存管开户
    public boolean isDepositOk() {
        // True only for a status of exactly 3; every other value, including the default 0 before
        // any data is set, gives false.
        return cunguan_status == 3;
    }

    /**
     * 是否进行过存管授权
     */
    public boolean isDepositAuth() {
        // Any non-zero value counts, so 1, 2 or a negative code all give true; only 0 gives false.
        return cunguan_entrust_status != 0;
    }

    /**
     * 是否显示小红点
     */
    public boolean isShowActiveFlag() {
        // yimei_quota_notice_flag has no getter or setter, so this check is the only public way to
        // read it; any non-zero value gives true.
        return yimei_quota_notice_flag != 0;
    }

    public int getYimei_quota_status() {
        return yimei_quota_status;
    }

    public void setYimei_quota_status(int yimei_quota_status) {
        this.yimei_quota_status = yimei_quota_status;
    }

    public int getCash_quota_status() {
        return cash_quota_status;
    }

    public void setCash_quota_status(int cash_quota_status) {
        this.cash_quota_status = cash_quota_status;
    }

    public int getCunguan_status() {
        return cunguan_status;
    }

    public void setCunguan_status(int cunguan_status) {
        this.cunguan_status = cunguan_status;
    }

    public GlobalQuota getGlobal() {
        return global;
    }

    public void setGlobal(GlobalQuota global) {
        this.global = global;
    }

    public YiMei getYimei() {
        return yimei;
    }

    public void setYimei(YiMei yimei) {
        this.yimei = yimei;
    }

    public int getCunguan_entrust_status() {
        return cunguan_entrust_status;
    }

    public void setCunguan_entrust_status(int cunguan_entrust_status) {
        this.cunguan_entrust_status = cunguan_entrust_status;
    }

    public String getYimei_quota_apply_time() {
        return yimei_quota_apply_time;
    }

    public void setYimei_quota_apply_time(String yimei_quota_apply_time) {
        this.yimei_quota_apply_time = yimei_quota_apply_time;
    }
}
