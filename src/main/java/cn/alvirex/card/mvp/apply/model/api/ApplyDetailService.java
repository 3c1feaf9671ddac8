package cn.alvirex.card.mvp.apply.model.api;

/**
 *<p>   描述：申请详情-正</p>
 */

public interface ApplyDetailService {



}
