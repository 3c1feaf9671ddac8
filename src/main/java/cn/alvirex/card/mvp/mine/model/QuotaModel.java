package cn.alvirex.card.mvp.mine.model;

import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.QuotaFlow;
import cn.alvirex.card.mvp.mine.model.api.QuotaService;

import io.reactivex.Observable;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c;

/**
 * ================================================
 * <p>
 * 额度流向的 Model
 * <p>
 * ================================================
 */
public class QuotaModel implements a_2 {
    private c mManager;

    /**
     * mManager is held for the model's lifetime.
     */
    public QuotaModel(c manager) {
        mManager = manager;
    }

    /**
     * Holds no resources, so there is nothing to release.
     */
    @Override
    public void onDestroy() {

    }


    /**
     * 获取额度使用情况
     */
    public Observable<BaseJson<QuotaFlow>> quotaFlow() {
        // Returns the service's Observable unchanged, with no threading or error handling added
        // here.
        return mManager.z(QuotaService.class).quotaFlow();
    }


}
