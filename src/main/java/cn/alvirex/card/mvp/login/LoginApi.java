package cn.alvirex.card.mvp.login;

import cn.alvirex.card.mvp.common.model.api.Api;
import cn.alvirex.card.mvp.common.model.api.entity.AppChannelEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * 首页标签的 API
 */
public interface LoginApi {

    //首页标签获取
    @Headers({Api.XMK_BASEURL_HEDER})
    @GET(Api.APP_CHANNEL_ICON)
    Observable<AppChannelEntity> getAppChannelIcon(@Query("app_id") int app_id, @Query("platform") String platform, @Query("app") String app);
}
