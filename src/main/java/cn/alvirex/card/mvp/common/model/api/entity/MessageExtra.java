/*
 * Holds the extra detail attached to an installment message: ids, status codes, amounts and times
 * as strings, period counts, a hospital name, a bill URL, and free text such as a reason or
 * supplement note. Two helpers turn status codes into booleans: isApplySuccess reads
 * installment_status and isFinish reads after_loan_status. Every other value passes through its
 * getter and setter unchanged, and int fields that are never set read as 0.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;

public class MessageExtra implements Serializable {
    private int installment_id;
    private int installment_status; //1.申请成功
    /**
     * Amounts in this class are strings, so any arithmetic or comparison needs parsing first, and
     * the caller has to handle a null or non-numeric value.
     */
    private String amount;
    private String loan_amount;//总金额
    private String apply_time;
    private String reason;
    private String pay_at;
    /**
     * No helper interprets bill_status here; its codes are only read through the plain getter.
     */
    private int bill_status;
    private String pay_amount;  //账单金额
    private int current_period;//还款期数
    private String supplement_content;
    /**
     * This field is separate from current_period, and neither one is checked against the other.
     */
    private int period_number;
    private String pay_day; //应还日
    private String hospital_name; //医院名
    private String loan_time; //放款时间
    private String bill_detail_url; //账单详情url
    private int after_loan_status;//1已放款


    /**
     * True only when installment_status is 1; 0, 2 or any other code gives false.
     */
    public boolean isApplySuccess() {
        return installment_status == 1;
    }


    /**
     * Returns true only when after_loan_status is 1, the same single-value test that
     * isApplySuccess uses. Every other value gives false, including the default 0 when the field
     * is never set.
     */
    public boolean isFinish(){
        if(after_loan_status == 1){
            return true;
        }else{
            return false;
        }
    }


    public int getInstallment_id() {
        return installment_id;
    }

    public void setInstallment_id(int installment_id) {
        this.installment_id = installment_id;
    }

    public int getInstallment_status() {
        return installment_status;
    }

    public void setInstallment_status(int installment_status) {
        this.installment_status = installment_status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getLoan_amount() {
        return loan_amount;
    }

    public void setLoan_amount(String loan_amount) {
        this.loan_amount = loan_amount;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public int getPeriod_number() {
        return period_number;
    }

    public void setPeriod_number(int period_number) {
        this.period_number = period_number;
    }

    public String getPay_at() {
        return pay_at;
    }

    public void setPay_at(String pay_at) {
        this.pay_at = pay_at;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getLoan_time() {
        return loan_time;
    }

    public void setLoan_time(String loan_time) {
        this.loan_time = loan_time;
    }

    public int getBill_status() {
        return bill_status;
    }

    public void setBill_status(int bill_status) {
        this.bill_status = bill_status;
    }

    public String getSupplement_content() {
        return supplement_content;
    }

    public void setSupplement_content(String supplement_content) {
        this.supplement_content = supplement_content;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public int getCurrent_period() {
        return current_period;
    }

    public void setCurrent_period(int current_period) {
        this.current_period = current_period;
    }

    public String getPay_day() {
        return pay_day;
    }

    public void setPay_day(String pay_day) {
        this.pay_day = pay_day;
    }

    public String getBill_detail_url() {
        return bill_detail_url;
    }

    public void setBill_detail_url(String bill_detail_url) {
        this.bill_detail_url = bill_detail_url;
    }

    public int getAfter_loan_status() {
        return after_loan_status;
    }

    public void setAfter_loan_status(int after_loan_status) {
        this.after_loan_status = after_loan_status;
    }
}
