/*
 * Reply for the channel icon request: a page url, a tab name and two icon urls. They are read
 * through getters only, since the class has no setters.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

/**
 * 贷款超市标签配置：页面地址、标签名、普通/选中图标地址
 */
public class AppChannelEntity {
    private String url;
    private String name;
    private String normal_icon;
    private String pressed_icon;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getNormal_icon() {
        return normal_icon;
    }

    public String getPressed_icon() {
        return pressed_icon;
    }
}
