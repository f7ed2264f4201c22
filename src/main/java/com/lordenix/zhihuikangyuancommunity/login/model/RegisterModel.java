/*
 * Sends a profile update by creating a RegisterApi client for UrlApi.APP_HOST_NAME and composing
 * RxHelper.rxSchedulerHelper() onto the resulting Observable. No state is held between calls.
 */
package com.lordenix.zhihuikangyuancommunity.login.model;

import com.lordenix.zhihuikangyuancommunity.api.RegisterApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.login.contract.RegisterContract;

import io.reactivex.Observable;

public class RegisterModel extends BaseModel implements RegisterContract.IRegisterModel {
    public static RegisterModel newInstance(){return new RegisterModel();}

    @Override
    public Observable<BaseBean> updateUserInfo(String userId, String name, String telephone, String sex, String age, String height, String weight) {
        // Arguments go out in the order the interface declares them; because every one is a
        // String, swapping two would still compile and send the wrong field.
        return RetrofitCreateHelper.createApi(RegisterApi.class, UrlApi.APP_HOST_NAME).updateUserInfo(userId, name, telephone, sex, age,height, weight).compose(RxHelper.rxSchedulerHelper());
    }
}
