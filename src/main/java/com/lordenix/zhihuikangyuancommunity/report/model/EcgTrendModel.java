/*
 * Fetches a user's ECG trend data through ReportApi.getUserEcgTrendInfo on UrlApi.APP_HOST_NAME
 * and returns the Observable composed with RxHelper.rxSchedulerHelper().
 * EcgModel.getUserEcgTrendInfo builds the same call.
 */
package com.lordenix.zhihuikangyuancommunity.report.model;

import com.lordenix.zhihuikangyuancommunity.api.ReportApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.report.contract.EcgTrendContract;

import io.reactivex.Observable;

public class EcgTrendModel extends BaseModel implements EcgTrendContract.IEcgTrendModel {

    /**
     * Each call returns a fresh instance; the class holds no fields.
     */
    public static EcgTrendModel newInstance() {
        return new EcgTrendModel();
    }
    @Override
    public Observable<BaseBean> getUserEcgTrendInfo(String user_id) {
        return RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                .getUserEcgTrendInfo(user_id)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
