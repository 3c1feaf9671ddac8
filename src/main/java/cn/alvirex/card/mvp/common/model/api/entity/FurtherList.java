/*
 * A list of supplement requests, each with an id, a numeric status, a title and a creation time
 * kept as text.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 补件列表
 */
public class FurtherList implements Serializable {
    /**
     * The list stays null, not empty, when it is never set, so callers must check it before
     * iterating.
     */
    private ArrayList<FurtherListData> supplements;

    public ArrayList<FurtherListData> getSupplements() {
        return supplements;
    }

    public static class FurtherListData implements Serializable {
        private int id;
        private int status; // 1 需要补件
        private String title;
        private String created_at;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
