/*
 * Groups three form-encoded POSTs: a version check by type, binding a user to a push account and a
 * phone, and confirming a notice.
 */
package com.lordenix.zhihuikangyuancommunity.api;

import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CheckVersionApi {
    /**
     * A leading slash makes each path resolve from the root of the base URL's host, dropping any
     * path that the base URL carries.
     */
    @FormUrlEncoded
    @POST("/api/version_info/versionInfo")
    Observable<BaseBean> checkVersion(@Field("type") String type);

    @FormUrlEncoded
    @POST("/api/doctor.patientuser/bindUser")
    Observable<BaseBean> bindUser(@Field("user_id") String user_id, @Field("jpush_account") String jpush_account, @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("/api/doctor.patientuser/confirmNotic")
    Observable<BaseBean> confirmNotic(@Field("user_id") String user_id, @Field("notic_id") String notic_id);

}
