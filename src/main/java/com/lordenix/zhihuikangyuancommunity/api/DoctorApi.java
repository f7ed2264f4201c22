/*
 * Lists doctors page by page for a user, and creates a consult that links one report to one chosen
 * doctor; both are form posts.
 */
package com.lordenix.zhihuikangyuancommunity.api;

import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DoctorApi {

    /**
     * The page number and the page size go as strings in the page and num fields.
     */
    @FormUrlEncoded
    @POST("/api/doctor.patientuser/getDoctorList")
    Observable<BaseBean> getDoctorList(@Field("user_id") String user_id,@Field("page") String page, @Field("num") String num);

    @FormUrlEncoded
    @POST("/api/doctor.patientuser/createConsultReport")
    Observable<BaseBean> createConsultReport(@Field("user_id") String user_id,@Field("report_id") String report_id, @Field("doctor_id") String doctor_id);
}
