/*
 * Presenter for a user's chat with a doctor, loading chat records and sending a new message. Both
 * request methods check that the inherited model and view exist, subscribe to the observable the
 * model returns, and register the Disposable with mRxManager. Loaded records are turned into
 * ChatDoctorInfoBean through a Gson round trip, while sending only signals success and ignores the
 * reply. Failures from either consumer are shown through showNetworkError.
 */
package com.lordenix.zhihuikangyuancommunity.health.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.ChatDoctorInfoBean;
import com.lordenix.zhihuikangyuancommunity.health.contract.MessagesUserContract;
import com.lordenix.zhihuikangyuancommunity.health.model.MessagesUserModel;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;

import io.reactivex.disposables.Disposable;

public class MessagesUserPresenter extends MessagesUserContract.MessagesUserPresenter {
    /**
     * Every call returns a separate presenter instance.
     */
    public static MessagesUserPresenter newInstance(){
        return new MessagesUserPresenter();
    }

    /**
     * Empty, so no chat history loads until the view calls getChatRecord.
     */
    @Override
    public void onStart() {

    }

    /**
     * Supplies a new MessagesUserModel for the contract base class.
     */
    @Override
    protected MessagesUserContract.IMessagesUserModel getModel() {
        return MessagesUserModel.newInstance();
    }

    @Override
    public void getChatRecord(String token, String did, String pid, String num) {
        // A missing model or view makes the call return silently without a request.
        if (mIModel != null && mIView != null){
            // token, did, pid and num go to the model unchanged as strings; num is not parsed or
            // range-checked here.
            Disposable subscribe = mIModel.getChatRecord(token, did, pid, num)
                    .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object object) {
                            // The untyped reply is written to JSON and parsed as
                            // ChatDoctorInfoBean, so only keys matching the bean's fields carry
                            // over.
                            Gson gson = new Gson();
                            String json = gson.toJson(object);
                            ChatDoctorInfoBean bean = gson.fromJson(json, ChatDoctorInfoBean.class);
                            mIView.getChatRecordSuccess(bean);
                        }

                        @Override
                        public void acceptError(String msg) {
                            // Both failure routes, this one and the stream error handler below,
                            // end in the same view message.
                            mIView.showNetworkError(msg);
                        }
                    }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object object) {

                        }

                        @Override
                        public void acceptError(String msg) {
                            mIView.showNetworkError(msg);
                        }
                    }));
            // Registered so that the record request has a Disposable held somewhere in the
            // presenter.
            mRxManager.register(subscribe);
        }
    }

    @Override
    public void pushChatForDoctor(String token, String did, String pid, String content) {
        if (mIModel != null && mIView != null){
            Disposable subscribe = mIModel.pushChatForDoctor(token, did, pid, content)
                    .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object object) {
                            // The server reply is discarded, so the view must reload the chat with
                            // getChatRecord to see the sent message.
                            mIView.pushChatForDoctorSuccess();
                        }

                        @Override
                        public void acceptError(String msg) {
                            mIView.showNetworkError(msg);
                        }
                    }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object object) {

                        }

                        @Override
                        public void acceptError(String msg) {
                            mIView.showNetworkError(msg);
                        }
                    }));
            // Each sent message gets its own registered subscription, so several sends can be in
            // flight at once.
            mRxManager.register(subscribe);
        }
    }
}
