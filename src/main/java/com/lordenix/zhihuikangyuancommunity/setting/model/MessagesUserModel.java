/*
 * Network calls for the chat screen. Each method builds a MessagesUsersApi client through
 * RetrofitCreateHelper against UrlApi.APP_HOST_NAME and calls one endpoint with the caller's
 * arguments. It then composes RxHelper.rxSchedulerHelper() onto the result and returns the
 * Observable to MessagesUserPresenter, which subscribes to it.
 */
package com.lordenix.zhihuikangyuancommunity.setting.model;

import com.lordenix.zhihuikangyuancommunity.api.MessagesUsersApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.setting.contract.MessagesUserContract;

import io.reactivex.Observable;

/**
 * Description : 聊天Model
 */
public class MessagesUserModel extends BaseModel implements MessagesUserContract.IMessagesUserModel {

    /**
     * Description : 获取实例
     */
    public static MessagesUserModel newInstance (){
        // Every call returns a new model, so nothing is cached or shared between presenters.
        return new MessagesUserModel();
    }

    /**
     * Description : 获取聊天记录
     */
    @Override
    public Observable<BaseBean> getChatRecord(String packageno, String usid, String userid, String token) {
        // The API client is created per request and not stored in a field; packageno, usid, userid
        // and token go to the endpoint in the same order they arrive.
        return RetrofitCreateHelper.createApi(MessagesUsersApi.class,
                UrlApi.APP_HOST_NAME)
                .getChatRecord(packageno, usid, userid, token)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * Description : 发送聊天记录
     */
    @Override
    public Observable<BaseBean> pushChatForBindUser(String message, String messagetype, String usid, String userid, String token) {
        // Same path as getChatRecord, with five arguments passed unchanged to pushChatForBindUser.
        return RetrofitCreateHelper.createApi(MessagesUsersApi.class,
                UrlApi.APP_HOST_NAME)
                .pushChatForBindUser(message, messagetype, usid, userid, token)
                .compose(RxHelper.rxSchedulerHelper());
    }

}
