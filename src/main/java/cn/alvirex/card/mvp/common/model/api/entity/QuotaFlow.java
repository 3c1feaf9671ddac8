/*
 * Holds quota flow entries grouped by month; each QuotaFlowItem pairs a month string with its list
 * of FlowItem records.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;
import java.util.List;

public class QuotaFlow implements Serializable {

    // 额度流水，按月分组
    List<QuotaFlowItem> flows;

    public List<QuotaFlowItem> getFlows() {
        return flows;
    }

    public void setFlows(List<QuotaFlowItem> flows) {
        this.flows = flows;
    }

    /**
     * A non-static inner class, so each item needs an enclosing QuotaFlow instance when built in
     * plain Java code.
     */
    public class QuotaFlowItem implements Serializable {
        String month;
        List<FlowItem> list;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        /**
         * The accessor names do not match: setList writes the same field that getFlowItems reads.
         */
        public void setList(List<FlowItem> list) {
            this.list = list;
        }

        public List<FlowItem> getFlowItems() {
            return list;
        }
    }
}
