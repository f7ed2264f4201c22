/*
 * Reads one day's sleep record for a user and uploads sleep, step-count and heart data. Every
 * method follows the same steps: check that both the model and the view are set, subscribe to the
 * model's stream with a result handler and an error handler, and register the subscription with
 * mRxManager. Only getUserSleepInfo reads the payload, converting it to SleepDataBean. The four
 * upload methods ignore the payload and call the matching success method on the view. Any failure,
 * from either handler, reaches the view through showNetworkError with only a message, so the view
 * learns nothing else about which request failed.
 */
package com.lordenix.zhihuikangyuancommunity.report.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListZhbraceleBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumberZhBraceletBean;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.report.contract.SleepContract;
import com.lordenix.zhihuikangyuancommunity.report.model.SleepModel;

public class SleepPresenter extends SleepContract.SleepPresenter {

    /**
     * Each call returns a new presenter.
     */
    public static SleepPresenter newInstance(){
        return new SleepPresenter();
    }

    @Override
    protected SleepContract.ISleepModel getModel() {
        return SleepModel.newInstance();
    }

    /**
     * No work at start; every request is caller-driven.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getUserSleepInfo(String userId, String date) {
        // If the model or the view is missing, no request is made and the view is never called
        // back. The same holds for each upload method below.
        if(mIModel != null && mIView != null){
            mRxManager.register(mIModel.getUserSleepInfo(userId, date).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object data) {
                            Gson gson = new Gson();
                            // The Object payload is round-tripped through JSON to become a
                            // SleepDataBean, with fields matched by JSON name. A null payload
                            // parses back to null, which is what getUserSleepInfoSuccess then
                            // receives.
                            SleepDataBean sleepDataBean = gson.fromJson(gson.toJson(data), SleepDataBean.class);
                            mIView.getUserSleepInfoSuccess(sleepDataBean);
                        }

                        @Override
                        public void acceptError(String message) {
                            mIView.showNetworkError(message);
                        }
                    }),
                    new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object data) {

                        }

                        @Override
                        public void acceptError(String message) {
                            mIView.showNetworkError(message);
                        }
                    })));
        }
    }

    @Override
    public void uploadSleep(SleepListBean sleepListBean) {
        // Uploads a sleep list; the caller learns the outcome only through the view callbacks.
        if(mIModel != null && mIView != null){
            mRxManager.register(mIModel.uploadSleep(sleepListBean).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object data) {
                            // The response body is not read. Reaching this handler is itself the
                            // signal passed to the view.
                            mIView.uploadSleepSuccess();
                        }

                        @Override
                        public void acceptError(String message) {
                            mIView.showNetworkError(message);
                        }
                    }),
                    new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object data) {

                        }

                        @Override
                        public void acceptError(String message) {
                            mIView.showNetworkError(message);
                        }
                    })));
        }
    }

    @Override
    public void uploadZhbraceletSleep(SleepListBean sleepListBean) {
        if(mIModel != null && mIView != null){
            mRxManager.register(mIModel.uploadZhbraceletSleep(sleepListBean).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object data) {
                            // Success carries no data to the view, only the fact that this upload
                            // finished.
                            mIView.uploadZhbraceletSleepSuccess();
                        }

                        @Override
                        public void acceptError(String message) {
                            mIView.showNetworkError(message);
                        }
                    }),
                    new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object data) {

                        }

                        @Override
                        public void acceptError(String message) {
                            mIView.showNetworkError(message);
                        }
                    })));
        }
    }

    @Override
    public void uploadZhbraceletStepNum(StepNumberZhBraceletBean stepNumberZhBraceletBean) {
        if(mIModel != null && mIView != null){
            mRxManager.register(mIModel.uploadZhbraceletStepNum(stepNumberZhBraceletBean).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object data) {
                            mIView.uploadZhbraceletStepNumSuccess();
                        }

                        @Override
                        public void acceptError(String message) {
                            mIView.showNetworkError(message);
                        }
                    }),
                    new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object data) {

                        }

                        @Override
                        public void acceptError(String message) {
                            mIView.showNetworkError(message);
                        }
                    })));
        }
    }

    @Override
    public void uploadZhbraceletHeart(HeartListZhbraceleBean heartListZhbraceleBean) {
        if(mIModel != null && mIView != null){
            mRxManager.register(mIModel.uploadZhbraceletHeart(heartListZhbraceleBean).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object data) {
                            // The view gets a distinct success callback per upload, so concurrent
                            // uploads can be told apart on success but not on failure.
                            mIView.uploadZhbraceletHeartSuccess();
                        }

                        @Override
                        public void acceptError(String message) {
                            mIView.showNetworkError(message);
                        }
                    }),
                    new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object data) {

                        }

                        @Override
                        public void acceptError(String message) {
                            mIView.showNetworkError(message);
                        }
                    })));
        }
    }
}
