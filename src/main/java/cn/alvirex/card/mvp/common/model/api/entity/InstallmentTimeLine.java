/*
 * Holds one entry of an installment timeline: a name, a date-time string, content text and a pass
 * flag. All values are stored as given, with no parsing or checks.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;

public class InstallmentTimeLine implements Serializable {
    String mLineName;
    String mDateTime;
    String mContent;
    /**
     * Defaults to true, so an entry built with the no-argument constructor counts as passed until
     * setPass(false) is called.
     */
    boolean isPass = true;

    public InstallmentTimeLine() {
    }

    /**
     * Stores the arguments as given; null strings are kept, and isPass replaces the default true.
     */
    public InstallmentTimeLine(String lineName, String dateTime, String content, boolean isPass) {
        this.mLineName = lineName;
        this.mDateTime = dateTime;
        this.mContent = content;
        this.isPass = isPass;
    }

    public String getLineName() {
        return mLineName;
    }

    public void setLineName(String lineName) {
        this.mLineName = lineName;
    }

    public String getDateTime() {
        return mDateTime;
    }

    public void setDateTime(String dateTime) {
        this.mDateTime = dateTime;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public boolean isPass() {
        return isPass;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }
}
