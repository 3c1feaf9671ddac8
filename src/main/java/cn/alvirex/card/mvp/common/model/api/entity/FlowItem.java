/*
 * Holds one serializable record of five text fields and an isTitle boolean, each with a plain
 * getter and setter.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;

public class FlowItem implements Serializable {
    private String project_name;
    private String enforce_info;
    /**
     * enforce_amount is kept as text with no numeric check.
     */
    private String enforce_amount;
    private String flow_time;
    private String desc;

    /**
     * Stays false until setIsTitle(true) is called; the initializer only restates the Java default
     * for a boolean.
     */
    private  boolean isTitle=false;

    public boolean isTitle() {
        return isTitle;
    }

    /**
     * The setter is named setIsTitle while the getter is isTitle, so both names must be used as
     * they stand.
     */
    public void setIsTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getEnforce_info() {
        return enforce_info;
    }

    public void setEnforce_info(String enforce_info) {
        this.enforce_info = enforce_info;
    }

    public String getEnforce_amount() {
        return enforce_amount;
    }

    public void setEnforce_amount(String enforce_amount) {
        this.enforce_amount = enforce_amount;
    }

    public String getFlow_time() {
        return flow_time;
    }

    public void setFlow_time(String flow_time) {
        this.flow_time = flow_time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
