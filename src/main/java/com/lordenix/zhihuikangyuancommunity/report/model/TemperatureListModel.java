/*
 * Fetches temperature statistics for an account over a date range. The single method builds a
 * TemperatureApi client for UrlApi.APP_HOST_NAME, passes the account id and the start and end
 * dates through, and returns the Observable composed with RxHelper.rxSchedulerHelper() for a
 * TemperatureListContract presenter to subscribe to.
 */
package com.lordenix.zhihuikangyuancommunity.report.model;

import com.lordenix.zhihuikangyuancommunity.api.TemperatureApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.report.contract.TemperatureListContract;

import io.reactivex.Observable;

public class TemperatureListModel
        extends BaseModel
        implements TemperatureListContract.ITemperatureListModel {

    /**
     * Returns a new instance on each call; instances hold no state.
     */
    public static TemperatureListModel newInstance() {
        return new TemperatureListModel();
    }

    @Override
    public Observable<BaseBean> getTemperatureStatisticListInfo(String accountId, String sDate, String eDate) {
        // sDate and eDate are passed on as given; nothing here checks their order or format.
        return RetrofitCreateHelper.createApi(TemperatureApi.class, UrlApi.APP_HOST_NAME)
                .getTemperatureStatisticListInfo(accountId, sDate, eDate)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
