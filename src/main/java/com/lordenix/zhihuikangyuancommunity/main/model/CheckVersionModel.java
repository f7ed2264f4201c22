/*
 * Builds each of three requests against APP_HOST_NAME through a Retrofit-created CheckVersionApi
 * and returns the resulting Observable with RxHelper's shared transformer applied. Nothing is
 * subscribed here; the request runs only once a presenter subscribes. The model keeps no fields,
 * so every call sets up its own API object.
 */
package com.lordenix.zhihuikangyuancommunity.main.model;

import com.lordenix.zhihuikangyuancommunity.api.CheckVersionApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.main.contract.CheckVersionContract;

import io.reactivex.Observable;

public class CheckVersionModel extends BaseModel implements CheckVersionContract.ICheckVersionModel {

    public static CheckVersionModel newInstance() {
        return new CheckVersionModel();
    }

    @Override
    public Observable<BaseBean> checkVersion(String version) {
        // createApi is called on every request rather than once per model, and each method below
        // repeats this step.
        CheckVersionApi api = RetrofitCreateHelper.createApi(CheckVersionApi.class, UrlApi.APP_HOST_NAME);
        return api.checkVersion(version).compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> bindUser(String username, String doctor_username, String user_mobile) {
        CheckVersionApi api = RetrofitCreateHelper.createApi(CheckVersionApi.class, UrlApi.APP_HOST_NAME);
        // The third argument goes to api.bindUser unchanged and in the same position it arrived.
        return api.bindUser(username, doctor_username, user_mobile).compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> confirmNotic(String username, String id) {
        CheckVersionApi api = RetrofitCreateHelper.createApi(CheckVersionApi.class, UrlApi.APP_HOST_NAME);
        return api.confirmNotic(username, id).compose(RxHelper.rxSchedulerHelper());
    }

}
