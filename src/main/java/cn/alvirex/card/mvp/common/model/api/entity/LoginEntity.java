/*
 * Login reply built on BaseJson, so status, status_text and isSuccess come from there. Its data is
 * a DataBean with the token and a UserBean that holds the avatar and mobile number.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;

/**
 * 登录类接口的返回：status "0" 成功，data 带登录 token 和用户信息
 */
public class LoginEntity extends BaseJson<LoginEntity.DataBean> {

    public static class DataBean implements Serializable {
        private String token;
        private UserBean user;

        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }
    }

    public static class UserBean implements Serializable {
        private String avatar;
        private String mobile_number;

        public String getAvatar() {
            return avatar;
        }

        public String getMobile_number() {
            return mobile_number;
        }
    }
}
