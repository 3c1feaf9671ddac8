/*
 * Two GETs: one fetches a LoanCancel list from the refunds list endpoint, the other submits one
 * installment_id to the refunds apply endpoint and leaves the response body untyped as Object.
 */
package cn.alvirex.card.mvp.mine.model.api;

import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.LoanCancel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LoanCancelService {

    @GET("api/mobile/v2/yimei/refunds/list")
    Observable<BaseJson<LoanCancel>> requestCanCancelList();

    @GET("api/mobile/v2/yimei/refunds/apply")
    Observable<BaseJson<Object>> cancel(@Query("installment_id") String installment_id);
}
