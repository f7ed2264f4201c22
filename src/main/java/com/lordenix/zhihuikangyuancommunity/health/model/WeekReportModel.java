/*
 * Fetches a user's weekly health report for a given week through a WeekReportApi client built for
 * UrlApi.APP_HOST_NAME, applying RxHelper.rxSchedulerHelper() to the result.
 */
package com.lordenix.zhihuikangyuancommunity.health.model;

import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.api.WeekReportApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.health.contract.WeekReportContract;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;

import io.reactivex.Observable;

/**
 * <pre>
 *     @desc  : 功能：健康周报模块对应的Model层.
 * </pre>
 */
public class WeekReportModel extends BaseModel implements WeekReportContract.IWeekReportModel {

    public static WeekReportModel newInstance() {
        return new WeekReportModel();
    }

    @Override
    public Observable<BaseBean> getWeekReport(String userId, String weekNum) {
        // weekNum is passed as a string with no range check, so an out-of-range or empty value
        // reaches the server unchanged.
        return RetrofitCreateHelper.createApi(WeekReportApi.class, UrlApi.APP_HOST_NAME)
                .getWeekReport(userId, weekNum)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
