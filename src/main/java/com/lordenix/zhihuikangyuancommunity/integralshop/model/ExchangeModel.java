/*
 * Model for the exchange record list. It builds an ExchangeApi client for UrlApi.APP_HOST_NAME and
 * returns the paged request as an Observable of BaseBean after applying RxHelper's scheduler
 * transformer.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.model;

import com.lordenix.zhihuikangyuancommunity.api.ExchangeApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.integralshop.contract.ExchangeContract;

import io.reactivex.Observable;

public class ExchangeModel extends BaseModel implements ExchangeContract.ExchangeModel {

    /**
     * Returns a new instance on every call, so nothing is cached or shared.
     */
    public static ExchangeModel newInstance() {
        return new ExchangeModel();
    }

    @Override
    public Observable<BaseBean> getProductExchangeList(String pageNum, String pageSize) {
        // The API client is created again on each request rather than kept in a field.
        return RetrofitCreateHelper.createApi(ExchangeApi.class, UrlApi.APP_HOST_NAME)
                .getProductExchangeList(pageNum, pageSize)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
