/*
 * A list of trades, each with a description, a date and an amount, all three kept as strings.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 交易记录
 */
public class TradeLog implements Serializable {
    /**
     * The list stays null when it is never set.
     */
    private List<Trade> logs;

    public List<Trade> getLogs() {
        return logs;
    }

    public static class Trade implements Serializable {
        private String description;
        private String trading_date;
        private String money;

        public String getDescription() {
            return description;
        }

        public String getTrading_date() {
            return trading_date;
        }

        public String getMoney() {
            return money;
        }
    }
}
