/*
 * Drives the login screen. Each action asks the model for an Observable, subscribes with a
 * MyConsumer for delivered results and a MyErrorConsumer for stream errors, and hands the
 * subscription to mRxManager. Results flow back to the view as getLoginCodeSuccess or
 * setLoginInSuccess; every failure message flows to showNetworkError. Calls before both mIModel
 * and mIView are set are silently dropped.
 */
package com.lordenix.zhihuikangyuancommunity.login.presenter;

import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.UserInfoBean;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.login.contract.LoginContract;
import com.lordenix.zhihuikangyuancommunity.login.model.LoginModel;

public class LoginPresenter extends LoginContract.LoginPresenter{
    public static LoginPresenter newInstance(){return new LoginPresenter();}

    @Override
    protected LoginContract.ILoginModel getModel() {
        // Returns a new LoginModel each time getModel is called.
        return LoginModel.newInstance();
    }

    @Override
    public void getLoginCode(String telephone, String codeType) {
        // With no model or view attached there is nowhere to send the request or its result, so
        // the call returns without subscribing.
        if (mIModel == null || mIView == null) return;
        // The subscription is handed to mRxManager rather than kept in a local, so its lifetime is
        // managed together with the presenter's other requests.
        mRxManager.register(mIModel.getLoginCode(telephone, codeType)
                .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                    @Override
                    public void acceptSuccess(Object o) {
                        mIView.getLoginCodeSuccess();
                    }

                    @Override
                    public void acceptError(String s) {
                        mIView.showNetworkError(s);
                    }
                }),new MyErrorConsumer(KyAiApplication.getContext(),new HttpAcceptBack() {
                    @Override
                    public void acceptSuccess(Object o) {

                    }

                    @Override
                    public void acceptError(String s) {
                        mIView.showNetworkError(s);
                    }
                })));
    }

    @Override
    public void setLoginIn(String telephone, String code, String macAddress) {
        if (mIModel == null || mIView == null) return;
        mRxManager.register(mIModel.setLoginIn(telephone, code, macAddress)
                .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                    @Override
                    public void acceptSuccess(Object o) {
                        // The delivered object is cast to UserInfoBean; anything else would throw
                        // ClassCastException here.
                        mIView.setLoginInSuccess((UserInfoBean) o);
                    }

                    @Override
                    public void acceptError(String s) {
                        mIView.showNetworkError(s);
                    }
                }),new MyErrorConsumer(KyAiApplication.getContext(),new HttpAcceptBack() {
                    @Override
                    public void acceptSuccess(Object o) {

                    }

                    @Override
                    public void acceptError(String s) {
                        mIView.showNetworkError(s);
                    }
                })));
    }

    @Override
    public void setAutoLoginIn(String userId, String macAddress) {
        // Same guard as the other actions: no model or view means no request.
        if (mIModel == null || mIView == null) return;
        mRxManager.register(mIModel.setAutoLoginIn(userId, macAddress)
                .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                    @Override
                    public void acceptSuccess(Object o) {
                        // An automatic login reports through the same view method as a code login,
                        // so the view handles both alike.
                        mIView.setLoginInSuccess((UserInfoBean) o);
                    }

                    @Override
                    public void acceptError(String s) {
                        mIView.showNetworkError(s);
                    }
                }),new MyErrorConsumer(KyAiApplication.getContext(),new HttpAcceptBack() {
                    @Override
                    public void acceptSuccess(Object o) {

                    }

                    @Override
                    public void acceptError(String s) {
                        mIView.showNetworkError(s);
                    }
                })));
    }

    /**
     * Nothing needs to run when the presenter starts.
     */
    @Override
    public void onStart() {

    }
}
