/*
 * Retrofit call that sends the user id and the subscribe flag as form fields in one POST and emits
 * the server's reply as a BaseBean.
 */
package com.lordenix.zhihuikangyuancommunity.api;

import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SubscribeHealthApi {
    /**
     * 订阅/取消订阅健康报告
     * @param user_id 用户id
     * @param is_subscribe "1" 订阅, "0" 取消
     */
    @FormUrlEncoded
    @POST("/api/ky_user/subscribeHealthReport")
    Observable<BaseBean> setSubscribeHealthReport(@Field("user_id") String user_id, @Field("is_subscribe") String is_subscribe);
}
