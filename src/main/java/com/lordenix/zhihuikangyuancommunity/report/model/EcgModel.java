/*
 * Gathers the calls the ECG contract needs: two reads of a user's trend data and three uploads of
 * Zhbracelet data (step count, sleep and heart). Every method asks RetrofitCreateHelper for an API
 * interface on UrlApi.APP_HOST_NAME, makes one call and composes the Observable with
 * RxHelper.rxSchedulerHelper(). The reads and the sleep upload use ReportApi, while the step and
 * heart uploads use ZhbraceletReportApi. No fields are kept, so the calls do not depend on each
 * other's order.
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
import com.lordenix.zhihuikangyuancommunity.report.contract.EcgContract;

import io.reactivex.Observable;

public class EcgModel extends BaseModel implements EcgContract.IEcgModel {

    public static EcgModel newInstance(){
        return new EcgModel();
    }

    /**
     * Returns the general trend for user_id. getUserEcgTrendInfo below calls a separate ReportApi
     * method with the same single argument.
     */
    @Override
    public Observable<BaseBean> getUserTrendInfo(String user_id) {
        return RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                .getUserTrendInfo(user_id)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> uploadZhbraceletStepNum(StepNumberZhBraceletBean stepNumberZhBraceletBean) {
        return RetrofitCreateHelper.createApi(ZhbraceletReportApi.class, UrlApi.APP_HOST_NAME)
                .uploadZhbraceletStepNum(stepNumberZhBraceletBean)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * The Zhbracelet sleep list is sent through ReportApi.uploadSleep, the same call that
     * SleepModel.uploadSleep makes, not through ZhbraceletReportApi.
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

    @Override
    public Observable<BaseBean> getUserEcgTrendInfo(String user_id) {
        return RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                .getUserEcgTrendInfo(user_id)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
