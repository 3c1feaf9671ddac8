/*
 * Holds one serializable bill record and classifies its bill_status code through isPayed and
 * isPaying. The two checks test disjoint code sets, so at most one is true, and any other code
 * makes both false.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;

public class FirstNopayBill implements Serializable{
    int bill_id;
    int bill_status;
    int period_number;
    int current_period;
    String repay_date;
    /**
     * overdue_days is an int that reads 0 when unset.
     */
    int overdue_days;
    /**
     * cal_total_amount is money kept as text and must be parsed before arithmetic.
     */
    String cal_total_amount;
    String pay_url;
    /**
     * True for codes 3, 4 and 5; for example, 4 gives true and 6 gives false.
     */
    public  boolean isPayed(){
       return bill_status==3||bill_status==4||bill_status==5;
    }
    /**
     * True for codes 6, 7 and 8. The default 0 and codes 1 and 2 satisfy neither this check nor
     * isPayed.
     */
    public  boolean isPaying(){
     return    bill_status==6||bill_status==7||bill_status==8;
     }

    public int getBill_id() {
        return bill_id;
    }

    public void setBill_id(int bill_id) {
        this.bill_id = bill_id;
    }

    public int getBill_status() {
        return bill_status;
    }

    public void setBill_status(int bill_status) {
        this.bill_status = bill_status;
    }

    public int getPeriod_number() {
        return period_number;
    }

    public void setPeriod_number(int period_number) {
        this.period_number = period_number;
    }

    public int getCurrent_period() {
        return current_period;
    }

    public void setCurrent_period(int current_period) {
        this.current_period = current_period;
    }

    public String getRepay_date() {
        return repay_date;
    }

    public void setRepay_date(String repay_date) {
        this.repay_date = repay_date;
    }

    public int getOverdue_days() {
        return overdue_days;
    }

    public void setOverdue_days(int overdue_days) {
        this.overdue_days = overdue_days;
    }

    public String getCal_total_amount() {
        return cal_total_amount;
    }

    public void setCal_total_amount(String cal_total_amount) {
        this.cal_total_amount = cal_total_amount;
    }

    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }
}
