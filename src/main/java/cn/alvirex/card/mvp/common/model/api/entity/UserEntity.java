package cn.alvirex.card.mvp.common.model.api.entity;

/**
 * 用户信息接口的返回，调用方不读取任何字段
 */
public class UserEntity {
}
