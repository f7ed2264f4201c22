/*
 * Retrofit call that posts a user id and the week's date as form fields and emits the weekly
 * report reply as a BaseBean.
 */
package com.lordenix.zhihuikangyuancommunity.api;

import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WeekReportApi {
    /**
     * 健康周报
     * @param user_id 用户id
     * @param show_time 该周周一的日期 (yyyy-MM-dd)
     */
    @FormUrlEncoded
    @POST("/api/ky_data/weekReport")
    Observable<BaseBean> getWeekReport(@Field("user_id") String user_id, @Field("show_time") String show_time);
}
