/*
 * Wraps a single Installment under detail_info; the value is null until setDetail_info is called.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

public class InstallmentData {
    Installment detail_info;

    public Installment getDetail_info() {
        return detail_info;
    }

    public void setDetail_info(Installment detail_info) {
        this.detail_info = detail_info;
    }
}
