/*
 * A typed response wrapper whose BaseJson payload is a PersonInfoSelete.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

public class PersonInfoEntity extends BaseJson<PersonInfoSelete> {

}
