/*
 * Model for loan cancellation: requestCanCancelList fetches the orders that can still be
 * cancelled, and cancel submits one order number. Each goes through a LoanCancelService obtained
 * from the repository manager per call and is returned as its Observable.
 */
package cn.alvirex.card.mvp.mine.model;

import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.LoanCancel;
import cn.alvirex.card.mvp.mine.model.api.LoanCancelService;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * ================================================
 * <p>
 * 放款撤销相关请求 Model层
 * <p>
 * ================================================
 */
public class LoanCancelModel implements IModel {
    private IRepositoryManager mManager;

    public LoanCancelModel(IRepositoryManager manager) {
        mManager = manager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 请求可撤销列表
     */
    public Observable<BaseJson<LoanCancel>> requestCanCancelList() {
        return mManager.createRetrofitService(LoanCancelService.class).requestCanCancelList();
    }

    /**
     * 请求撤销
     *
     * @param orderNo 订单编号
     */
    public Observable<BaseJson<Object>> cancel(String orderNo) {
        // The result body is typed as Object, so callers can rely only on the BaseJson wrapper,
        // not on any payload shape.
        return mManager.createRetrofitService(LoanCancelService.class).cancel(orderNo);
    }


}
