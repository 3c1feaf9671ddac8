package cn.alvirex.card.mvp.common.model;

import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.Contracts;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentData;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentList;
import cn.alvirex.card.mvp.common.model.api.entity.TradeLog;
import cn.alvirex.card.mvp.common.model.api.service.InstallmentService;
import cn.alvirex.card.mvp.mine.model.api.HistoryInstallmentService;

import io.reactivex.Observable;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c;

/**
 * Same shape as CommonRepository. requestHistoryList goes to HistoryInstallmentService, and the
 * other three go to InstallmentService.
 */
public class InstallmentRepository implements a_2 {
    private c mManager;

    public InstallmentRepository(c repositoryManager) {
        mManager = repositoryManager;
    }


    public Observable<BaseJson<InstallmentList>> requestHistoryList() {
        return mManager.z(HistoryInstallmentService.class).requestHistoryList();
    }

    /**
     * The id is a String here, while CommonRepository takes quota_installment_id as an int, so
     * callers must convert it.
     */
    public Observable<BaseJson<InstallmentData>> installmentDetail(String quotaInstallmentId) {
        return mManager.z(InstallmentService.class).installmentDetail(quotaInstallmentId);
    }

    public Observable<BaseJson<TradeLog>> tradeList(String quotaInstallmentId) {
        return mManager.z(InstallmentService.class).tradeList(quotaInstallmentId);
    }

    public Observable<BaseJson<Contracts>> contracts(String quotaInstallmentId) {
        return mManager.z(InstallmentService.class).contracts(quotaInstallmentId);
    }

    /**
     * Holds only the manager reference, so there is nothing to release.
     */
    @Override
    public void onDestroy() {

    }
}
