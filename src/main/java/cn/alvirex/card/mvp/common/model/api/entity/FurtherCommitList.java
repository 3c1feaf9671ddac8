/*
 * Pairs a String id with a supplement value through plain getters and setters; both are null until
 * set, and the class does not implement Serializable.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

public class FurtherCommitList {
    private supplement supplement;

    private String id;

    public void setId(String id) {
        this.id = id;
    }

    public void setSupplement(supplement supplement) {
        this.supplement = supplement;
    }

    public String getId() {
        return id;
    }

    public supplement getSupplement() {
        return supplement;
    }
}
