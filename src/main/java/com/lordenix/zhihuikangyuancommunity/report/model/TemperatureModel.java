/*
 * Reads and uploads one user's temperature data through TemperatureApi on UrlApi.APP_HOST_NAME.
 * Each method builds the client, makes one call and returns the Observable composed with
 * RxHelper.rxSchedulerHelper(). Subscribing and handling the returned BaseBean are left to the
 * TemperatureContract presenter.
 */
package com.lordenix.zhihuikangyuancommunity.report.model;

import com.lordenix.zhihuikangyuancommunity.api.TemperatureApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.TemperatureListBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.report.contract.TemperatureContract;

import io.reactivex.Observable;

public class TemperatureModel
        extends BaseModel
        implements TemperatureContract.ITemperatureModel {

    public static TemperatureModel newInstance() {
        return new TemperatureModel();
    }

    @Override
    public Observable<BaseBean> getUserTemperatureInfo(String accountId, String date) {
        // Queries a single date for the account; both strings are forwarded without checks.
        return RetrofitCreateHelper.createApi(TemperatureApi.class, UrlApi.APP_HOST_NAME)
                .getUserTemperatureInfo(accountId, date)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> uploadTemperatureInfo(TemperatureListBean uploadTemperatureListBean) {
        // Nothing is filtered or split here; the whole bean is handed to the endpoint in a single
        // call.
        return RetrofitCreateHelper.createApi(TemperatureApi.class, UrlApi.APP_HOST_NAME)
                .uploadTemperatureInfo(uploadTemperatureListBean)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
