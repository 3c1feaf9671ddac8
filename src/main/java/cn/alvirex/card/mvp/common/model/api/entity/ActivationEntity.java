/*
 * Extends BaseJson with ActiveInfo as its type argument and adds one apply_time string, which is
 * null until set.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

public class ActivationEntity extends BaseJson<ActiveInfo> {
   private String apply_time;

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }
}
