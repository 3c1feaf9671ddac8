/*
 * Model that requests quota flow data, getting QuotaService from the repository manager on each
 * call and returning its Observable untouched.
 */
package cn.alvirex.card.mvp.mine.model;

import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.QuotaFlow;
import cn.alvirex.card.mvp.mine.model.api.QuotaService;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * ================================================
 * <p>
 * 额度流向的 Model
 * <p>
 * ================================================
 */
public class QuotaModel implements IModel {
    private IRepositoryManager mManager;

    public QuotaModel(IRepositoryManager manager) {
        mManager = manager;
    }

    /**
     * No cleanup is needed, since the class keeps nothing but the manager reference it was given.
     */
    @Override
    public void onDestroy() {

    }


    /**
     * 获取额度使用情况
     */
    public Observable<BaseJson<QuotaFlow>> quotaFlow() {
        return mManager.createRetrofitService(QuotaService.class).quotaFlow();
    }


}
