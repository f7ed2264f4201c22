/*
 * Starts the version check, user binding and notice confirmation requests from CheckVersionModel
 * and turns their results into view callbacks. Each method first requires both the model and the
 * view. It then subscribes with a MyConsumer for emitted responses and a MyErrorConsumer for
 * stream errors, and hands the returned Disposable to mRxManager. Only the version check passes
 * data on, as an UpdateApk.
 */
package com.lordenix.zhihuikangyuancommunity.main.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.UpdateApk;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.main.contract.CheckVersionContract;
import com.lordenix.zhihuikangyuancommunity.main.model.CheckVersionModel;

public class CheckVersionPresenter extends CheckVersionContract.CheckVersionPresenter {

    public static CheckVersionPresenter newInstance() {
        return new CheckVersionPresenter();
    }

    @Override
    protected CheckVersionContract.ICheckVersionModel getModel() {
        // Returns a new model on each call. The working state sits in the inherited fields
        // mIModel, mIView and mRxManager.
        return CheckVersionModel.newInstance();
    }

    /**
     * Does nothing; requests start only when one of the methods below is called.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void checkVersion(String version) {
        // If either the model or the view is missing, the method returns without sending a
        // request, and the view hears nothing.
        if (mIModel != null && mIView != null) {
            // subscribe takes the onNext handler first and the onError handler second. Its
            // Disposable is passed to mRxManager.register.
            mRxManager.register(mIModel.checkVersion(version)
                    .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {

                        @Override
                        public void acceptSuccess(Object data) {
                            // Convert the generic response data into UpdateApk via a JSON round trip
                            Gson gson = new Gson();
                            // If data is null, toJson yields the text null and fromJson returns
                            // null, so checkVersionSuccess can receive a null UpdateApk.
                            UpdateApk updateApk = gson.fromJson(gson.toJson(data), UpdateApk.class);
                            mIView.checkVersionSuccess(updateApk);
                        }

                        @Override
                        public void acceptError(String error) {
                            mIView.showNetworkError(error);
                        }
                    }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object data) {

                        }

                        @Override
                        public void acceptError(String error) {
                            // Both error paths end in showNetworkError, so the view gets the same
                            // call whether the failure came through MyConsumer or MyErrorConsumer.
                            mIView.showNetworkError(error);
                        }
                    })));
        }
    }

    @Override
    public void bindUser(String username, String doctor_username, String set_up) {
        if (mIModel != null && mIView != null) {
            // Uses the same guard and subscription pattern as checkVersion, and the third argument
            // is forwarded unchanged to the model.
            mRxManager.register(mIModel.bindUser(username, doctor_username, set_up)
                    .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {

                        @Override
                        public void acceptSuccess(Object data) {
                            // The response body is ignored; only the fact of success reaches the
                            // view.
                            mIView.bindDoctorSuccess();
                        }

                        @Override
                        public void acceptError(String error) {
                            mIView.showNetworkError(error);
                        }
                    }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object data) {

                        }

                        @Override
                        public void acceptError(String error) {
                            mIView.showNetworkError(error);
                        }
                    })));
        }
    }

    @Override
    public void confirmNotic(String username, String id) {
        if (mIModel != null && mIView != null) {
            mRxManager.register(mIModel.confirmNotic(username, id)
                    .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {

                        @Override
                        public void acceptSuccess(Object data) {
                            // As with bindUser, success carries no data to the view.
                            mIView.confirmNoticSuccess();
                        }

                        @Override
                        public void acceptError(String error) {
                            mIView.showNetworkError(error);
                        }
                    }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object data) {

                        }

                        @Override
                        public void acceptError(String error) {
                            mIView.showNetworkError(error);
                        }
                    })));
        }
    }

}
