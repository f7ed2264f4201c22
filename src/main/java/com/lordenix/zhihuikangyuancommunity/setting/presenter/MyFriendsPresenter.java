/*
 * Runs the friends screen's requests. Each method subscribes to a model Observable with a
 * MyConsumer for responses and a MyErrorConsumer for stream failures, then registers the
 * subscription with the inherited mRxManager. getbindUsers parses its payload into FriendsData for
 * the view. bindUser only signals success, and both report errors through showNetworkError.
 */
package com.lordenix.zhihuikangyuancommunity.setting.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.FriendsData;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.setting.contract.MyFriendsContract;
import com.lordenix.zhihuikangyuancommunity.setting.model.MyFriendsModel;

/**
 * Description :  好友Presenter
 */
public class MyFriendsPresenter extends MyFriendsContract.MyFriendsPresenter {

    /**
     * Description : 获取实例
     */
    public static MyFriendsPresenter newInstance (){
        return new MyFriendsPresenter();
    }

    /**
     * Supplies a new MyFriendsModel each time, typed as the contract interface.
     */
    @Override
    protected MyFriendsContract.IMyFriendsModel getModel() {
        return MyFriendsModel.newInstance();
    }

    @Override
    public void getbindUsers(String packageno, String userid, String token) {
        // The request is skipped when either the model or the view is absent, since the callbacks
        // use mIView.
        if (mIModel != null && mIView != null) {
            // The subscription's Disposable is passed to mRxManager instead of being kept here.
            mRxManager.register(mIModel.getbindUsers(packageno, userid, token)
                    .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object data) {
                            // The untyped payload is re-serialized and parsed into FriendsData;
                            // mismatched JSON names leave defaults, and a null payload yields a
                            // null FriendsData.
                            Gson gson = new Gson();
                            FriendsData friendsData = gson.fromJson(gson.toJson(data), FriendsData.class);
                            mIView.getbindUsersSuccess(friendsData);
                        }
                        @Override
                        public void acceptError(String codeOrError) {
                            // Error strings reported by MyConsumer go to the view as they are.
                            mIView.showNetworkError(codeOrError);
                        }
                    }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                        @Override
                        public void acceptError(String e) {
                            mIView.showNetworkError(e);
                        }

                        // Unused on the error path.
                        @Override
                        public void acceptSuccess(Object data) {

                        }
                    })));

        }
    }

    /**
     * Binds usid to userid; no token is sent with this request.
     */
    @Override
    public void bindUser(String usid, String userid) {
        if (mIModel != null && mIView != null) {
            mRxManager.register(mIModel.bindUser(usid, userid)
                    .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object data) {
                            // The response body is ignored; the view only learns that binding
                            // succeeded.
                            mIView.bindUserSuccess();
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
     * No work on start; requests begin only when the view calls them.
     */
    @Override
    public void onStart() {

    }
}
