/*
 * Presenter that loads a page of forum content for a given user and hands it to the view. Its one
 * request method checks that the inherited model and view exist, subscribes to the model's
 * observable, converts the untyped reply into ForunContentBean through a Gson round trip, and
 * calls getContentListSuccess. Failures from either consumer go to showNetworkError, and the
 * subscription is registered with mRxManager.
 */
package com.lordenix.zhihuikangyuancommunity.health.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.ForunContentBean;
import com.lordenix.zhihuikangyuancommunity.health.contract.PersonalInfoContract;
import com.lordenix.zhihuikangyuancommunity.health.model.PersonalInfoModel;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;

import io.reactivex.disposables.Disposable;

public class PersonalInfoPresenter extends PersonalInfoContract.PersonalInfoPresenter {

    /**
     * Returns a new presenter on every call.
     */
    public static PersonalInfoPresenter newInstance(){
        return new PersonalInfoPresenter();
    }

    /**
     * Does nothing, so the list stays empty until the view calls getContentList.
     */
    @Override
    public void onStart() {

    }

    /**
     * Supplies a new PersonalInfoModel for the contract base.
     */
    @Override
    protected PersonalInfoContract.IPersonalInfoModel getModel() {
        return PersonalInfoModel.newInstance();
    }

    @Override
    public void getContentList(String token, String uid, String type, String page) {
        // If the model or the view is missing, no request is made and nothing is reported.
        if (mIModel != null && mIView != null){
            // token, uid, type and page are forwarded unchanged, for example page "1" as the text
            // "1".
            Disposable subscribe = mIModel.getContentList(token, uid, type, page)
                    .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object object) {
                            Gson gson = new Gson();
                            String json = gson.toJson(object);
                            // Uses the same ForunContentBean as the forum home content, so a
                            // change to that bean affects both screens.
                            ForunContentBean bean = gson.fromJson(json, ForunContentBean.class);
                            mIView.getContentListSuccess(bean);
                        }

                        @Override
                        public void acceptError(String msg) {
                            // Both failure routes show the same network error on the view.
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
            // The Disposable is kept only through mRxManager.
            mRxManager.register(subscribe);
        }
    }
}
