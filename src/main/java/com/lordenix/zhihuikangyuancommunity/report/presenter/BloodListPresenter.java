/*
 * Loads blood statistics for an account over a date range and hands them to the view.
 * getBloodStatisticListInfo gets the request from BloodListModel, subscribes with MyConsumer for
 * emitted replies and MyErrorConsumer for stream errors, and passes the resulting Disposable to
 * mRxManager.register. A successful payload is converted to BloodListInfo before the view sees it.
 * Both error paths end in showNetworkError.
 */
package com.lordenix.zhihuikangyuancommunity.report.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.BloodListInfo;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.report.contract.BloodListContract;
import com.lordenix.zhihuikangyuancommunity.report.model.BloodListModel;

public class BloodListPresenter
        extends BloodListContract.BloodListPresenter {

    public static BloodListPresenter newInstance() {
        return new BloodListPresenter();
    }

    @Override
    protected BloodListContract.IBloodListModel getModel() {
        // Supplies a new BloodListModel each time it is called.
        return BloodListModel.newInstance();
    }

    @Override
    public void onStart() {
        //do nothings
    }

    @Override
    public void getBloodStatisticListInfo(String accountId, String sDate, String eDate) {
        // If the model or the view is not set, the request is dropped and the view gets no
        // callback at all.
        if (mIModel == null || mIView == null) return;
        mRxManager.register(mIModel.getBloodStatisticListInfo(accountId, sDate, eDate)
                .subscribe(new MyConsumer(
                        KyAiApplication.getContext(),
                        0,
                        new HttpAcceptBack() {

                            @Override
                            public void acceptSuccess(Object result) {
                                // result arrives as a plain Object, so it is written back to JSON
                                // and parsed into BloodListInfo, which binds fields by name. For
                                // example, a map {"x":1} becomes the text {"x":1} and then a
                                // BloodListInfo whose field named x is 1. A null result becomes
                                // the text null and reaches the view as null.
                                Gson gson = new Gson();
                                String s = gson.toJson(result);
                                BloodListInfo bloodListInfo = gson.fromJson(s, BloodListInfo.class);
                                mIView.getBloodStatisticListInfoSuccess(bloodListInfo);
                            }

                            @Override
                            public void acceptError(String errorMsg) {
                                mIView.showNetworkError(errorMsg);
                            }
                        }),
                new MyErrorConsumer(
                        KyAiApplication.getContext(),
                        new HttpAcceptBack() {
                            // MyErrorConsumer reports only through acceptError, so this success
                            // hook stays empty.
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
