/*
 * Holds the total and remaining amounts as strings. The fields are package-private, so code in the
 * same package can read them directly.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;

/**
 * 总额度：总额和可用额度，按收到的文本保存
 */
public class GlobalQuota implements Serializable {
    String total_amount;
    String remain_amount;

    public String getTotal_amount() {
        return total_amount;
    }

    public String getRemain_amount() {
        return remain_amount;
    }
}
