/*
 * Carries a page identifier together with a nested object holding a bank id, in the shape shown by
 * the sample in the field comment below.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;

public class H5Model implements Serializable {
    /**
     * data : {"bank_id":"1"}
     * page : installment_detail
     */

    private String page;
    private DepositBank data;
    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
    public DepositBank getData() {
        return data;
    }

    public void setData(DepositBank data) {
        this.data = data;
    }

    /**
     * Inner (non-static) class, so each DepositBank needs an enclosing H5Model; bank_id is kept as
     * a String, not a number.
     */
    public class DepositBank implements Serializable{
        String  bank_id;

        public String getBank_id() {
            return bank_id;
        }

        public void setBank_id(String bank_id) {
            this.bank_id = bank_id;
        }
    }

}
