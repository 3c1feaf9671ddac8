/*
 * Holds the repository manager passed to its constructor and implements IModel with an empty
 * onDestroy, so destroying it frees nothing.
 */
package cn.alvirex.card.mvp.apply.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 *<p>   描述：申请详情-正</p>
 */

public class ApplyDetailModel implements IModel {
    private IRepositoryManager mManager;

    public ApplyDetailModel(IRepositoryManager iRepositoryManager) {
        this.mManager = iRepositoryManager;
    }


    @Override
    public void onDestroy() {
    }
}
