/*
 * Drives a single-day blood screen: it fetches one user's blood record for a date and uploads new
 * readings, with BloodModel making the network calls. Each method returns early if the model or
 * view is missing. Otherwise it subscribes with MyConsumer for emitted replies and MyErrorConsumer
 * for stream errors, and registers the Disposable with mRxManager. The fetch converts its payload
 * to BloodDataBean for the view, while the upload reports only success. Every failure, whether a
 * reply-level error or a stream error, goes to showNetworkError.
 */
package com.lordenix.zhihuikangyuancommunity.report.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.BloodDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.BloodListBean;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.report.contract.BloodContract;
import com.lordenix.zhihuikangyuancommunity.report.model.BloodModel;

public class BloodPresenter
        extends BloodContract.BloodPresenter {

    public static BloodPresenter newInstance() {
        return new BloodPresenter();
    }

    @Override
    protected BloodContract.IBloodModel getModel() {
        return BloodModel.newInstance();
    }

    /**
     * No work is done on start; data loads only when the view calls getUserBloodInfo.
     */
    @Override
    public void onStart() {
        //do nothings
    }

    @Override
    public void getUserBloodInfo(String accountId, String date) {
        // If the model or view is absent, the fetch is dropped with no callback to the view.
        if (mIModel == null || mIView == null) return;
        mRxManager.register(mIModel.getUserBloodInfo(accountId, date)
                .subscribe(new MyConsumer(
                        KyAiApplication.getContext(),
                        0,
                        new HttpAcceptBack() {

                            @Override
                            public void acceptSuccess(Object result) {
                                // Gson round-trip: the untyped result is written to JSON and read
                                // back as BloodDataBean, so keys map onto fields of the same name.
                                // For example, {"x":1} yields a field named x set to 1. A null
                                // result gives the text null and a null bean.
                                Gson gson = new Gson();
                                String s = gson.toJson(result);
                                BloodDataBean bloodDataBean = gson.fromJson(s, BloodDataBean.class);
                                mIView.getUserBloodInfoSuccess(bloodDataBean);
                            }

                            @Override
                            public void acceptError(String errorMsg) {
                                mIView.showNetworkError(errorMsg);
                            }
                        }),
                new MyErrorConsumer(
                        KyAiApplication.getContext(),
                        new HttpAcceptBack() {
                            @Override
                            public void acceptSuccess(Object result) {
                            }

                            @Override
                            public void acceptError(String errorMsg) {
                                mIView.showNetworkError(errorMsg);
                            }
                        })));
    }

    @Override
    public void uploadBlood(BloodListBean uploadBloodListBean) {
        // The same early return as the fetch: a missing model or view means the upload is never
        // sent.
        if (mIModel == null || mIView == null) return;
        mRxManager.register(mIModel.uploadBlood(uploadBloodListBean)
                .subscribe(new MyConsumer(
                        KyAiApplication.getContext(),
                        0,
                        new HttpAcceptBack() {

                            @Override
                            public void acceptSuccess(Object result) {
                                // Whatever the reply carries is discarded; the view is only told
                                // that the upload succeeded.
                                mIView.uploadBloodSuccess();
                            }

                            @Override
                            public void acceptError(String errorMsg) {
                                mIView.showNetworkError(errorMsg);
                            }
                        }),
                new MyErrorConsumer(
                        KyAiApplication.getContext(),
                        new HttpAcceptBack() {
                            // Left empty because MyErrorConsumer delivers only errors, through
                            // acceptError.
                            @Override
                            public void acceptSuccess(Object result) {
                            }

                            @Override
                            public void acceptError(String errorMsg) {
                                mIView.showNetworkError(errorMsg);
                            }
                        })));
    }

}
