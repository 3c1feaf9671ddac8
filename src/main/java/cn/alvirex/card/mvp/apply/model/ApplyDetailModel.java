package cn.alvirex.card.mvp.apply.model;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c;

/**
 *<p>   描述：申请详情-正</p>
 */

public class ApplyDetailModel implements a_2 {
    private c mManager;

    /**
     * Holds no resources to release, and mManager is only stored.
     */
    public ApplyDetailModel(c iRepositoryManager) {
        this.mManager = iRepositoryManager;
    }


    @Override
    public void onDestroy() {
    }
}
