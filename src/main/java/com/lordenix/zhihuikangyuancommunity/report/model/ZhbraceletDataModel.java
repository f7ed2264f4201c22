/*
 * Uploads bracelet readings, one request per method: step counts, sleep, heart rate and blood.
 * Step, heart and blood go to ZhbraceletReportApi, while sleep goes to ReportApi's uploadSleep,
 * all on UrlApi.APP_HOST_NAME. Each result is composed with RxHelper.rxSchedulerHelper() and
 * returned unsubscribed. The methods share no state, so a caller may send the four kinds in any
 * order, and one failing does not affect the others.
 */
package com.lordenix.zhihuikangyuancommunity.report.model;

import com.lordenix.zhihuikangyuancommunity.api.ReportApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.api.ZhbraceletReportApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.BloodListBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListZhbraceleBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumberZhBraceletBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.report.contract.ZhbraceletDataContract;

import io.reactivex.Observable;

public class ZhbraceletDataModel
        extends BaseModel
        implements ZhbraceletDataContract.IZhbraceletDataModel {

    /**
     * Returns a new instance on each call; nothing is cached between calls.
     */
    public static ZhbraceletDataModel newInstance() {
        return new ZhbraceletDataModel();
    }

    @Override
    public Observable<BaseBean> uploadZhbraceletStepNum(StepNumberZhBraceletBean stepNumberBean) {
        return RetrofitCreateHelper.createApi(ZhbraceletReportApi.class, UrlApi.APP_HOST_NAME)
                .uploadZhbraceletStepNum(stepNumberBean)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> uploadZhbraceletSleep(SleepListBean sleepListBean) {
        // This is the same sleep endpoint that StepNumModel uses, so both paths send a
        // SleepListBean the same way.
        return RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                .uploadSleep(sleepListBean)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> uploadZhbraceletHeart(HeartListZhbraceleBean zhbraceletHeartBean) {
        return RetrofitCreateHelper.createApi(ZhbraceletReportApi.class, UrlApi.APP_HOST_NAME)
                .uploadZhbraceletHeart(zhbraceletHeartBean)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> uploadZhbraceletBlood(BloodListBean bloodListBean) {
        return RetrofitCreateHelper.createApi(ZhbraceletReportApi.class, UrlApi.APP_HOST_NAME)
                .uploadZhbraceletBlood(bloodListBean)
                .compose(RxHelper.rxSchedulerHelper());
    }

}
