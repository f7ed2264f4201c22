/*
 * Fetches one user's forum profile by passing userId to HealthForumApi.getBBSUserInfo on a client
 * built for UrlApi.APP_HOST_NAME, with RxHelper.rxSchedulerHelper() composed onto the result.
 */
package com.lordenix.zhihuikangyuancommunity.health.model;

import com.lordenix.zhihuikangyuancommunity.api.HealthForumApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.health.contract.HealthForumPersonalContract;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;

import io.reactivex.Observable;

/**
 * <pre>
 *     @desc  : 功能：健康论坛个人中心模块对应的Model层.
 * </pre>
 */
public class HealthForumPersonalModel extends BaseModel implements HealthForumPersonalContract.IHealthForumPersonalModel {

    /**
     * Each call yields a new instance with no state, so callers may hold or drop it freely.
     */
    public static HealthForumPersonalModel newInstance() {
        return new HealthForumPersonalModel();
    }

    @Override
    public Observable<BaseBean> getBBSUserInfo(String userId) {
        // The returned BaseBean carries no type argument, so callers must read its payload type
        // themselves.
        return RetrofitCreateHelper.createApi(HealthForumApi.class, UrlApi.APP_HOST_NAME)
                .getBBSUserInfo(userId)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
