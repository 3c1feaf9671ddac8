/*
 * Loan confirmation data, Serializable so it can be passed whole. hidden_info carries the period
 * count, and display_info is a list of groups, each a list of name/desc rows. This class never
 * uses DataBean and DetailsBean itself; ApplyLoanServiceEntity lists them as titled groups of
 * name/value pairs.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 借款确认页：隐藏信息（申请期数）和两组展示信息；DataBean 是服务费接口的分组
 */
public class ApplyLoanEntity implements Serializable {
    private HiddenInfoBean hidden_info;
    /**
     * The outer list holds the groups and each inner list holds one group's rows.
     */
    private List<List<DisplayInfoBean>> display_info;

    public HiddenInfoBean getHidden_info() {
        return hidden_info;
    }

    public List<List<DisplayInfoBean>> getDisplay_info() {
        return display_info;
    }

    public static class HiddenInfoBean implements Serializable {
        private int apply_period_number;

        public int getApply_period_number() {
            return apply_period_number;
        }
    }

    public static class DisplayInfoBean implements Serializable {
        private String name;
        private String desc;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }
    }

    public static class DataBean implements Serializable {
        private String title;
        private List<DetailsBean> details;

        public String getTitle() {
            return title;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public static class DetailsBean implements Serializable {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
