/*
 * Wraps four installment queries. Each method asks the injected manager for a Retrofit service and
 * returns its Observable of a BaseJson payload unchanged. The history list comes from
 * HistoryInstallmentService. Detail, trade log and contracts use InstallmentService, and each
 * takes the quota installment id as a String.
 */
package cn.alvirex.card.mvp.common.model;

import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.Contracts;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentData;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentList;
import cn.alvirex.card.mvp.common.model.api.entity.TradeLog;
import cn.alvirex.card.mvp.common.model.api.service.InstallmentService;
import cn.alvirex.card.mvp.mine.model.api.HistoryInstallmentService;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class InstallmentRepository implements IModel {
    /**
     * This is the only state, and the constructor does not check it for null.
     */
    private IRepositoryManager mManager;

    public InstallmentRepository(IRepositoryManager repositoryManager) {
        mManager = repositoryManager;
    }


    /**
     * Takes no input, unlike the three id-based queries below.
     */
    public Observable<BaseJson<InstallmentList>> requestHistoryList() {
        return mManager.createRetrofitService(HistoryInstallmentService.class).requestHistoryList();
    }

    public Observable<BaseJson<InstallmentData>> installmentDetail(String quotaInstallmentId) {
        return mManager.createRetrofitService(InstallmentService.class).installmentDetail(quotaInstallmentId);
    }

    public Observable<BaseJson<TradeLog>> tradeList(String quotaInstallmentId) {
        return mManager.createRetrofitService(InstallmentService.class).tradeList(quotaInstallmentId);
    }

    public Observable<BaseJson<Contracts>> contracts(String quotaInstallmentId) {
        return mManager.createRetrofitService(InstallmentService.class).contracts(quotaInstallmentId);
    }

    /**
     * Empty because the class owns nothing beyond the injected manager reference.
     */
    @Override
    public void onDestroy() {

    }
}
