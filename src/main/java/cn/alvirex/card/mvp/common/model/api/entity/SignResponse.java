/*
 * Four strings (order number, nonce, user id and sign) read back through getters. The class is
 * Serializable, so the whole object can be passed along.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.io.Serializable;

/**
 * OCR 签名：启动 OCR SDK 用的订单号、随机数、用户 id 和签名
 */
public class SignResponse implements Serializable {
    private String order_no;
    private String nonce;
    private String user_id;
    private String sign;

    public String getOrder_no() {
        return order_no;
    }

    public String getNonce() {
        return nonce;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getSign() {
        return sign;
    }
}
