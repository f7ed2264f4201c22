/*
 * Connects an ECG screen to its model. Each public method starts one model request, subscribes to
 * it with a response consumer and an error consumer, and reports the outcome to the view. The two
 * trend methods convert the untyped payload into TrendDataInfo. The three bracelet uploads (steps,
 * sleep, heart) only signal completion. mIModel, mIView and mRxManager are inherited state shared
 * by all five methods. A request runs only while both the model and the view are set.
 */
package com.lordenix.zhihuikangyuancommunity.report.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListZhbraceleBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumberZhBraceletBean;
import com.lordenix.zhihuikangyuancommunity.bean.TrendDataInfo;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.report.contract.EcgContract;
import com.lordenix.zhihuikangyuancommunity.report.model.EcgModel;

public class EcgPresenter extends EcgContract.EcgPresenter {

    public static EcgPresenter newInstance() {
        return new EcgPresenter();
    }

    /**
     * Nothing is requested at start; a request runs only when the view calls one of the methods
     * below.
     */
    @Override
    public void onStart() {

    }

    @Override
    protected EcgContract.IEcgModel getModel() {
        // Supplies the model implementation for IEcgModel; the request methods here reach the
        // model through mIModel, not through this method.
        return EcgModel.newInstance();
    }

    @Override
    public void getUserTrendInfo(String targetId) {
        // If either the model or the view is null, the call does nothing: no request is made and
        // the view gets no callback of any kind.
        if (mIModel != null && mIView != null) {
            // MyConsumer receives the response and routes it to acceptSuccess or acceptError. The
            // subscription returned by subscribe is handed to the shared mRxManager instead of
            // being kept in a field here.
            mRxManager.register(mIModel.getUserTrendInfo(targetId).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {
                    Gson gson = new Gson();
                    // The payload arrives as a plain Object, so it is written back to JSON and
                    // parsed again to get a typed TrendDataInfo. For example, a generic map of
                    // fields becomes the bean with the matching fields filled in, and Gson ignores
                    // any keys with no matching field.
                    TrendDataInfo info = gson.fromJson(gson.toJson(object), TrendDataInfo.class);
                    mIView.getUserTrendInfoSuccess(info);
                }
                @Override
                public void acceptError(String codeAndMessage) {
                    // Failures recognised by MyConsumer arrive as one combined code-and-message
                    // string, which goes to the view unchanged.
                    mIView.showNetworkError(codeAndMessage);
                }
            }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {

                }
                @Override
                public void acceptError(String codeAndMessage) {
                    // Both consumers end in the same showNetworkError call, so the callback alone
                    // does not tell the view which path failed.
                    mIView.showNetworkError(codeAndMessage);
                }
            })));
        }
    }

    @Override
    public void uploadZhbraceletStepNum(StepNumberZhBraceletBean bean) {
        if (mIModel != null && mIView != null) {
            // The response body is ignored; the view is told only that the step upload completed.
            mRxManager.register(mIModel.uploadZhbraceletStepNum(bean).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {
                    mIView.uploadZhbraceletStepNumSuccess();
                }
                @Override
                public void acceptError(String codeAndMessage) {
                    mIView.showNetworkError(codeAndMessage);
                }
            }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {

                }
                @Override
                public void acceptError(String codeAndMessage) {
                    mIView.showNetworkError(codeAndMessage);
                }
            })));
        }
    }

    @Override
    public void uploadZhbraceletSleep(SleepListBean bean) {
        if (mIModel != null && mIView != null) {
            // Same pattern as the step upload: the body is discarded and only a sleep-upload
            // completion callback is sent.
            mRxManager.register(mIModel.uploadZhbraceletSleep(bean).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {
                    mIView.uploadZhbraceletSleepSuccess();
                }
                @Override
                public void acceptError(String codeAndMessage) {
                    mIView.showNetworkError(codeAndMessage);
                }
            }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {

                }
                @Override
                public void acceptError(String codeAndMessage) {
                    mIView.showNetworkError(codeAndMessage);
                }
            })));
        }
    }

    @Override
    public void uploadZhbraceletHeart(HeartListZhbraceleBean bean) {
        if (mIModel != null && mIView != null) {
            // The heart readings upload reports completion only; no data from the response reaches
            // the view.
            mRxManager.register(mIModel.uploadZhbraceletHeart(bean).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {
                    mIView.uploadZhbraceletHeartSuccess();
                }
                @Override
                public void acceptError(String codeAndMessage) {
                    mIView.showNetworkError(codeAndMessage);
                }
            }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {

                }
                @Override
                public void acceptError(String codeAndMessage) {
                    mIView.showNetworkError(codeAndMessage);
                }
            })));
        }
    }

    @Override
    public void getUserEcgTrendInfo(String targetId) {
        if (mIModel != null && mIView != null) {
            // Same flow as getUserTrendInfo, but it calls the ECG-specific model request and view
            // callback. The payload is still mapped to TrendDataInfo.
            mRxManager.register(mIModel.getUserEcgTrendInfo(targetId).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {
                    Gson gson = new Gson();
                    TrendDataInfo info = gson.fromJson(gson.toJson(object), TrendDataInfo.class);
                    mIView.getUserEcgTrendInfoSuccess(info);
                }
                @Override
                public void acceptError(String codeAndMessage) {
                    mIView.showNetworkError(codeAndMessage);
                }
            }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {

                }
                @Override
                public void acceptError(String codeAndMessage) {
                    mIView.showNetworkError(codeAndMessage);
                }
            })));
        }
    }

}
