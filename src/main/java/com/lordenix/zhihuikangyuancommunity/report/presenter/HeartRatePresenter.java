/*
 * Connects a heart-rate screen to its model with one read and four uploads. getUserHeartRateInfo
 * fetches data for a target and date and converts the payload into HeartRateDataBean. uploadHeart
 * sends a HeartListBean, and the three bracelet uploads send step, sleep and heart beans; each
 * upload reports only completion. All five methods follow one pattern. Each skips the request when
 * mIModel or mIView is null, subscribes with MyConsumer and MyErrorConsumer, and registers the
 * subscription with the inherited mRxManager. Failures become showNetworkError.
 */
package com.lordenix.zhihuikangyuancommunity.report.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListZhbraceleBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartRateDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumberZhBraceletBean;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.report.contract.HeartRateContract;
import com.lordenix.zhihuikangyuancommunity.report.model.HeartRateModel;
import com.lordenix.zhihuikangyuancommunity.utils.LogUtils;

public class HeartRatePresenter extends HeartRateContract.HeartRatePresenter {

    public static HeartRatePresenter newInstance() {
        return new HeartRatePresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    protected HeartRateContract.IHeartRateModel getModel() {
        // Supplies the model implementation for IHeartRateModel, which the request methods reach
        // through mIModel.
        return HeartRateModel.newInstance();
    }

    @Override
    public void getUserHeartRateInfo(String targetId, String date) {
        // With no model or no view, nothing is requested and the view receives neither a result
        // nor an error.
        if (mIModel != null && mIView != null) {
            // targetId and date go to the model unchanged; this presenter does not parse or check
            // the date.
            mRxManager.register(mIModel.getUserHeartRateInfo(targetId, date).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {
                    Gson gson = new Gson();
                    // The generic payload is re-serialized to JSON and parsed as
                    // HeartRateDataBean, turning the untyped response into the bean the view
                    // expects.
                    HeartRateDataBean bean = gson.fromJson(gson.toJson(object), HeartRateDataBean.class);
                    mIView.getUserHeartRateInfoSuccess(bean);
                }
                @Override
                public void acceptError(String codeAndMessage) {
                    // Failures that MyConsumer recognises arrive as one code-and-message string,
                    // passed on unchanged.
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
    public void uploadHeart(HeartListBean bean) {
        if (mIModel != null && mIView != null) {
            // Uploads a HeartListBean, a different bean type from the bracelet heart upload below.
            // The response body is discarded and the view gets only uploadHearttSuccess.
            mRxManager.register(mIModel.uploadHeart(bean).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {
                    mIView.uploadHearttSuccess();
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
            // The sleep upload ignores the response body and reports completion alone; errors from
            // either consumer go to showNetworkError.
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
    public void uploadZhbraceletStepNum(StepNumberZhBraceletBean bean) {
        if (mIModel != null && mIView != null) {
            mRxManager.register(mIModel.uploadZhbraceletStepNum(bean).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {
                    // Logs a success message before the view callback, so the entry is written
                    // even if the view callback then throws.
                    LogUtils.i("步数同步成功");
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
    public void uploadZhbraceletHeart(HeartListZhbraceleBean bean) {
        if (mIModel != null && mIView != null) {
            // The bracelet heart upload logs a success message and tells the view only that the
            // upload finished. Its error handling matches the other uploads.
            mRxManager.register(mIModel.uploadZhbraceletHeart(bean).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {
                LogUtils.i("心率上传成功");
                    mIView.uploadZhbraceletHeartSuccess();
            LogUtils.i("心率上传成功");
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
