/*
 * Network layer for step, heart-rate and sleep reports. Each method builds a client for ReportApi
 * or ZhbraceletReportApi on UrlApi.APP_HOST_NAME through RetrofitCreateHelper, calls one endpoint
 * and composes the result with RxHelper.rxSchedulerHelper(). The method returns that Observable
 * without subscribing, so the StepNumContract presenter decides when each request runs and handles
 * its BaseBean. No state is kept between calls, so they can be made in any order.
 */
package com.lordenix.zhihuikangyuancommunity.report.model;

import com.lordenix.zhihuikangyuancommunity.api.ReportApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.api.ZhbraceletReportApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListZhbraceleBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartSportBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumberZhBraceletBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.report.contract.StepNumContract;

import io.reactivex.Observable;

public class StepNumModel
        extends BaseModel
        implements StepNumContract.IStepNumModel {

    /**
     * Factory that presenters use in place of the constructor; each call returns a new instance
     * with no fields to set up.
     */
    public static StepNumModel newInstance() {
        return new StepNumModel();
    }

    @Override
    public Observable<BaseBean> getUserStepNumInfo(String accountId, String date) {
        // Reads the step record for one account on one date; both strings are forwarded to
        // ReportApi unchanged, with no format check here.
        return RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                .getUserStepNumInfo(accountId, date)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> uploadZhbraceletStepNum(StepNumberZhBraceletBean uploadStepNumListBean) {
        return RetrofitCreateHelper.createApi(ZhbraceletReportApi.class, UrlApi.APP_HOST_NAME)
                .uploadZhbraceletStepNum(uploadStepNumListBean)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> uploadZhbraceletHeart(HeartListZhbraceleBean uploadHeartListBean) {
        return RetrofitCreateHelper.createApi(ZhbraceletReportApi.class, UrlApi.APP_HOST_NAME)
                .uploadZhbraceletHeart(uploadHeartListBean)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> uploadZhbraceletSleep(SleepListBean uploadSleepListBean) {
        // Sleep uploads go through ReportApi's uploadSleep, while the step and heart uploads above
        // use ZhbraceletReportApi.
        return RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                .uploadSleep(uploadSleepListBean)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> uploadStepNum(HeartSportBean uploadStepNumListBean) {
        // Takes a HeartSportBean, not a StepNumberZhBraceletBean, and sends it to ReportApi's
        // uploadStepNum.
        return RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                .uploadStepNum(uploadStepNumListBean)
                .compose(RxHelper.rxSchedulerHelper());

    }

}
