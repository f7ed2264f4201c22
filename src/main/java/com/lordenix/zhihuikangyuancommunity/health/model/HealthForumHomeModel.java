/*
 * Loads the health forum home data: the index image list, the top items and a paged content list.
 * It also sends a like for a post. Every method builds a HealthForumApi client for
 * UrlApi.APP_HOST_NAME, calls one endpoint with its arguments untouched, and applies
 * RxHelper.rxSchedulerHelper() to the result. The class has no fields, so the four requests do not
 * depend on each other and can run in any order.
 */
package com.lordenix.zhihuikangyuancommunity.health.model;

import com.lordenix.zhihuikangyuancommunity.api.HealthForumApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.health.contract.HealthForumHomeContract;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;

import io.reactivex.Observable;

/**
 * <pre>
 *     @desc  : 功能：健康论坛首页模块对应的Model层.
 * </pre>
 */
public class HealthForumHomeModel extends BaseModel implements HealthForumHomeContract.IHealthForumHomeModel {

    public static HealthForumHomeModel newInstance() {
        return new HealthForumHomeModel();
    }

    @Override
    public Observable<BaseBean> getBBSIndexImg() {
        // Takes no arguments, so the same request goes out whichever user is signed in.
        return RetrofitCreateHelper.createApi(HealthForumApi.class, UrlApi.APP_HOST_NAME)
                .getBBSIndexImg()
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> getBBSIndexTop() {
        return RetrofitCreateHelper.createApi(HealthForumApi.class, UrlApi.APP_HOST_NAME)
                .getBBSIndexTop()
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> getBBSIndexContent(String userId, String page, String pageSize) {
        return RetrofitCreateHelper.createApi(HealthForumApi.class, UrlApi.APP_HOST_NAME)
                .getBBSIndexContent(userId, page, pageSize)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> sendMyLike(String userId, String postId, String tag) {
        // tag is forwarded as given; nothing here checks or converts its value, so its meaning
        // rests with the server.
        return RetrofitCreateHelper.createApi(HealthForumApi.class, UrlApi.APP_HOST_NAME)
                .sendMyLike(userId, postId, tag)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
