/*
 * Covers the points screens: the device's points summary, a paged product list filtered by app
 * type, and the daily sign-in, all keyed by device_sn.
 */
package com.lordenix.zhihuikangyuancommunity.api;

import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IntegralApi {
    @FormUrlEncoded
    @POST("/api/integral.integral_record/index")
    Observable<BaseBean> getUserIntegralInfo(@Field("device_sn") String device_sn);

    /**
     * The page and app_type values go as form strings, so the caller must convert numeric values
     * first.
     */
    @FormUrlEncoded
    @POST("/api/integral.product_integral/productList")
    Observable<BaseBean> getProductList(@Field("device_sn") String device_sn, @Field("page") String page, @Field("app_type") String app_type);

    @FormUrlEncoded
    @POST("/api/integral.integral_record/signed")
    Observable<BaseBean> signed(@Field("device_sn") String device_sn);

}
