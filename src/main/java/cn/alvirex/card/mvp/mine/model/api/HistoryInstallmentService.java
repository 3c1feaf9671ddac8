/*
 * Retrofit interface with one GET that fetches installment history as BaseJson<InstallmentList>,
 * the same type the apply-record call returns.
 */
package cn.alvirex.card.mvp.mine.model.api;

import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentList;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface HistoryInstallmentService {

    @GET("api/mobile/v2/installments/history")
    Observable<BaseJson<InstallmentList>> requestHistoryList();
}
