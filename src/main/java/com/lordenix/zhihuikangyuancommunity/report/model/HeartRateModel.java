/*
 * Reads a user's heart-rate data by report type and uploads heart data, plus the Zhbracelet step,
 * sleep and heart uploads shared with EcgModel and SleepModel. Every method asks
 * RetrofitCreateHelper for an API interface on UrlApi.APP_HOST_NAME at call time, makes one call
 * and composes the result with RxHelper.rxSchedulerHelper(). ReportApi carries the read, the
 * HeartListBean upload and the sleep upload; ZhbraceletReportApi carries the step upload and the
 * Zhbracelet heart upload. Without fields, the methods are independent of call order.
 */
package com.lordenix.zhihuikangyuancommunity.report.model;

import com.lordenix.zhihuikangyuancommunity.api.ReportApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.api.ZhbraceletReportApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListZhbraceleBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumberZhBraceletBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.report.contract.HeartRateContract;

import io.reactivex.Observable;

public class HeartRateModel extends BaseModel implements HeartRateContract.IHeartRateModel {

    public static HeartRateModel newInstance(){
        return new HeartRateModel();
    }
    @Override
    public Observable<BaseBean> getUserHeartRateInfo(String user_id, String report_type) {
        return RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                .getUserHeartRateInfo(user_id,report_type)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * Takes a HeartListBean for ReportApi.uploadHeart. Zhbracelet heart data takes the separate
     * HeartListZhbraceleBean path in uploadZhbraceletHeart.
     */
    @Override
    public Observable<BaseBean> uploadHeart(HeartListBean heartBean) {
        return RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                .uploadHeart(heartBean)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> uploadZhbraceletStepNum(StepNumberZhBraceletBean stepNumberZhBraceletBean) {
        return RetrofitCreateHelper.createApi(ZhbraceletReportApi.class, UrlApi.APP_HOST_NAME)
                .uploadZhbraceletStepNum(stepNumberZhBraceletBean)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * Zhbracelet sleep data goes to ReportApi.uploadSleep, not to ZhbraceletReportApi, exactly as
     * in EcgModel and SleepModel.
     */
    @Override
    public Observable<BaseBean> uploadZhbraceletSleep(SleepListBean sleepListBean) {
        return RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                .uploadSleep(sleepListBean)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> uploadZhbraceletHeart(HeartListZhbraceleBean heartBean) {
        return RetrofitCreateHelper.createApi(ZhbraceletReportApi.class, UrlApi.APP_HOST_NAME)
                .uploadZhbraceletHeart(heartBean)
                .compose(RxHelper.rxSchedulerHelper());
    }

}
