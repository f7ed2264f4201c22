/*
 * Sets a user's weekly health report subscription by sending userId and isSubscribe to
 * SubscribeHealthApi on UrlApi.APP_HOST_NAME. RxHelper.rxSchedulerHelper() is composed onto the
 * response.
 */
package com.lordenix.zhihuikangyuancommunity.health.model;

import com.lordenix.zhihuikangyuancommunity.api.SubscribeHealthApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.health.contract.SubscribeHealthContract;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;

import io.reactivex.Observable;

/**
 * <pre>
 *     @desc  : 功能：订阅健康周报信息模块对应的Model层.
 * </pre>
 */
public class SubscribeHealthModel extends BaseModel implements SubscribeHealthContract.ISubscribeHealthModel {

    public static SubscribeHealthModel newInstance() {
        return new SubscribeHealthModel();
    }

    @Override
    public Observable<BaseBean> setSubscribeHealthReport(String userId, String isSubscribe) {
        // isSubscribe is a String, not a boolean, so the caller must send the exact flag text the
        // server expects; nothing here checks it.
        return RetrofitCreateHelper.createApi(SubscribeHealthApi.class, UrlApi.APP_HOST_NAME)
                .setSubscribeHealthReport(userId, isSubscribe)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
