package cn.alvirex.card.mvp.mine.model;

import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.InstallmentList;
import cn.alvirex.card.mvp.mine.model.api.ApplyRecordService;

import io.reactivex.Observable;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c;

/**
 * ================================================
 * <p>
 * 申请记录列表的 Model
 * <p>
 * ================================================
 */
public class ApplyRecordModel implements a_2 {
    private c mManager;

    /**
     * mManager is held for the model's lifetime.
     */
    public ApplyRecordModel(c manager) {
        mManager = manager;
    }

    /**
     * Holds no resources, so there is nothing to release.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * 获取分期列表
     */
    public Observable<BaseJson<InstallmentList>> requestApplyList() {
        // Returns the service's Observable unchanged, with no threading or error handling added
        // here.
        return mManager.z(ApplyRecordService.class).requestApplyList();
    }
}
