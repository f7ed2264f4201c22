/*
 * Loads a paged content list for a forum user through PersonalInfoApi on UrlApi.APP_HOST_NAME,
 * composing RxHelper.rxSchedulerHelper() onto the response.
 */
package com.lordenix.zhihuikangyuancommunity.health.model;

import com.lordenix.zhihuikangyuancommunity.api.PersonalInfoApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.health.contract.PersonalInfoContract;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;

import io.reactivex.Observable;

/**
 * <pre>
 *     @desc  : 功能：个人信息模块对应的Model层.
 * </pre>
 */
public class PersonalInfoModel extends BaseModel implements PersonalInfoContract.IPersonalInfoModel {

    public static PersonalInfoModel newInstance() {
        return new PersonalInfoModel();
    }

    @Override
    public Observable<BaseBean> getContentList(String userId, String postUserId, String page, String pageSize) {
        // The contract method getContentList maps onto the API method getBBSUserInfo. All four
        // arguments keep their order, userId first and postUserId second, so the two user ids must
        // not be swapped at the call site.
        return RetrofitCreateHelper.createApi(PersonalInfoApi.class, UrlApi.APP_HOST_NAME)
                .getBBSUserInfo(userId, postUserId, page, pageSize)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
