/*
 * Lists a user's bound users with page and limit, and binds another user given by bind_uid.
 */
package com.lordenix.zhihuikangyuancommunity.api;

import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MyFriendsApi {
    @FormUrlEncoded
    @POST("/api/doctor.user/getbindUsers")
    Observable<BaseBean> getbindUsers(@Field("user_id") String user_id, @Field("page") String page, @Field("limit") String limit);

    /**
     * Binding sends both ids as form fields, with user_id as the side that does the binding.
     */
    @FormUrlEncoded
    @POST("/api/doctor.user/bindUser")
    Observable<BaseBean> bindUser(@Field("user_id") String user_id, @Field("bind_uid") String bind_uid);

}
