/*
 * Declares three Retrofit GET endpoints for a single installment: its trading logs, its detail and
 * its contracts. Each is keyed by the installment id substituted into the path and returns a
 * BaseJson-wrapped entity.
 */
package cn.alvirex.card.mvp.common.model.api.service;

import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.Contracts;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentData;
import cn.alvirex.card.mvp.common.model.api.entity.TradeLog;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The id is a String here, unlike the int installment ids in CommonService, and Retrofit inserts
 * it into the path URL-encoded.
 */
public interface InstallmentService {
    /**
     * 交易记录
     */
    @GET("api/mobile/v2/payments/trading_logs/installments/{installment_id}")
    Observable<BaseJson<TradeLog>> tradeList(@Path("installment_id") String installment_id);

    /**
     *  分期债务详情
     */
    @GET("api/mobile/v2/installments/{installment_id}")
    Observable<BaseJson<InstallmentData>> installmentDetail(@Path("installment_id") String installment_id);

    /**
     * 列出分期合同
     */
    @GET("api/mobile/v2/installments/{installment_id}/contracts")
    Observable<BaseJson<Contracts>> contracts(@Path("installment_id") String installment_id);
}
