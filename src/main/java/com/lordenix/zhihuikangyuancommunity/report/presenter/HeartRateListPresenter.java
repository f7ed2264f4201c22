/*
 * Loads heart-rate statistics for a target between two times and passes them to a list view. The
 * one method issues the model request and subscribes to it. It converts the untyped success
 * payload into HeartRateListInfo with a Gson round trip and reports failures as one error string.
 * The subscription is registered with the inherited mRxManager.
 */
package com.lordenix.zhihuikangyuancommunity.report.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.HeartRateListInfo;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.report.contract.HeartRateListContract;
import com.lordenix.zhihuikangyuancommunity.report.model.HeartRateListModel;

public class HeartRateListPresenter extends HeartRateListContract.HeartRateListPresenter {

    public static HeartRateListPresenter newInstance() {
        return new HeartRateListPresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    protected HeartRateListContract.IHeartRateListModel getModel() {
        return HeartRateListModel.newInstance();
    }

    @Override
    public void getHeartRateStatisticListInfo(String targetId, String startTime, String endTime) {
        // A null model or view means the call is dropped silently, with no view callback.
        if (mIModel != null && mIView != null) {
            // targetId, startTime and endTime are forwarded as they are; this presenter neither
            // validates them nor checks their order.
            mRxManager.register(mIModel.getHeartRateStatisticListInfo(targetId, startTime, endTime).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {
                    Gson gson = new Gson();
                    // The payload is serialized back to JSON and parsed as HeartRateListInfo so
                    // the view receives a typed bean.
                    HeartRateListInfo info = gson.fromJson(gson.toJson(object), HeartRateListInfo.class);
                    mIView.getHeartRateStatisticListInfoSuccess(info);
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
