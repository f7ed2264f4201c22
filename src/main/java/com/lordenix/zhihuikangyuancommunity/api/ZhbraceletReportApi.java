package com.lordenix.zhihuikangyuancommunity.api;

import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.BloodListBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListZhbraceleBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumberZhBraceletBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Uploads of the zhbracelet's own record formats, as JSON bodies.
 */
public interface ZhbraceletReportApi {
    /**
     * 上传智慧手环计步
     */
    @Headers({"Content-Type:application/json"})
    @POST("/api/ky_data/zhbraceletSportUpload")
    Observable<BaseBean> uploadZhbraceletStepNum(@Body StepNumberZhBraceletBean stepNumber);

    /**
     * 上传智慧手环心率
     */
    @Headers({"Content-Type:application/json"})
    @POST("/api/ky_data/zhbraceletHeartUpload")
    Observable<BaseBean> uploadZhbraceletHeart(@Body HeartListZhbraceleBean heartList);

    /**
     * 上传智慧手环血压
     */
    @Headers({"Content-Type:application/json"})
    @POST("/api/ky_data/zhbraceletBloodUpload")
    Observable<BaseBean> uploadZhbraceletBlood(@Body BloodListBean bloodList);
}
