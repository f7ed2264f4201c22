/*
 * Drives a single-day blood-oxygen screen: it fetches one user's reading for a date and uploads
 * new readings, with BloodOxygenModel making the network calls. Both methods follow one pattern.
 * Each skips the work if the model or view is missing, subscribes with MyConsumer for emitted
 * replies and MyErrorConsumer for stream errors, and passes the Disposable to mRxManager.register.
 * The fetch converts its payload to BloodOxygenDataBean before calling the view, while the upload
 * only signals success. Any failure on either path goes to showNetworkError.
 */
package com.lordenix.zhihuikangyuancommunity.report.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.BloodOxygenDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.BloodOxygenListBean;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.report.contract.BloodOxygenContract;
import com.lordenix.zhihuikangyuancommunity.report.model.BloodOxygenModel;

public class BloodOxygenPresenter
        extends BloodOxygenContract.BloodOxygenPresenter {

    public static BloodOxygenPresenter newInstance() {
        return new BloodOxygenPresenter();
    }

    @Override
    protected BloodOxygenContract.IBloodOxygenModel getModel() {
        return BloodOxygenModel.newInstance();
    }

    /**
     * Nothing is requested on start; the view must call getUserBloodOxygenInfo itself.
     */
    @Override
    public void onStart() {
        //do nothings
    }

    @Override
    public void getUserBloodOxygenInfo(String accountId, String date) {
        // Without both a model and a view the fetch is skipped silently.
        if (mIModel == null || mIView == null) return;
        mRxManager.register(mIModel.getUserBloodOxygenInfo(accountId, date)
                .subscribe(new MyConsumer(
                        KyAiApplication.getContext(),
                        0,
                        new HttpAcceptBack() {

                            @Override
                            public void acceptSuccess(Object result) {
                                // The Object payload is turned into JSON text and parsed back as
                                // BloodOxygenDataBean, so fields bind by name. For example, a map
                                // {"x":1} yields a bean whose field named x is 1. A null result
                                // reaches the view as null.
                                Gson gson = new Gson();
                                String s = gson.toJson(result);
                                BloodOxygenDataBean bloodOxygenDataBean = gson.fromJson(s, BloodOxygenDataBean.class);
                                mIView.getUserBloodOxygenInfoSuccess(bloodOxygenDataBean);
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
    public void uploadBloodOxygenInfo(BloodOxygenListBean uploadBloodOxygenListBean) {
        // The same guard as the fetch applies: a missing model or view means the upload is never
        // sent.
        if (mIModel == null || mIView == null) return;
        mRxManager.register(mIModel.uploadBloodOxygenInfo(uploadBloodOxygenListBean)
                .subscribe(new MyConsumer(
                        KyAiApplication.getContext(),
                        0,
                        new HttpAcceptBack() {

                            @Override
                            public void acceptSuccess(Object result) {
                                // The reply payload is ignored; only the fact of success reaches
                                // the view.
                                mIView.uploadBloodOxygenInfoSuccess();
                            }

                            @Override
                            public void acceptError(String errorMsg) {
                                mIView.showNetworkError(errorMsg);
                            }
                        }),
                new MyErrorConsumer(
                        KyAiApplication.getContext(),
                        new HttpAcceptBack() {
                            // Empty because MyErrorConsumer reports only through acceptError.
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
