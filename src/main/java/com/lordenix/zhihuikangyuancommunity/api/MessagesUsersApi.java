/*
 * Counterpart of the consultation chat under doctor.user, where the conversation is identified by
 * consult_user_id instead of a consult id.
 */
package com.lordenix.zhihuikangyuancommunity.api;

import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MessagesUsersApi {
    @FormUrlEncoded
    @POST("/api/doctor.user/getChatRecord")
    Observable<BaseBean> getChatRecord(@Field("user_id") String user_id, @Field("consult_user_id") String consult_user_id, @Field("message_id") String message_id, @Field("page") String page);

    /**
     * Sending carries both content_type and message_type, and the history comes back as an untyped
     * BaseBean.
     */
    @FormUrlEncoded
    @POST("/api/doctor.user/pushChatForBindUser")
    Observable<BaseBean> pushChatForBindUser(@Field("user_id") String user_id, @Field("consult_user_id") String consult_user_id, @Field("content") String content, @Field("content_type") String content_type, @Field("message_type") String message_type);


}
