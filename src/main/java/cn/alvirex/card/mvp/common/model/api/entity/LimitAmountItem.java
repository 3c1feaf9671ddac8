/*
 * One row of limit data: a display name, an amount kept as text and an int type. All three have
 * setters, so callers can build rows themselves as well as receive them.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

/**
 * 额度管理的一行：名称、金额、类型（1 显示帮助图标）
 */
public class LimitAmountItem {
    private String amount_name;
    private String amount;
    private int type;

    public String getAmount_name() {
        return amount_name;
    }

    public void setAmount_name(String amount_name) {
        this.amount_name = amount_name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
