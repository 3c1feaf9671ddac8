/*
 * Retrofit declaration of a single GET endpoint whose JSON reply is parsed into a BaseJson
 * wrapping an ActiveResult.
 */
package cn.alvirex.card.mvp.activeinfo.model.api;

import cn.alvirex.card.mvp.common.model.api.entity.ActiveResult;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface ActiveService
{
  @GET("api/mobile/v2/activation/amount_activation/info")
  Observable<BaseJson<ActiveResult>> active_result();
}
