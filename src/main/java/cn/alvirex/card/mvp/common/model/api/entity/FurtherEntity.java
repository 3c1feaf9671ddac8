/*
 * Extends BaseJson with Furtherinfo as its type argument and adds no members.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

public class FurtherEntity extends BaseJson<Furtherinfo> {

}
