/*
 * Reads a user's sleep data by report type and uploads sleep lists, plus the Zhbracelet step and
 * heart uploads also found in EcgModel and HeartRateModel. Each method asks RetrofitCreateHelper
 * for an API on UrlApi.APP_HOST_NAME, makes one call and composes the Observable with
 * RxHelper.rxSchedulerHelper(). The sleep read and both sleep uploads use ReportApi; the step and
 * heart uploads use ZhbraceletReportApi. The class keeps no fields, so callers may use the methods
 * in any order.
 */
package com.lordenix.zhihuikangyuancommunity.report.model;

import com.lordenix.zhihuikangyuancommunity.api.ReportApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.api.ZhbraceletReportApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListZhbraceleBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumberZhBraceletBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.report.contract.SleepContract;

import io.reactivex.Observable;

public class SleepModel extends BaseModel implements SleepContract.ISleepModel {

    public static SleepModel newInstance(){
        return new SleepModel();
    }
    @Override
    public Observable<BaseBean> getUserSleepInfo(String user_id, String report_type) {
        return RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                .getUserSleepInfo(user_id,report_type)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * uploadSleep and uploadZhbraceletSleep below make the same ReportApi.uploadSleep call with a
     * SleepListBean, so a change to one path should be checked against the other.
     */
    @Override
    public Observable<BaseBean> uploadSleep(SleepListBean sleepBean) {
        return RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                .uploadSleep(sleepBean)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> uploadZhbraceletSleep(SleepListBean sleepListBean) {
        return RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                .uploadSleep(sleepListBean)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * Step data goes through ZhbraceletReportApi, unlike the sleep calls above.
     */
    @Override
    public Observable<BaseBean> uploadZhbraceletStepNum(StepNumberZhBraceletBean stepNumberZhBraceletBean) {
        return RetrofitCreateHelper.createApi(ZhbraceletReportApi.class, UrlApi.APP_HOST_NAME)
                .uploadZhbraceletStepNum(stepNumberZhBraceletBean)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> uploadZhbraceletHeart(HeartListZhbraceleBean heartBean) {
        return RetrofitCreateHelper.createApi(ZhbraceletReportApi.class, UrlApi.APP_HOST_NAME)
                .uploadZhbraceletHeart(heartBean)
                .compose(RxHelper.rxSchedulerHelper());
    }


}
