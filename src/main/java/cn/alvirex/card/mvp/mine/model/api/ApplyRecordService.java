/*
 * Retrofit interface with one GET that fetches installment apply records, emitted as an Observable
 * of BaseJson<InstallmentList>.
 */
package cn.alvirex.card.mvp.mine.model.api;

import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentList;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface ApplyRecordService {

    @GET("api/mobile/v2/installments/apply_record")
    Observable<BaseJson<InstallmentList>> requestApplyList();
}
