/*
 * Wraps a list of installments. The list starts empty rather than null, so it can be iterated
 * unless it is later set to null.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分期列表（申请记录、历史分期）
 */
public class InstallmentList implements Serializable {
    private List<Installment> installments = new ArrayList<>();

    public List<Installment> getInstallments() {
        return installments;
    }
}
