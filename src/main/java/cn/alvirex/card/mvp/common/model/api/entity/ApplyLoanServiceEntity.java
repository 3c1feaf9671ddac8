/*
 * Fee reply with an int status, unlike BaseJson's text status, plus a list of
 * ApplyLoanEntity.DataBean groups.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.util.List;

/**
 * 服务费：status 是数字，0 为成功
 */
public class ApplyLoanServiceEntity {
    private int status;
    private List<ApplyLoanEntity.DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<ApplyLoanEntity.DataBean> getData() {
        return data;
    }
}
