/*
 * Holds a serializable list of installment entries. Each entry is an InstallmentsBean, a nested
 * static class that carries one loan's product, amounts, period counts, status codes with text
 * descriptions, repay date, detail URL and a paid flag. The outer class only stores the list and
 * hands back the same reference, so callers share it and may modify it. Each bean is a flat set of
 * private fields with plain getters and setters and no cross-field checks.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;
import java.util.List;

public class Bill implements Serializable{


    /**
     * Null until setInstallments is called, and a null list is distinct from an empty one.
     */
    private List<InstallmentsBean> installments;

    public List<InstallmentsBean> getInstallments() {
        return installments;
    }

    public void setInstallments(List<InstallmentsBean> installments) {
        this.installments = installments;
    }

    /**
     * Because the class is static, beans can be created and serialized without a Bill instance. It
     * implements Serializable itself, because a serializable outer class does not make nested
     * types serializable.
     */
    public static class InstallmentsBean implements Serializable {

        private String product_name;
        private String loan_time;
        /**
         * Money amounts here are kept as text. A sum such as bill_principal plus bill_interest
         * plus bill_service_fee must be parsed by the caller, since the bean computes no totals.
         */
        private String amount;
        private String need_payed_amount;
        /**
         * after_loan_status and bill_status are ints, each paired with a _desc string that is set
         * independently.
         */
        private int after_loan_status;
        private String after_loan_status_desc;
        /**
         * current_period and total_period are not checked against each other, so current_period
         * may exceed total_period, or be 0 if never set.
         */
        private int current_period;
        private int total_period;
        private int bill_status;
        private String bill_status_desc;
        private String bill_principal;
        private String bill_interest;
        private String bill_detail_url;
        private String bill_service_fee;
        private String bill_repay_amount;
        private String repay_date;
        /**
         * Defaults to false until set.
         */
        private boolean current_bill_payed_flag;
        private String bill_overdue_amount;

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getLoan_time() {
            return loan_time;
        }

        public void setLoan_time(String loan_time) {
            this.loan_time = loan_time;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getNeed_payed_amount() {
            return need_payed_amount;
        }

        public void setNeed_payed_amount(String need_payed_amount) {
            this.need_payed_amount = need_payed_amount;
        }

        public int getAfter_loan_status() {
            return after_loan_status;
        }

        public void setAfter_loan_status(int after_loan_status) {
            this.after_loan_status = after_loan_status;
        }

        public String getAfter_loan_status_desc() {
            return after_loan_status_desc;
        }

        public void setAfter_loan_status_desc(String after_loan_status_desc) {
            this.after_loan_status_desc = after_loan_status_desc;
        }

        public int getCurrent_period() {
            return current_period;
        }

        public void setCurrent_period(int current_period) {
            this.current_period = current_period;
        }

        public int getTotal_period() {
            return total_period;
        }

        public void setTotal_period(int total_period) {
            this.total_period = total_period;
        }

        /**
         * Returns bill_repay_amount as raw text; no link is kept between it and need_payed_amount
         * or amount.
         */
        public String getBill_repay_amount() {
            return bill_repay_amount;
        }

        public void setBill_repay_amount(String bill_repay_amount) {
            this.bill_repay_amount = bill_repay_amount;
        }

        public String getRepay_date() {
            return repay_date;
        }

        public void setRepay_date(String repay_date) {
            this.repay_date = repay_date;
        }

        public int getBill_status() {
            return bill_status;
        }

        public void setBill_status(int bill_status) {
            this.bill_status = bill_status;
        }

        public String getBill_status_desc() {
            return bill_status_desc;
        }

        public void setBill_status_desc(String bill_status_desc) {
            this.bill_status_desc = bill_status_desc;
        }

        public String getBill_principal() {
            return bill_principal;
        }

        public void setBill_principal(String bill_principal) {
            this.bill_principal = bill_principal;
        }

        public String getBill_interest() {
            return bill_interest;
        }

        public void setBill_interest(String bill_interest) {
            this.bill_interest = bill_interest;
        }

        public String getBill_service_fee() {
            return bill_service_fee;
        }

        public void setBill_service_fee(String bill_service_fee) {
            this.bill_service_fee = bill_service_fee;
        }

        /**
         * Returns the detail URL string unchecked; it may be null.
         */
        public String getBill_detail_url() {
            return bill_detail_url;
        }

        public void setBill_detail_url(String bill_detail_url) {
            this.bill_detail_url = bill_detail_url;
        }

        /**
         * Reads current_bill_payed_flag; nothing here derives it from bill_status.
         */
        public boolean isCurrent_bill_payed_flag() {
            return current_bill_payed_flag;
        }

        public void setCurrent_bill_payed_flag(boolean current_bill_payed_flag) {
            this.current_bill_payed_flag = current_bill_payed_flag;
        }

        public String getBill_overdue_amount() {
            return bill_overdue_amount;
        }

        public void setBill_overdue_amount(String bill_overdue_amount) {
            this.bill_overdue_amount = bill_overdue_amount;
        }
    }
}
