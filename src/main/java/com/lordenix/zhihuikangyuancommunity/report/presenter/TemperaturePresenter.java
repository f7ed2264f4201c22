/*
 * Sends the temperature requests for the report screens. Each public method first checks that a
 * model and a view are attached, then asks the model for an observable and subscribes to it with a
 * MyConsumer for replies and a MyErrorConsumer for stream errors. Both consumers report problems
 * through the view's showNetworkError, while successes go to a view method specific to the
 * request. Subscriptions are handed to mRxManager rather than kept by the caller.
 */
package com.lordenix.zhihuikangyuancommunity.report.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.TemperatureDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.TemperatureListBean;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.report.contract.TemperatureContract;
import com.lordenix.zhihuikangyuancommunity.report.model.TemperatureModel;

public class TemperaturePresenter extends TemperatureContract.TemperaturePresenter {

    /**
     * Static factory; each call builds a separate presenter with no shared state.
     */
    public static TemperaturePresenter newInstance(){
        return new TemperaturePresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    protected TemperatureContract.ITemperatureModel getModel() {
        // A fresh TemperatureModel is returned on each call; it is the object the methods below
        // reach through mIModel.
        return TemperatureModel.newInstance();
    }

    /**
     * 获取体温数据
     */
    @Override
    public void getUserTemperatureInfo(String userId, String rtime) {
        // With no model or no view attached, the request is skipped silently, so the view receives
        // neither a success nor an error callback.
        if (mIModel != null && mIView != null) {

            mRxManager.register(mIModel.getUserTemperatureInfo(userId, rtime)
                    .subscribe(
                            new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                                @Override
                                public void acceptSuccess(Object object) {
                                    Gson gson = new Gson();
                                    // acceptSuccess only gets an untyped Object, so it is written
                                    // back to JSON and parsed again as TemperatureDataBean; Gson
                                    // drops fields that have no match in the bean.
                                    TemperatureDataBean bean = gson.fromJson(gson.toJson(object), TemperatureDataBean.class);
                                    mIView.getUserTemperatureInfoSuccess(bean);
                                }

                                @Override
                                public void acceptError(String msg) {
                                    mIView.showNetworkError(msg);
                                }
                            }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                        // Only the acceptError side of this error consumer does anything; its
                        // success callback is left empty.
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

    /**
     * 上传体温
     */
    @Override
    public void uploadTemperatureInfo(TemperatureListBean bean) {
        if (mIModel != null && mIView != null) {

            mRxManager.register(mIModel.uploadTemperatureInfo(bean)
                    .subscribe(
                            new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                                @Override
                                public void acceptSuccess(Object object) {
                                    // The upload reply body is not read; the view is only told
                                    // that the upload went through.
                                    mIView.uploadTemperatureInfoSuccess();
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
