/*
 * Loads blood-oxygen statistics for an account between two dates and passes them to the view. The
 * one request method gets its Observable from BloodOxygenListModel and subscribes with MyConsumer,
 * which receives each emitted BaseBean, and MyErrorConsumer, which receives stream errors. It then
 * hands the Disposable to mRxManager.register. On success the payload is converted to
 * BloodOxygenListInfo. Every failure goes to showNetworkError.
 */
package com.lordenix.zhihuikangyuancommunity.report.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.BloodOxygenListInfo;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.report.contract.BloodOxygenListContract;
import com.lordenix.zhihuikangyuancommunity.report.model.BloodOxygenListModel;

public class BloodOxygenListPresenter
        extends BloodOxygenListContract.BloodOxygenListPresenter {

    public static BloodOxygenListPresenter newInstance() {
        return new BloodOxygenListPresenter();
    }

    @Override
    protected BloodOxygenListContract.IBloodOxygenListModel getModel() {
        // Supplies a new BloodOxygenListModel on each call.
        return BloodOxygenListModel.newInstance();
    }

    @Override
    public void onStart() {
        //do nothings
    }

    @Override
    public void getBloodOxygenStatisticListInfo(String accountId, String sDate, String eDate) {
        // A missing model or view ends the call here, so no request is made and the view hears
        // nothing back.
        if (mIModel == null || mIView == null) return;
        mRxManager.register(mIModel.getBloodOxygenStatisticListInfo(accountId, sDate, eDate)
                .subscribe(new MyConsumer(
                        KyAiApplication.getContext(),
                        0,
                        new HttpAcceptBack() {

                            @Override
                            public void acceptSuccess(Object result) {
                                // The untyped result is re-serialized with Gson and parsed into
                                // BloodOxygenListInfo so its fields bind by JSON name; a null
                                // result comes out as null.
                                Gson gson = new Gson();
                                String s = gson.toJson(result);
                                BloodOxygenListInfo bloodOxygenListInfo = gson.fromJson(s, BloodOxygenListInfo.class);
                                mIView.getBloodOxygenStatisticListInfoSuccess(bloodOxygenListInfo);
                            }

                            @Override
                            public void acceptError(String errorMsg) {
                                // Failures reported by MyConsumer and stream errors from
                                // MyErrorConsumer both reach the view through this same method.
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

}
