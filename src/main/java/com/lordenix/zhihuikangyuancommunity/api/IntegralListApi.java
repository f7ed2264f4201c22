/*
 * Declares one form post that pages through a device's points records, narrowed by a type field.
 */
package com.lordenix.zhihuikangyuancommunity.api;

import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * All three values are strings, and Retrofit leaves out any field whose value is null.
 */
public interface IntegralListApi {

    /***
     * 签到积分查看
     */
    @FormUrlEncoded
    @POST("/api/integral.integral_record/integralList")
    Observable<BaseBean> getIntegralList(@Field("device_sn") String device_sn, @Field("page") String page, @Field("type") String type);
}
