/*
 * Fetches the step-count statistic list for a user between two times through ReportApi on
 * UrlApi.APP_HOST_NAME. It returns the Observable composed with RxHelper.rxSchedulerHelper().
 */
package com.lordenix.zhihuikangyuancommunity.report.model;

import com.lordenix.zhihuikangyuancommunity.api.ReportApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.report.contract.StepNumListContract;

import io.reactivex.Observable;

public class StepNumListModel extends BaseModel implements StepNumListContract.IStepNumListModel {

    public static StepNumListModel newInstance(){
        return new StepNumListModel();
    }
    /**
     * The contract method getStepNumStatisticListInfo maps to
     * ReportApi.getSetpNumStatisticListInfo, so renaming either side must keep that link.
     * Arguments stay in start_time, end_time, user_id order.
     */
    @Override
    public Observable<BaseBean> getStepNumStatisticListInfo(String start_time, String end_time, String user_id) {
        return RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                .getSetpNumStatisticListInfo(start_time,end_time,user_id)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
