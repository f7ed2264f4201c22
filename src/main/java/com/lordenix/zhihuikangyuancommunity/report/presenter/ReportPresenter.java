/*
 * Fetches an analysis report for a user over a start and end time and passes it to the view.
 * getAnalysis asks the model for a response stream, subscribes a result handler and an error
 * handler, and registers the subscription with mRxManager. A successful payload is converted to
 * AnalysisData and sent to mIView.getAnalysisSuccess. Failures from either handler go to
 * mIView.showNetworkError.
 */
package com.lordenix.zhihuikangyuancommunity.report.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.AnalysisData;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.report.contract.ReportContract;
import com.lordenix.zhihuikangyuancommunity.report.model.ReportModel;

public class ReportPresenter extends ReportContract.ReportPresenter {

    /**
     * Each call builds a new presenter rather than sharing one.
     */
    public static ReportPresenter newInstance(){
        return new ReportPresenter();
    }

    @Override
    protected ReportContract.IReportModel getModel() {
        return ReportModel.newInstance();
    }

    /**
     * Nothing happens on start; a request runs only when getAnalysis is called.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getAnalysis(String userId, String startTime, String endTime) {
        // If the model or the view is missing, the request is skipped silently: nothing is sent,
        // and the view gets neither a result nor an error.
        if(mIModel != null && mIView != null){
            // The handle returned by subscribe is handed to mRxManager rather than dropped.
            mRxManager.register(
                    mIModel.getAnalysis(userId, startTime, endTime).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                                @Override
                                public void acceptSuccess(Object data) {
                                    Gson gson = new Gson();
                                    // The payload arrives typed as Object, so it is written back
                                    // to JSON and parsed as AnalysisData, with fields matched by
                                    // JSON name. A null payload becomes the text "null", parses
                                    // back to null, and the view receives null.
                                    AnalysisData analysisData = gson.fromJson(gson.toJson(data), AnalysisData.class);
                                    mIView.getAnalysisSuccess(analysisData);
                                }

                                @Override
                                public void acceptError(String message) {
                                    mIView.showNetworkError(message);
                                }
                            }),
                            new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                                @Override
                                public void acceptSuccess(Object data) {

                                }

                                @Override
                                public void acceptError(String message) {
                                    mIView.showNetworkError(message);
                                }
                            })));
        }
    }
}
