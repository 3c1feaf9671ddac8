/*
 * Both strings are fixed at construction and have getters but no setters, so an option cannot
 * change after it is made.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

/**
 * 选择项：key 是显示的文字，date 是提交的值
 */
public class MapData {
    private String key;
    private String date;

    public MapData(String key, String date) {
        this.key = key;
        this.date = date;
    }

    public String getKey() {
        return key;
    }

    public String getDate() {
        return date;
    }
}
