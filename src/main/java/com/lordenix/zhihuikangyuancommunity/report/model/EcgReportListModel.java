/*
 * Loads a page of a user's ECG reports within a time range and deletes a report by id. Both calls
 * go through ReportApi on UrlApi.APP_HOST_NAME and return Observables composed with
 * RxHelper.rxSchedulerHelper().
 */
package com.lordenix.zhihuikangyuancommunity.report.model;

import com.lordenix.zhihuikangyuancommunity.api.ReportApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.report.contract.EcgReportListContract;

import io.reactivex.Observable;

public class EcgReportListModel extends BaseModel implements EcgReportListContract.IEcgReportListModel {

    public static EcgReportListModel newInstance(){
        return new EcgReportListModel();
    }

    /**
     * All four values are forwarded as strings in the order user_id, start_time, end_time, page,
     * with no parsing or checks here, so a page number must already be formatted by the caller.
     */
    @Override
    public Observable<BaseBean> getEcgTrendListInfo(String user_id, final String start_time, String end_time, String page) {
        return RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                .getEcgTrendListInfo(user_id,start_time,end_time,page)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * Only report_id is sent. Removing the item from any list on screen is up to the subscriber,
     * because this method only returns the Observable.
     */
    @Override
    public Observable<BaseBean> deleteReport(String report_id) {
        return RetrofitCreateHelper.createApi(ReportApi.class,UrlApi.APP_HOST_NAME)
                .deleteReport(report_id)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
