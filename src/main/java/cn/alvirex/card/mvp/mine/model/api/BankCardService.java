/*
 * Retrofit interface with a single GET that fetches the bound bank card list, emitted as an
 * Observable of BaseJson<BankCardResponse>.
 */
package cn.alvirex.card.mvp.mine.model.api;

import cn.alvirex.card.mvp.common.model.api.entity.BankCardResponse;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface BankCardService {

    /**
     * 绑定银行卡列表
     */
    @GET("api/mobile/v2/my/bank_cards/list")
    Observable<BaseJson<BankCardResponse>> requestBankCardList();
}
