package cn.alvirex.card.mvp.about.model.Api;

import cn.alvirex.card.mvp.common.model.api.Api;
import cn.alvirex.card.mvp.common.model.api.entity.AppUpdateEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 关于 的 API
 */
public interface AboutService {

    //版本更新检查
    @GET(Api.UPDATE_APP)
    Observable<AppUpdateEntity> updateApp(@Query("version") String version, @Query("os") String os, @Query("type") int type);
}
