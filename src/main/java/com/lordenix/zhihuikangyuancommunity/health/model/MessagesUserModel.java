/*
 * Reads the chat history between a user and a doctor, and pushes a new message to that doctor.
 * Both calls go through a MessagesUserApi client built for UrlApi.APP_HOST_NAME, with
 * RxHelper.rxSchedulerHelper() applied. Only getChatRecord has a typed result,
 * BaseBean<ChatDoctorInfoBean>; pushChatForDoctor returns an untyped BaseBean.
 */
package com.lordenix.zhihuikangyuancommunity.health.model;

import com.lordenix.zhihuikangyuancommunity.api.MessagesUserApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.ChatDoctorInfoBean;
import com.lordenix.zhihuikangyuancommunity.health.contract.MessagesUserContract;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;

import io.reactivex.Observable;

/**
 * <pre>
 *     @desc  : 功能：消息用户模块对应的Model层.
 * </pre>
 */
public class MessagesUserModel extends BaseModel implements MessagesUserContract.IMessagesUserModel {

    public static MessagesUserModel newInstance() {
        return new MessagesUserModel();
    }

    @Override
    public Observable<BaseBean<ChatDoctorInfoBean>> getChatRecord(String userId, String doctorId, String from, String to) {
        // from and to go to the server exactly as given, with no parsing or order check here, so
        // an empty or reversed pair is sent unchanged.
        return RetrofitCreateHelper.createApi(MessagesUserApi.class, UrlApi.APP_HOST_NAME)
                .getChatRecord(userId, doctorId, from, to)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> pushChatForDoctor(String userId, String doctorId, String content, String msgTime) {
        // msgTime comes from the caller and is not stamped here, so the sent time is whatever
        // string the caller formats.
        return RetrofitCreateHelper.createApi(MessagesUserApi.class, UrlApi.APP_HOST_NAME)
                .pushChatForDoctor(userId, doctorId, content, msgTime)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
