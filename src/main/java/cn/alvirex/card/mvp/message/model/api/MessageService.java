package cn.alvirex.card.mvp.message.model.api;

import cn.alvirex.card.mvp.common.model.api.Api;
import cn.alvirex.card.mvp.common.model.api.entity.BaseJson;
import cn.alvirex.card.mvp.common.model.api.entity.Messages;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 我的消息 的 API
 */
public interface MessageService {

    //获取我的消息,分页
    @GET(Api.GETMESSAGE)
    Observable<BaseJson<Messages>> requestMessageList(@Query("page") int page, @Query("per_page") int perPage);

    //单个消息设置为已读状态
    @POST(Api.UPDATE_UNIT_MESSAGES)
    Observable<BaseJson<Object>> updateMessageRead(@Query("message_id") String id, @Query("is_system_message") boolean isSystem);
}
