/*
 * Uploads four kinds of bracelet readings through ZhbraceletDataModel, one method per kind: step
 * counts, sleep, blood and heart data. Every method follows the same path: it returns at once
 * unless both mIModel and mIView are set, subscribes to the model's observable, and registers that
 * subscription with mRxManager. A MyConsumer turns the server reply into either a kind-specific
 * success call on the view or showNetworkError. A MyErrorConsumer sends stream failures to
 * showNetworkError as well. The methods share no state besides these inherited fields, so they may
 * be called in any order.
 */
package com.lordenix.zhihuikangyuancommunity.report.presenter;

import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.BloodListBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListZhbraceleBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumberZhBraceletBean;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.report.contract.ZhbraceletDataContract;
import com.lordenix.zhihuikangyuancommunity.report.model.ZhbraceletDataModel;

public class ZhbraceletDataPresenter extends ZhbraceletDataContract.ZhbraceletDataPresenter {

    /**
     * Static factory returning a new, independent presenter each time.
     */
    public static ZhbraceletDataPresenter newInstance() {
        return new ZhbraceletDataPresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    protected ZhbraceletDataContract.IZhbraceletDataModel getModel() {
        // Builds a new ZhbraceletDataModel whenever it is called; the upload methods use it
        // through mIModel.
        return ZhbraceletDataModel.newInstance();
    }

    @Override
    public void uploadZhbraceletStepNum(StepNumberZhBraceletBean stepNumberZhBraceletBean) {
        // A missing model or view means the upload is dropped without any callback, so callers
        // cannot count on getting either a success or an error reply.
        if (mIModel != null && mIView != null) {

            mRxManager.register(mIModel.uploadZhbraceletStepNum(stepNumberZhBraceletBean)
                    .subscribe(
                            new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                                @Override
                                public void acceptSuccess(Object object) {
                                    // Only the fact of success is passed on; the reply payload is
                                    // ignored here, as it is for the other three uploads.
                                    mIView.uploadZhbraceletStepNumSuccess();
                                }

                                @Override
                                public void acceptError(String msg) {
                                    // Failures reported inside a reply and failures of the stream
                                    // itself both end in the same showNetworkError, so the view
                                    // cannot tell them apart.
                                    mIView.showNetworkError(msg);
                                }
                            }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                        // Only acceptError of the error consumer does anything; its success
                        // callback stays empty.
                        @Override
                        public void acceptSuccess(Object object) {

                        }

                        @Override
                        public void acceptError(String msg) {
                            mIView.showNetworkError(msg);
                        }
                    })));
        }
    }

    @Override
    public void uploadZhbraceletSleep(SleepListBean sleepListBean) {
        if (mIModel != null && mIView != null) {

            // Sleep data follows the same path as the step upload and ends in
            // uploadZhbraceletSleepSuccess on success.
            mRxManager.register(mIModel.uploadZhbraceletSleep(sleepListBean)
                    .subscribe(
                            new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                                @Override
                                public void acceptSuccess(Object object) {
                                    mIView.uploadZhbraceletSleepSuccess();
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
                    })));
        }
    }

    @Override
    public void uploadZhbraceletBlood(BloodListBean bloodListBean) {
        if (mIModel != null && mIView != null) {

            // Blood readings take the same route; each call registers its own subscription, and
            // nothing stops a second call before the first completes.
            mRxManager.register(mIModel.uploadZhbraceletBlood(bloodListBean)
                    .subscribe(
                            new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                                @Override
                                public void acceptSuccess(Object object) {
                                    mIView.uploadZhbraceletBloodSuccess();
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
                    })));
        }
    }

    @Override
    public void uploadZhbraceletHeart(HeartListZhbraceleBean heartListZhbraceleBean) {
        if (mIModel != null && mIView != null) {

            // Heart data is the last of the four uploads and behaves like the others, with
            // uploadZhbraceletHeartSuccess as its success call.
            mRxManager.register(mIModel.uploadZhbraceletHeart(heartListZhbraceleBean)
                    .subscribe(
                            new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                                @Override
                                public void acceptSuccess(Object object) {
                                    mIView.uploadZhbraceletHeartSuccess();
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
                    })));
        }
    }
}
