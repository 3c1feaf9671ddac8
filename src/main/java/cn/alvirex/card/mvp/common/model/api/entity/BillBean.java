/*
 * Extends BaseJson with Bill as its type argument and adds no members.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

public class BillBean extends BaseJson<Bill> {
}
