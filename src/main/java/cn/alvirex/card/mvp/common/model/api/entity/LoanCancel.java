/*
 * Holds a list of installment records, each with ids, names, an amount and a time kept as strings,
 * and two integer codes that helper methods turn into yes or no answers. The outer object only
 * wraps the list; callers read it with getItems and test each item with isBeaty and canCancel.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;
import java.util.List;

public class LoanCancel implements Serializable {
    /**
     * The list has no default value, so getItems returns null until setItems has been called or
     * the field is filled some other way.
     */
    List<LoanCancelItem> installment_list;

    public List<LoanCancelItem> getItems() {
        return installment_list;
    }

    public void setItems(List<LoanCancelItem> installment_list) {
        this.installment_list = installment_list;
    }

    /**
     * This is a non-static inner class, so building an item in plain Java code needs an enclosing
     * LoanCancel instance.
     */
    public class LoanCancelItem implements Serializable {
        int installment_id;
        int period_number;
        String product_name;
        String hospital_name;
        String total_amount;
        String loan_ymj_time;
        /**
         * Only canCancel reads this field; the class has no getter or setter for it.
         */
        int status;
        int product_type;

        /**
         * True only when product_type is exactly 0; any other value, such as 1, gives false.
         */
        public boolean isBeaty() {
            return product_type==0;
        }

        /**
         * True only when status equals 2; for example, status 1 or 3 returns false.
         */
        public boolean canCancel() {
            return status == 2;
        }

        public int getInstallment_id() {
            return installment_id;
        }

        public void setInstallment_id(int installment_id) {
            this.installment_id = installment_id;
        }

        public int getPeriod_number() {
            return period_number;
        }

        public void setPeriod_number(int period_number) {
            this.period_number = period_number;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getLoan_ymj_time() {
            return loan_ymj_time;
        }

        public void setLoan_ymj_time(String loan_ymj_time) {
            this.loan_ymj_time = loan_ymj_time;
        }

        public int getProduct_type() {
            return product_type;
        }

        public void setProduct_type(int product_type) {
            this.product_type = product_type;
        }
    }
}
