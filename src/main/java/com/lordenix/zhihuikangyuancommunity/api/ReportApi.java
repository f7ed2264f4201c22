package com.lordenix.zhihuikangyuancommunity.api;

import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.BloodListBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartSportBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The four uploads for heart rate, steps, blood pressure and sleep send JSON bodies. The ECG
 * upload sends form fields instead, with lead_data packed into one string. Every statistic call
 * sends its length argument under the form name show_time, and its meaning differs by endpoint.
 * For heart rate, 0 is the latest record with a clinical value above 0 and 1 is today's latest.
 * For steps, 0 is the previous day and 1 the day before that. For blood pressure and sleep, 1
 * reaches back 90 days. The list calls send their limit under max. For the ECG trend list, page 0
 * refreshes, and pages 1, 2 and on each return 10 entries. getAnalysis sends its type argument as
 * record_id. deleteReport sends only the report id, with no user_id. getUserEcgTrendInfo and
 * getUserTrendInfo share a doc line but hit different paths.
 */
public interface ReportApi {

    /**
     * 上传心率接口
     * @param heartList
     * @return
     */
    @Headers({"Content-Type:application/json"})
    @POST("/api/ky_data/heartUpload")
    Observable<BaseBean> uploadHeart(@Body HeartListBean heartList);

    /**
     * 上传计步和卡路里接口
     * @param heartSportList
     * @return
     */
    @Headers({"Content-Type:application/json"})
    @POST("/api/ky_data/sportUpload")
    Observable<BaseBean> uploadStepNum(@Body HeartSportBean heartSportList);

    /**
     * 上传血压接口
     * @param bloodList
     * @return
     */
    @Headers({"Content-Type:application/json"})
    @POST("/api/ky_data/bloodUpload")
    Observable<BaseBean> uploadBlood(@Body BloodListBean bloodList);

    /**
     * 上传睡眠接口
     * @param sleepList
     * @return
     */
    @Headers({"Content-Type:application/json"})
    @POST("/api/ky_data/sleepUpload")
    Observable<BaseBean> uploadSleep(@Body SleepListBean sleepList);

    /**
     * 上传心电图
     * @param user_id //用户id
     * @param lead_name //导联
     * @param lead_data //导联数据
     * @param scale_value //振幅
     * @param device_sn //设备编码
     * @param app_type //0=cosonn_psa 1=易康
     * @param sample_base //采样基率
     * @param heart_beat //用户心率
     * @return
     */
    @FormUrlEncoded
    @POST("/api/ky_data/generalEcgReportUpload")
    Observable<BaseBean> uploadEcgReport(@Field("user_id") String user_id, @Field("lead_name") String lead_name, @Field("lead_data") String lead_data, @Field("scale_value") String scale_value, @Field("device_sn") String device_sn, @Field("app_type") String app_type, @Field("sample_base") String sample_base, @Field("heart_beat") String heart_beat);


    /**
     * 获取用户心电图解读信息
     */
    @FormUrlEncoded
    @POST("/api/ky_data/getUserTrend")
    Observable<BaseBean> getUserEcgTrendInfo(@Field("user_id") String user_id);

    /**
     * 获取用户心电图解读信息
     */
    @FormUrlEncoded
    @POST("/api/ky_data/getUserTrendInfo")
    Observable<BaseBean> getUserTrendInfo(@Field("user_id") String user_id);

    /**
     * 获取用户心率统计信息
     * @param user_id int
     * @param length 时间偏移量，0表示在临床值大于0的前提下最新一次数据，1表示当天最新一次数据，根据length来查询下一页的数据
     * @return
     */
    @FormUrlEncoded
    @POST("/api/ky_data/heartRateStatistic")
    Observable<BaseBean> getUserHeartRateInfo(@Field("user_id") String user_id, @Field("show_time") String length);

    /**
     * 获取计步统计信息
     * @param user_id int
     * @param length 时间偏移量，0表示上一天的数据，1表示昨前天的数据，根据length来查询下一页的数据
     * @return
     */
    @FormUrlEncoded
    @POST("/api/ky_data/SportStatistic")
    Observable<BaseBean> getUserStepNumInfo(@Field("user_id") String user_id, @Field("show_time") String length);

    /**
     * 获取血压数据统计信息
     * @param user_id int	用户id
     * @param length 时间偏移量，0表示上一天的数据，1表示90天前（3个月）的数据，根据length来查询下一页的数据
     * @return
     */
    @FormUrlEncoded
    @POST("/api/ky_data/BloodStatistic")
    Observable<BaseBean> getUserBloodInfo(@Field("user_id") String user_id, @Field("show_time") String length);

    /**
     * 获取睡眠数据统计信息
     * @param user_id int	用户id
     * @param length 时间偏移量，0表示上一天的数据，1表示90天前（3个月）的数据，根据length来查询下一页的数据
     * @return
     */
    @FormUrlEncoded
    @POST("/api/ky_data/SleepStatistic")
    Observable<BaseBean> getUserSleepInfo(@Field("user_id") String user_id, @Field("show_time") String length);

    /**
     * 获取心电数据趋势统计信息
     * @param user_id int	用户id
     * @param page page=0 刷新第0页 page=1  get list [10条] page=2 get list [10条]
     * @return
     */
    @FormUrlEncoded
    @POST("/api/ky_data/userEcgReportList")
    Observable<BaseBean> getEcgTrendListInfo(@Field("user_id") String user_id, @Field("page") String page,@Field("code_type") String code_type,@Field("max") String max);

    /**
     * 获取心率数据统计列表
     * @param page 	int 页码
     * @param limit 每页限制条数
     * @return
     */
    @FormUrlEncoded
    @POST("/api/ky_data/heartRateStatisticList")
    Observable<BaseBean> getHeartRateStatisticListInfo(@Field("user_id") String user_id, @Field("page") String page, @Field("max") String limit);

    /**
     * 获取步数数据统计列表
     * @param page 	int 页码
     * @param limit 每页限制条数
     * @return
     */
    @FormUrlEncoded
    @POST("/api/ky_data/sportStatisticList")
    Observable<BaseBean> getSetpNumStatisticListInfo(@Field("user_id") String user_id, @Field("page") String page, @Field("max") String limit);

    /**
     * 获取血压数据统计列表
     * @param page 	int 页码
     * @param limit 每页限制条数
     * @return
     */
    @FormUrlEncoded
    @POST("/api/ky_data/bloodStatisticList")
    Observable<BaseBean> getBloodStatisticListInfo(@Field("user_id") String user_id, @Field("page") String page, @Field("max") String limit);

    /**
     * 获取睡眠数据统计列表
     * @param page 	int 页码
     * @param limit 每页限制条数
     * @return
     */
    @FormUrlEncoded
    @POST("/api/ky_data/sleepStatisticList")
    Observable<BaseBean> getSleepStatisticListInfo(@Field("user_id") String user_id, @Field("page") String page, @Field("max") String limit);

    /**
     * 获取心电图分析详情
     * @param type 	报告记录id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/ky_data/userEcgReportWithoutImageDetail")
    Observable<BaseBean> getAnalysis(@Field("record_id") String type, @Field("user_id") String user_id, @Field("app_type") String app_type);

    /**
     * 删除当前用户的指定心电图报告
     * @param id int	报告id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/ky_data/deleteReport")
    Observable<BaseBean> deleteReport(@Field("id") String id);

}
