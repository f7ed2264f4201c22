/*
 * Drives the profile-update screen. It asks the model for the update Observable and subscribes
 * with one consumer for delivered results and one for stream errors. The subscription goes to
 * mRxManager. The view hears updateUserInfoSuccess or showNetworkError, and nothing is sent until
 * both model and view are attached.
 */
package com.lordenix.zhihuikangyuancommunity.login.presenter;

import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.login.contract.RegisterContract;
import com.lordenix.zhihuikangyuancommunity.login.model.RegisterModel;

public class RegisterPresenter extends RegisterContract.RegisterPresenter {
    public static RegisterPresenter newInstance(){return new RegisterPresenter();}
    @Override
    protected RegisterContract.IRegisterModel getModel() {
        // A new RegisterModel is returned on every call.
        return RegisterModel.newInstance();
    }

    @Override
    public void updateUserInfo(String userId, String name, String telephone, String sex, String age, String height, String weight) {
        // Without a model and a view, the update is skipped and nothing is reported.
        if (mIModel == null || mIView == null) return;
        mRxManager.register(mIModel.updateUserInfo(userId, name, telephone, sex, age, height, weight)
                .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                    @Override
                    public void acceptSuccess(Object o) {
                        mIView.updateUserInfoSuccess();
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
     * No start-up work is needed for this presenter.
     */
    @Override
    public void onStart() {

    }
}
