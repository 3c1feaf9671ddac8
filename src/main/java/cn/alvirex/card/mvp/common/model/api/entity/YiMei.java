/*
 * Groups a quota, an installment and two integer flags, and gives each flag a boolean helper.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;

public class YiMei implements Serializable {
    int remind_continue_loan; // 0：不提醒继续申请分期，非0：提醒
    YiMeiQuota quota;
    Installment installment;
    int has_paying_bill; // 1：有待还账单

    /**
     * Negative values also count, so 2 and -1 both return true.
     */
    public boolean hasContinueLoanRemind() {
        return remind_continue_loan != 0;
    }

    public int getRemind_continue_loan() {
        return remind_continue_loan;
    }

    public void setRemind_continue_loan(int remind_continue_loan) {
        this.remind_continue_loan = remind_continue_loan;
    }

    /**
     * quota and installment have getters but no setters, so they stay null unless filled some
     * other way.
     */
    public YiMeiQuota getQuota() {
        return quota;
    }

    public Installment getInstallment() {
        return installment;
    }

    public int getHas_paying_bill() {
        return has_paying_bill;
    }

    public void setHas_paying_bill(int has_paying_bill) {
        this.has_paying_bill = has_paying_bill;
    }

    /**
     * Stricter than hasContinueLoanRemind: only exactly 1 returns true, so 2 gives false.
     */
    public boolean hadPayingBill() {
        return (has_paying_bill == 1);
    }
}
