/*
 * Model that fetches the installment application list. It creates ApplyRecordService through the
 * repository manager and returns its Observable unchanged, adding no caching, threading or error
 * handling.
 */
package cn.alvirex.card.mvp.mine.model;

import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentList;
import cn.alvirex.card.mvp.mine.model.api.ApplyRecordService;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * ================================================
 * <p>
 * 申请记录列表的 Model
 * <p>
 * ================================================
 */
public class ApplyRecordModel implements IModel {
    private IRepositoryManager mManager;

    public ApplyRecordModel(IRepositoryManager manager) {
        mManager = manager;
    }

    /**
     * Nothing to release here, because the model holds only the manager reference.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * 获取分期列表
     */
    public Observable<BaseJson<InstallmentList>> requestApplyList() {
        return mManager.createRetrofitService(ApplyRecordService.class).requestApplyList();
    }
}
