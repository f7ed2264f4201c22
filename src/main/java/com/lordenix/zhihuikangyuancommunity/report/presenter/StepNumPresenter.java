/*
 * Reads one day's step-count record for a user and uploads sleep, step and heart data. It repeats
 * the upload calls of SleepPresenter, except that uploadStepNum takes a HeartSportBean. Each
 * method checks that the model and the view are set, subscribes a result handler and an error
 * handler to the model's stream, and registers the subscription with mRxManager. Only
 * getUserStepNumInfo converts the payload, to StepNumDataBean. The uploads report success through
 * a dedicated view method with no data, and every failure goes to showNetworkError.
 */
package com.lordenix.zhihuikangyuancommunity.report.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListZhbraceleBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartSportBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumberZhBraceletBean;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.report.contract.StepNumContract;
import com.lordenix.zhihuikangyuancommunity.report.model.StepNumModel;

public class StepNumPresenter extends StepNumContract.StepNumPresenter {

    /**
     * Each call builds a new presenter.
     */
    public static StepNumPresenter newInstance(){
        return new StepNumPresenter();
    }

    @Override
    protected StepNumContract.IStepNumModel getModel() {
        return StepNumModel.newInstance();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getUserStepNumInfo(String userId, String date) {
        // If the model or the view is missing, the request is skipped silently. The same guard
        // opens every method below.
        if(mIModel != null && mIView != null){
            mRxManager.register(mIModel.getUserStepNumInfo(userId, date).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object data) {
                            Gson gson = new Gson();
                            // The Object payload is round-tripped through JSON into a
                            // StepNumDataBean, with fields matched by JSON name. A null payload
                            // becomes null for getUserStepNumInfoSuccess.
                            StepNumDataBean stepNumDataBean = gson.fromJson(gson.toJson(data), StepNumDataBean.class);
                            mIView.getUserStepNumInfoSuccess(stepNumDataBean);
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
                            // The upload response is not read; success alone is signalled to the
                            // view.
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
    public void uploadStepNum(HeartSportBean heartSportBean) {
        if(mIModel != null && mIView != null){
            mRxManager.register(mIModel.uploadStepNum(heartSportBean).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object data) {
                            // No payload reaches the view; only the fact that the upload finished.
                            mIView.uploadStepNumSuccess();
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
                            // Success here carries no data to the view.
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
