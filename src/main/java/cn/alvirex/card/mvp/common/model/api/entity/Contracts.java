/*
 * A list of contracts, each only a type name and a url; both levels are Serializable, so the whole
 * list can go into an Intent or Bundle.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 分期合同列表
 */
public class Contracts implements Serializable {
    private List<Contract> contracts;

    public List<Contract> getContracts() {
        return contracts;
    }

    public static class Contract implements Serializable {
        private String type_name;
        private String url;

        public String getType_name() {
            return type_name;
        }

        public String getUrl() {
            return url;
        }
    }
}
