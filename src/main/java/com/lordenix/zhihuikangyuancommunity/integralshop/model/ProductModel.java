/*
 * Model for product details and exchanges. Both methods create a ProductApi client for
 * UrlApi.APP_HOST_NAME, forward the user and product ids, and return the call as an Observable of
 * BaseBean with RxHelper's scheduler transformer applied.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.model;

import com.lordenix.zhihuikangyuancommunity.api.ProductApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.integralshop.contract.ProductContract;

import io.reactivex.Observable;

public class ProductModel extends BaseModel implements ProductContract.ProductModel {


    public static ProductModel newInstance() {
        return new ProductModel();
    }


    @Override
    public Observable<BaseBean> getProductDetail(String userId, String productId, String pageSize) {
        // The detail call passes userId, productId and pageSize in that order, matching the
        // contract method.
        return RetrofitCreateHelper.createApi(ProductApi.class, UrlApi.APP_HOST_NAME)
                .getProductDetail(userId, productId, pageSize)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> productExchange(String userId, String productId) {
        // The exchange uses its own newly created client, independent of any detail request.
        return RetrofitCreateHelper.createApi(ProductApi.class, UrlApi.APP_HOST_NAME)
                .productExchange(userId, productId)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
