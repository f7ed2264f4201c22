/*
 * Runs the chat screen's requests. Each public method takes an Observable from the model and
 * subscribes with two consumers: a MyConsumer for responses and a MyErrorConsumer for stream
 * failures. The resulting subscription goes to mRxManager. mIModel, mIView and mRxManager are
 * inherited, and both callbacks report through mIView. Responses become either a parsed bean or a
 * bare success signal, while every error string reaches showNetworkError.
 */
package com.lordenix.zhihuikangyuancommunity.setting.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.ChatUserInfoBean;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.setting.contract.MessagesUserContract;
import com.lordenix.zhihuikangyuancommunity.setting.model.MessagesUserModel;

/**
 * Description :  聊天Presenter
 */
public class MessagesUserPresenter extends MessagesUserContract.MessagesUserPresenter {

    /**
     * Description : 获取实例
     */
    public static MessagesUserPresenter newInstance (){
        return new MessagesUserPresenter();
    }

    /**
     * Returns a new MessagesUserModel each time it is called.
     */
    @Override
    protected MessagesUserModel getModel() {
        return MessagesUserModel.newInstance();
    }

    @Override
    public void getChatRecord(String packageno, String usid, String userid, String token) {
        // The callbacks dereference mIView, so the request is skipped when the model or view is
        // absent; in that case the view receives no callback at all.
        if (mIModel != null && mIView != null) {
            // The Disposable returned by subscribe is handed to mRxManager rather than held by
            // this presenter.
            mRxManager.register(mIModel.getChatRecord(packageno, usid, userid, token)
                    .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object data) {
                            // The payload arrives as an untyped Object, so it is turned back into
                            // JSON and parsed as ChatUserInfoBean; fields whose JSON names do not
                            // match keep their defaults, and a null payload becomes "null" and
                            // parses to null.
                            Gson gson = new Gson();
                            ChatUserInfoBean userInfoBean = gson.fromJson(gson.toJson(data), ChatUserInfoBean.class);
                            mIView.getChatRecordSuccess(userInfoBean);
                        }
                        @Override
                        public void acceptError(String codeOrError) {
                            // Error strings reported by MyConsumer go to the view unchanged.
                            mIView.showNetworkError(codeOrError);
                        }
                    }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                        @Override
                        public void acceptError(String e) {
                            mIView.showNetworkError(e);
                        }

                        // The error path has no success case, so this callback does nothing.
                        @Override
                        public void acceptSuccess(Object data) {

                        }
                    })));

        }
    }

    /**
     * Sends a chat message; on success the view is only told that the send finished.
     */
    @Override
    public void pushChatForBindUser(String message, String messagetype, String usid, String userid, String token) {
        if (mIModel != null && mIView != null) {
            mRxManager.register(mIModel.pushChatForBindUser(message, messagetype, usid, userid, token)
                    .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object data) {
                            // The response data is ignored here.
                            mIView.pushChatForBindUserSuccess();
                        }
                        @Override
                        public void acceptError(String codeOrError) {
                            mIView.showNetworkError(codeOrError);
                        }
                    }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                        @Override
                        public void acceptError(String e) {
                            mIView.showNetworkError(e);
                        }

                        @Override
                        public void acceptSuccess(Object data) {

                        }
                    })));

        }
    }

    /**
     * No work on start; requests run only when the view calls getChatRecord or
     * pushChatForBindUser.
     */
    @Override
    public void onStart() {

    }
}
