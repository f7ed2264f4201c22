/*
 * Declares one form post that pages through the points-exchange records of a device.
 */
package com.lordenix.zhihuikangyuancommunity.api;

import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Records are keyed by device_sn rather than by a user id, and the page is sent as a string.
 */
public interface ExchangeApi {

    /***
     * 积分兑换列表查询
     * @param device_sn
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("/api/integral.integral_record/productExchangeList")
    Observable<BaseBean> getProductExchangeList(@Field("device_sn") String device_sn,@Field("page") String page);


}
