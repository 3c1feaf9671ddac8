/*
 * Reply to the update check: a numeric status plus a DataBean with the version text, change notes,
 * download url and force flag.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

/**
 * 版本更新：status 0 表示有新版本
 */
public class AppUpdateEntity {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Fields that are never set keep Java defaults, so a missing force_upgrade reads as 0.
     */
    public static class DataBean {
        private String version;
        private String content;
        private String url;
        private int force_upgrade; // 更新类型 0：非强制，1：强制

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public int getForce_upgrade() {
            return force_upgrade;
        }
    }
}
