/*
 * Requests an analysis of a user's data between start_time and end_time through
 * ReportApi.getAnalysis on UrlApi.APP_HOST_NAME. It returns the Observable composed with
 * RxHelper.rxSchedulerHelper().
 */
package com.lordenix.zhihuikangyuancommunity.report.model;

import com.lordenix.zhihuikangyuancommunity.api.ReportApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.report.contract.ReportContract;

import io.reactivex.Observable;

public class ReportModel extends BaseModel implements ReportContract.IReportModel {

    public static ReportModel newInstance(){
        return new ReportModel();
    }
    /**
     * user_id comes first here, unlike the list models, which put it last. The strings are
     * forwarded unchecked.
     */
    @Override
    public Observable<BaseBean> getAnalysis(String user_id, final String start_time, String end_time) {
        return RetrofitCreateHelper
                .createApi(ReportApi.class,UrlApi.APP_HOST_NAME)
                .getAnalysis(user_id,start_time,end_time)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
