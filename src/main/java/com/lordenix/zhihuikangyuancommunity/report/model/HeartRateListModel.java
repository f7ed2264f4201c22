/*
 * Fetches the heart-rate statistic list for a user between start_time and end_time through
 * ReportApi on UrlApi.APP_HOST_NAME. It returns an Observable composed with
 * RxHelper.rxSchedulerHelper() that the caller must subscribe to.
 */
package com.lordenix.zhihuikangyuancommunity.report.model;

import com.lordenix.zhihuikangyuancommunity.api.ReportApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.report.contract.HeartRateListContract;

import io.reactivex.Observable;

public class HeartRateListModel extends BaseModel implements HeartRateListContract.IHeartRateListModel {

    public static HeartRateListModel newInstance(){
        return new HeartRateListModel();
    }
    /**
     * This has the same shape as the blood and sleep list models: the arguments keep the order
     * start_time, end_time, user_id.
     */
    @Override
    public Observable<BaseBean> getHeartRateStatisticListInfo(String start_time, String end_time, String user_id) {
        return RetrofitCreateHelper.createApi(ReportApi.class,UrlApi.APP_HOST_NAME).getHeartRateStatisticListInfo(start_time,end_time,user_id)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
