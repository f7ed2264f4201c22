/*
 * Reads and sends the messages of one consultation under the doctor.patientuser endpoints.
 */
package com.lordenix.zhihuikangyuancommunity.api;

import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.ChatDoctorInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MessagesUserApi {
    /**
     * The history parses into ChatDoctorInfoBean and is selected by consult_id, a message_id and a
     * page.
     */
    @FormUrlEncoded
    @POST("/api/doctor.patientuser/getChatRecord")
    Observable<BaseBean<ChatDoctorInfoBean>> getChatRecord(@Field("user_id") String user_id, @Field("consult_id") String consult_id, @Field("message_id") String message_id, @Field("page") String page);

    /**
     * A message is posted with its contact_type as a separate form field.
     */
    @FormUrlEncoded
    @POST("/api/doctor.patientuser/pushChatForDoctor")
    Observable<BaseBean> pushChatForDoctor(@Field("user_id") String user_id, @Field("consult_id") String consult_id, @Field("content") String content, @Field("contact_type") String contact_type);

}
