/*
 * Presenter for a forum user's personal page that fetches that user's profile for a given token.
 * One request method checks that the inherited model and view are set, subscribes to the model's
 * observable, converts the untyped reply into HealthForumUserInfoBean through a Gson round trip,
 * and passes it to the view. Failures from either consumer go to showNetworkError, and the
 * subscription is registered with mRxManager.
 */
package com.lordenix.zhihuikangyuancommunity.health.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.HealthForumUserInfoBean;
import com.lordenix.zhihuikangyuancommunity.health.contract.HealthForumPersonalContract;
import com.lordenix.zhihuikangyuancommunity.health.model.HealthForumPersonalModel;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;

import io.reactivex.disposables.Disposable;

/**
 * The parent type is HealthForumPersonalContract.HealthForumHomePresenter, and the inherited
 * mIModel, mIView and mRxManager fields come from it.
 */
public class HealthForumPersonalPresenter extends HealthForumPersonalContract.HealthForumHomePresenter {

    public static HealthForumPersonalPresenter newInstance(){
        return new HealthForumPersonalPresenter();
    }

    /**
     * No work at start; the profile loads only when the view calls getBBSUserInfo.
     */
    @Override
    public void onStart() {

    }

    /**
     * Returns a new HealthForumPersonalModel each time it is called.
     */
    @Override
    protected HealthForumPersonalContract.IHealthForumPersonalModel getModel() {
        return HealthForumPersonalModel.newInstance();
    }

    @Override
    public void getBBSUserInfo(String token) {
        // If the model or the view is absent, the call returns without a request or an error
        // message.
        if (mIModel != null && mIView != null){
            Disposable subscribe = mIModel.getBBSUserInfo(token)
                    .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object object) {
                            // Gson turns the untyped reply into JSON text and then into
                            // HealthForumUserInfoBean, filling only the fields whose names match.
                            Gson gson = new Gson();
                            String json = gson.toJson(object);
                            HealthForumUserInfoBean bean = gson.fromJson(json, HealthForumUserInfoBean.class);
                            mIView.getBBSUserInfoSuccess(bean);
                        }

                        @Override
                        public void acceptError(String msg) {
                            // This error path and the stream error handler below both show the
                            // same network error on the view.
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
            // The Disposable is kept only in mRxManager; nothing else here holds it.
            mRxManager.register(subscribe);
        }
    }
}
