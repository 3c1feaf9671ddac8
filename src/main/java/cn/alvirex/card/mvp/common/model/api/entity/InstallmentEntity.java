/*
 * Binds BaseJson to Installment and adds no members of its own.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

public class InstallmentEntity extends BaseJson<Installment>{
}
