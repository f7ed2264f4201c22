package com.lordenix.zhihuikangyuancommunity.api;

import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.TemperatureListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Same shape as BloodOxygenApi: a JSON upload, form-field queries.
 */
public interface TemperatureApi {
    /**
     * 体温上传接口
     */
    @Headers({"Content-Type:application/json"})
    @POST("/api/ky_data/temperatureUpload")
    Observable<BaseBean> uploadTemperatureInfo(@Body TemperatureListBean temperatureList);

    /**
     * 获取体温数据统计信息
     * @param user_id 用户id
     * @param length 时间偏移量
     */
    @FormUrlEncoded
    @POST("/api/ky_data/temperatureStatistic")
    Observable<BaseBean> getUserTemperatureInfo(@Field("user_id") String user_id, @Field("show_time") String length);

    /**
     * 体温数据统计列表
     * @param page 页码
     * @param limit 每页限制条数
     */
    @FormUrlEncoded
    @POST("/api/ky_data/temperatureStatisticList")
    Observable<BaseBean> getTemperatureStatisticListInfo(@Field("user_id") String user_id, @Field("page") String page, @Field("max") String limit);
}
