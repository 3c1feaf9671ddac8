/*
 * Holds the state of a loan-cancellation refund and turns its integer refund_status into booleans
 * and fixed Chinese display text. Status 0 counts as success and finished, 1 as rejected, and any
 * other value as still under review.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class Refund implements Serializable {
    String apply_time;
    String confirm_time;
    int refund_status;
    String refund_status_desc;

    /**
     * isSuccess and isFinish apply the same test. An unset status also reads as 0, so it counts as
     * success.
     */
    public boolean isSuccess() {
        return refund_status == 0;
    }

    public boolean isReject() {
        return (refund_status == 1);
    }

    public boolean isFinish() {
        return (refund_status == 0);
    }

    public String getRefundTitle() {
        // Example: status 2 fails both checks and gets the "applied" title.
        return (refund_status == 0) ? "取消放款" : (refund_status == 1) ? "取消放款未通过" : "取消放款已申请";
    }

    /**
     * Checks the stored refund_status_desc, not the text returned by getRefund_status_desc. A
     * record with an apply time but no stored description is therefore reported as absent.
     */
    public boolean isExist() {
        return (!TextUtils.isEmpty(apply_time) && !TextUtils.isEmpty(refund_status_desc));
    }

    public String getRefundText() {
        return (refund_status == 0) ? "您的取消放款申请已审核完成。放款金额已恢复至小美卡可用额度。" : (refund_status == 1) ? "抱歉，您的退款申请没有通过。" : "退款审核中";
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public String getRefund_status_desc() {
        // Ignores the stored field and builds the text from refund_status, so
        // setRefund_status_desc has no effect on what this returns.
        return (refund_status == 0) ? "审核通过" : (refund_status == 1) ? "审核未通过" : "提交成功，待审核";
    }

    public void setRefund_status_desc(String refund_status_desc) {
        this.refund_status_desc = refund_status_desc;
    }
}
