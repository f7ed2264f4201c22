/*
 * Turns each login action into a network request. It creates a LoginApi client for
 * UrlApi.APP_HOST_NAME through RetrofitCreateHelper, calls the matching endpoint, and composes
 * RxHelper.rxSchedulerHelper() onto the returned Observable. The class keeps no fields, so
 * instances from newInstance are interchangeable and createApi is called on every request.
 */
package com.lordenix.zhihuikangyuancommunity.login.model;

import com.lordenix.zhihuikangyuancommunity.api.LoginApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.UserInfoBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.login.contract.LoginContract;

import io.reactivex.Observable;

public class LoginModel extends BaseModel implements LoginContract.ILoginModel {
    public static LoginModel newInstance(){return new LoginModel();}

    @Override
    public Observable<BaseBean> getLoginCode(String telephone, String codeType) {
        // compose applies the shared scheduler transformer to the whole chain, so the presenter
        // subscribes without setting up schedulers itself.
        return RetrofitCreateHelper.createApi(LoginApi.class, UrlApi.APP_HOST_NAME).getLoginCode(telephone, codeType).compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean<UserInfoBean>> setLoginIn(String telephone, String code, String macAddress) {
        return RetrofitCreateHelper.createApi(LoginApi.class, UrlApi.APP_HOST_NAME).setLoginIn(telephone, code, macAddress).compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean<UserInfoBean>> setAutoLoginIn(String userId, String macAddress) {
        // The second argument is named macAddress here and token in ILoginModel. It is forwarded
        // unchanged as the second argument of LoginApi.setAutoLoginIn.
        return RetrofitCreateHelper.createApi(LoginApi.class, UrlApi.APP_HOST_NAME).setAutoLoginIn(userId, macAddress).compose(RxHelper.rxSchedulerHelper());
    }
}
