/*
 * Plain data holder of three strings, a focus flag and a jump type with its jump data, set and
 * read through getters and setters with no validation.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

public class boder {
    private String focus;           //是否关注公众号
    /**
     * jump_type and jump_data sit side by side, but nothing here ties them together or checks that
     * both are set.
     */
    private String jump_type;
    private String jump_data;

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_data() {
        return jump_data;
    }

    public void setJump_data(String jump_data) {
        this.jump_data = jump_data;
    }
}
