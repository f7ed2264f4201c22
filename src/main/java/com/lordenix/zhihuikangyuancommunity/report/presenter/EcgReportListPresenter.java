/*
 * Drives an ECG report list screen. It requests report entries for a target within a time range,
 * and it deletes a single report, forwarding results or error strings to the view. Each method
 * makes one model call, and its subscription goes to the inherited mRxManager. MyConsumer handles
 * responses and MyErrorConsumer handles subscription errors. Both methods need mIModel and mIView
 * to be non-null; otherwise they return without any effect.
 */
package com.lordenix.zhihuikangyuancommunity.report.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.EcgReportListInfo;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.report.contract.EcgReportListContract;
import com.lordenix.zhihuikangyuancommunity.report.model.EcgReportListModel;

public class EcgReportListPresenter extends EcgReportListContract.EcgReportListPresenter {

    public static EcgReportListPresenter newInstance() {
        return new EcgReportListPresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    protected EcgReportListContract.IEcgReportListModel getModel() {
        return EcgReportListModel.newInstance();
    }

    @Override
    public void getEcgTrendListInfo(String targetId, String sessionId, String startTime, String endTime) {
        // If the model or view is missing, the request is skipped and the view hears nothing.
        if (mIModel != null && mIView != null) {
            // All four strings are forwarded unchanged; this presenter checks neither their format
            // nor whether startTime comes before endTime.
            mRxManager.register(mIModel.getEcgTrendListInfo(targetId, sessionId, startTime, endTime).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {
                    Gson gson = new Gson();
                    // The untyped payload is round-tripped through JSON to become an
                    // EcgReportListInfo before the view sees it.
                    EcgReportListInfo info = gson.fromJson(gson.toJson(object), EcgReportListInfo.class);
                    mIView.getEcgTrendListInfoSuccess(info);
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
                    // Subscription errors and response errors both reach the view through the same
                    // showNetworkError callback.
                    mIView.showNetworkError(codeAndMessage);
                }
            })));
        }
    }

    @Override
    public void deleteReport(String targetId) {
        if (mIModel != null && mIView != null) {
            // Only success is signalled. The presenter does not refetch or change the list after a
            // delete, so any refresh is left to the view.
            mRxManager.register(mIModel.deleteReport(targetId).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {
                    mIView.deleteReportSuccess();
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
