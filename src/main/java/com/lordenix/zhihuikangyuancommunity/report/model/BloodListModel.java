/*
 * Fetches the blood statistic list for one user over a time window by building a ReportApi call
 * against UrlApi.APP_HOST_NAME and returning it as an Observable for the caller to subscribe to.
 */
package com.lordenix.zhihuikangyuancommunity.report.model;

import com.lordenix.zhihuikangyuancommunity.api.ReportApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.report.contract.BloodListContract;

import io.reactivex.Observable;

public class BloodListModel extends BaseModel implements BloodListContract.IBloodListModel {

    public static BloodListModel newInstance(){
        return new BloodListModel();
    }


    /**
     * Arguments are forwarded in the order start_time, end_time, user_id, unlike getAnalysis in
     * ReportModel, which takes user_id first. The stream is composed with
     * RxHelper.rxSchedulerHelper() before it is returned, and nothing here subscribes.
     */
    @Override
    public Observable<BaseBean> getBloodStatisticListInfo(String start_time, String end_time, String user_id) {
        return RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                .getBloodStatisticListInfo(start_time,end_time,user_id)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
