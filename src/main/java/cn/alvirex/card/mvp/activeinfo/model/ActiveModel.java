/*
 * Model layer for the activation-result request. Each active_result call builds ActiveService
 * through the repository manager and returns its Observable, and nothing is sent until a caller
 * subscribes. onDestroy has nothing to release.
 */
package cn.alvirex.card.mvp.activeinfo.model;

import cn.alvirex.card.mvp.activeinfo.model.api.ActiveService;
import cn.alvirex.card.mvp.common.model.api.entity.ActiveResult;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class ActiveModel implements IModel
{

  private IRepositoryManager mManager;

  public ActiveModel(IRepositoryManager mManager) {
    this.mManager = mManager;
  }

  public Observable<BaseJson<ActiveResult>> active_result() {
    return mManager.createRetrofitService(ActiveService.class).active_result();
  }

  @Override
  public void onDestroy() {

  }
}
