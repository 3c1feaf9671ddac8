/*
 * Retrofit interface for the deposit-account endpoints: reading account info, opening an account,
 * changing the mobile, password and authorisation, managing cards, and logging out. Every call
 * except requestDepositInfo returns BaseJson<OpenDeposit>, so callers read each action's result
 * from the same entity type. All arguments travel as URL query parameters, including on the one
 * POST. Most calls need a processor_id; only requestDepositInfo and the two-argument
 * requestOpenDeposit leave it out.
 */
package cn.alvirex.card.mvp.mine.model.api;

import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.DepositEntity;
import cn.alvirex.card.mvp.common.model.api.entity.OpenDeposit;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DepositService {

    /**
     * 存管信息
     */
    @GET("api/mobile/v2/my/cunguans/info")
    Observable<BaseJson<DepositEntity>> requestDepositInfo();

    /**
     * 开通存管
     */
    @GET("api/mobile/v2/my/cunguans/open")
    Observable<BaseJson<OpenDeposit>> requestOpenDeposit(@Query("entrust_term") String entrustTerm,
                                                         @Query("entrust_limit") String entrustLimit);

    /**
     * Overload of the call above with the same path and result type; the two differ only in that
     * this one also sends processor_id.
     */
    @GET("api/mobile/v2/my/cunguans/open")
    Observable<BaseJson<OpenDeposit>> requestOpenDeposit(@Query("processor_id") String processor_id,
                                                         @Query("entrust_term") String entrustTerm,
                                                         @Query("entrust_limit") String entrustLimit);

    /**
     * 修改手机
     */
    @GET("api/mobile/v2/my/cunguans/change_info")
    Observable<BaseJson<OpenDeposit>> changeMobile(@Query("processor_id") String processor_id,
                                                   @Query("change_type") String change_type,
                                                   @Query("user_name") String user_name,
                                                   @Query("phone_no") String phone_no);


    /**
     * 修改存管密码
     */
    @GET("api/mobile/v2/my/cunguans/change_password")
    Observable<BaseJson<OpenDeposit>> changePassword(@Query("processor_id") String processor_id);


    /**
     * 重置密码
     */
    @GET("api/mobile/v2/my/cunguans/init_password")
    Observable<BaseJson<OpenDeposit>> findPassword(@Query("processor_id") String processor_id);

    /**
     * 重置授权
     */
    @GET("api/mobile/v2/my/cunguans/change_auth")
    Observable<BaseJson<OpenDeposit>> changeAuth(@Query("processor_id") String processor_id,
                                                 @Query("entrust_term") String entrust_term,
                                                 @Query("entrust_limit") String entrust_limit,
                                                 @Query("entrust_status") int entrust_status);

    /**
     * 银行卡列表
     */
    @GET("api/mobile/v2/my/cunguans/bank_cards")
    Observable<BaseJson<OpenDeposit>> bankCardList(@Query("processor_id") String processor_id);

    /**
     * 绑定银行卡
     */
    @GET("api/mobile/v2/my/cunguans/bank_cards/bind")
    Observable<BaseJson<OpenDeposit>> bindCard(@Query("processor_id") String processor_id);

    /**
     * 银行卡信息
     */
    @GET("api/mobile/v2/my/cunguans/bank_cards/card_data")
    Observable<BaseJson<OpenDeposit>> queryBankInfo(@Query("processor_id") String processor_id,
                                                    @Query("cabc_id") String cabc_id);

    /**
     * 完善银行卡信息
     */
    @POST("api/mobile/v2/my/cunguans/bank_cards/complete_info")
    Observable<BaseJson<OpenDeposit>> completeInfo(@Query("processor_id") String processor_id,
                                                   @Query("cunguan_account_bank_card_id") String cunguan_account_bank_card_id,
                                                   @Query("card_phone_no") String card_phone_no,
                                                   @Query("bank_no") String bank_no);

    /**
     * 设为默认卡
     */
    @GET("api/mobile/v2/my/cunguans/bank_cards/set_default")
    Observable<BaseJson<OpenDeposit>> setDefault(@Query("processor_id") String processor_id,
                                                 @Query("cunguan_account_bank_card_id") String cunguan_account_bank_card_id,
                                                 @Query("bank_no") String bank_no,
                                                 @Query("card_phone_no") String card_phone_no);

    /**
     * Sends card_mobile for the card named by cabc_id, the same key queryBankInfo uses, while
     * setDefault and completeInfo name their card cunguan_account_bank_card_id.
     */
    @GET("api/mobile/v2/my/cunguans/bank_cards/change_card_mobile")
    Observable<BaseJson<OpenDeposit>> changeBankCardMobile(@Query("processor_id") String processor_id,
                                                           @Query("cabc_id") String cabc_id,
                                                           @Query("card_mobile") String card_mobile);


    /**
     * Takes only processor_id and, like the other account actions, yields BaseJson<OpenDeposit>.
     */
    @GET("api/mobile/v2/my/cunguans/logout")
    Observable<BaseJson<OpenDeposit>> logout(@Query("processor_id") String processor_id);


}
