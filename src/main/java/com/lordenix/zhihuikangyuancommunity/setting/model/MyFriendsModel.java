/*
 * Network calls for the friends screen. Each method creates a MyFriendsApi client through
 * RetrofitCreateHelper against UrlApi.APP_HOST_NAME and invokes one endpoint. It composes
 * RxHelper.rxSchedulerHelper() and hands the Observable to MyFriendsPresenter to subscribe.
 */
package com.lordenix.zhihuikangyuancommunity.setting.model;

import com.lordenix.zhihuikangyuancommunity.api.MyFriendsApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.setting.contract.MyFriendsContract;

import io.reactivex.Observable;

/**
 * Description : 好友Model
 */
public class MyFriendsModel extends BaseModel implements MyFriendsContract.IMyFriendsModel {

    /**
     * Description : 获取实例
     */
    public static MyFriendsModel newInstance (){
        // A new model on each call; no instance is kept.
        return new MyFriendsModel();
    }

    /**
     * Description : 获取绑定好友列表
     */
    @Override
    public Observable<BaseBean> getbindUsers(String packageno, String userid, String token) {
        // The client is built per request; packageno, userid and token pass through unchanged.
        return RetrofitCreateHelper.createApi(MyFriendsApi.class,
                UrlApi.APP_HOST_NAME)
                .getbindUsers(packageno, userid, token)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * Description : 绑定用户
     */
    @Override
    public Observable<BaseBean> bindUser(String usid, String userid) {
        // Unlike getbindUsers, this request sends only usid and userid, with no token or
        // packageno.
        return RetrofitCreateHelper.createApi(MyFriendsApi.class,
                UrlApi.APP_HOST_NAME)
                .bindUser(usid, userid)
                .compose(RxHelper.rxSchedulerHelper());
    }

}
