package cn.alvirex.card.mvp.mine.model;

import cn.alvirex.card.mvp.common.model.api.entity.BankCardResponse;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.mine.model.api.BankCardService;

import io.reactivex.Observable;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c;

/**
 * ================================================
 * <p>
 * 银行卡管理的 Model
 * <p>
 * ================================================
 */
public class BankCardModel implements a_2 {
    private c mManager;

    /**
     * mManager is held for the model's lifetime.
     */
    public BankCardModel(c manager) {
        mManager = manager;
    }

    /**
     * Holds no resources, so there is nothing to release.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * 获取银行卡列表
     */
    public Observable<BaseJson<BankCardResponse>> requestBankCardList() {
        // Returns the service's Observable unchanged, with no threading or error handling added
        // here.
        return mManager.z(BankCardService.class).requestBankCardList();
    }
}
