/*
 * Model for the bank card list: requestBankCardList gets BankCardService from the repository
 * manager on each call and hands back that service's Observable as it is. Subscription, threading
 * and errors are left to the caller.
 */
package cn.alvirex.card.mvp.mine.model;

import cn.alvirex.card.mvp.common.model.api.entity.BankCardResponse;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.mine.model.api.BankCardService;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * ================================================
 * <p>
 * 银行卡管理的 Model
 * <p>
 * ================================================
 */
public class BankCardModel implements IModel {
    private IRepositoryManager mManager;

    public BankCardModel(IRepositoryManager manager) {
        mManager = manager;
    }

    /**
     * Empty because the only state is the injected manager, which this class does not own.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * 获取银行卡列表
     */
    public Observable<BaseJson<BankCardResponse>> requestBankCardList() {
        return mManager.createRetrofitService(BankCardService.class).requestBankCardList();
    }
}
