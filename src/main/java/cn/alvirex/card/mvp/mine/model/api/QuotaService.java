/*
 * Retrofit interface with one GET that fetches quota flow records as BaseJson<QuotaFlow>.
 */
package cn.alvirex.card.mvp.mine.model.api;

import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.QuotaFlow;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface QuotaService {

    /**
     * 额度流水列表
     */
    @GET("api/mobile/v2/quota/flows")
    Observable<BaseJson<QuotaFlow>> quotaFlow();
}
