/*
 * Holds seven integer status values as a serializable result object, each with a plain getter and
 * setter. The fields have package access, so code in the same package can read or write them
 * directly without going through the accessors.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;

public class ActiveResult implements Serializable {
     /**
      * All seven fields default to 0 when unset, so an unset status reads the same as an explicit
      * 0.
      */
     int quota_status;
    int yimei_quota_status;
    int cash_quota_status;
    int real_name_status;
    int operator_status;
    int personal_data_status;
    int debit_card_status;

    public int getQuota_status() {
        return quota_status;
    }

    public void setQuota_status(int quota_status) {
        this.quota_status = quota_status;
    }

    /**
     * yimei_quota_status and cash_quota_status are kept beside quota_status, and no member relates
     * the three values.
     */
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


    public int getReal_name_status() {
        return real_name_status;
    }

    public void setReal_name_status(int real_name_status) {
        this.real_name_status = real_name_status;
    }

    public int getOperator_status() {
        return operator_status;
    }

    public void setOperator_status(int operator_status) {
        this.operator_status = operator_status;
    }

    public int getPersonal_data_status() {
        return personal_data_status;
    }

    public void setPersonal_data_status(int personal_data_status) {
        this.personal_data_status = personal_data_status;
    }

    public int getDebit_card_status() {
        return debit_card_status;
    }

    public void setDebit_card_status(int debit_card_status) {
        this.debit_card_status = debit_card_status;
    }
}
