/*
 * Model for the points screen, with three requests: the user's points info, a paged product list
 * and signing in. Each method builds its own IntegralApi client for UrlApi.APP_HOST_NAME, issues
 * one call and returns it as an Observable of BaseBean after RxHelper's scheduler transformer. The
 * three methods share no state.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.model;

import com.lordenix.zhihuikangyuancommunity.api.IntegralApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.integralshop.contract.IntegralContract;

import io.reactivex.Observable;

public class IntegralModel extends BaseModel implements IntegralContract.IntegralModel {

    public static IntegralModel newInstance() {
        return new IntegralModel();
    }

    @Override
    public Observable<BaseBean> getUserIntegralInfo(String userId) {
        return RetrofitCreateHelper.createApi(IntegralApi.class, UrlApi.APP_HOST_NAME)
                .getUserIntegralInfo(userId)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> getProductList(String pageNum, String pageSize, String userId) {
        // Arguments go to the API in the order received: page number, page size, then user id.
        return RetrofitCreateHelper.createApi(IntegralApi.class, UrlApi.APP_HOST_NAME)
                .getProductList(pageNum, pageSize, userId)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> signed(String userId) {
        return RetrofitCreateHelper.createApi(IntegralApi.class, UrlApi.APP_HOST_NAME)
                .signed(userId)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
