/*
 * Declares the Retrofit calls for blood-oxygen data: one JSON upload of a batch of readings, and
 * two form posts that read statistics back, one by time offset and one paged.
 */
package com.lordenix.zhihuikangyuancommunity.api;

import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.BloodOxygenListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Each method returns a cold Observable, so no request goes out until it is subscribed. The offset
 * parameter travels as show_time, and the page size travels as max.
 */
public interface BloodOxygenApi {
    /**
     * 血氧上传接口
     */
    @Headers({"Content-Type:application/json"})
    @POST("/api/ky_data/bloodOxygenUpload")
    Observable<BaseBean> uploadBloodOxygenInfo(@Body BloodOxygenListBean bloodOxygenList);

    /**
     * 获取血氧数据统计信息
     * @param user_id int	用户id
     * @param length 时间偏移量，0表示上一天的数据，1表示90天前（3个月）的数据，根据length来查询下一页的数据
     * @return
     */
    @FormUrlEncoded
    @POST("/api/ky_data/bloodOxygenStatistic")
    Observable<BaseBean> getUserBloodOxygenInfo(@Field("user_id") String user_id, @Field("show_time") String length);

    /**
     * 血氧数据统计列表
     * @param page 	int 页码
     * @param limit 每页限制条数
     * @return
     */
    @FormUrlEncoded
    @POST("/api/ky_data/bloodOxygenStatisticList")
    Observable<BaseBean> getBloodOxygenStatisticListInfo(@Field("user_id") String user_id, @Field("page") String page, @Field("max") String limit);
}
