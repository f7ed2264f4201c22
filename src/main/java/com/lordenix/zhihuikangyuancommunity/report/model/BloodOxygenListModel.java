/*
 * Fetches the blood-oxygen statistic list for a user between two times and returns the Observable
 * composed with RxHelper.rxSchedulerHelper(). Unlike the blood and heart-rate list models, it goes
 * through BloodOxygenApi rather than ReportApi, still against UrlApi.APP_HOST_NAME.
 */
package com.lordenix.zhihuikangyuancommunity.report.model;

import com.lordenix.zhihuikangyuancommunity.api.BloodOxygenApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.report.contract.BloodOxygenListContract;

import io.reactivex.Observable;

public class BloodOxygenListModel extends BaseModel implements BloodOxygenListContract.IBloodOxygenListModel {

    public static BloodOxygenListModel newInstance(){
        return new BloodOxygenListModel();
    }

    /**
     * The order start_time, end_time, user_id is kept when the arguments are forwarded; the caller
     * must subscribe to get a result.
     */
    @Override
    public Observable<BaseBean> getBloodOxygenStatisticListInfo(String start_time, String end_time, String user_id) {
        return RetrofitCreateHelper.createApi(BloodOxygenApi.class,UrlApi.APP_HOST_NAME)
                .getBloodOxygenStatisticListInfo(start_time,end_time,user_id)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
