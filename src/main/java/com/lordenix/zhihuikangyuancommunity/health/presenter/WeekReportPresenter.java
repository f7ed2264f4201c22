/*
 * Fetches the health report for the requested week and hands it to the view as WeekReportData. The
 * request runs only when the inherited model and view are both present, and its subscription goes
 * to mRxManager. The untyped success payload is converted through a Gson round trip. Failures from
 * either consumer are shown through showNetworkError.
 */
package com.lordenix.zhihuikangyuancommunity.health.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.WeekReportData;
import com.lordenix.zhihuikangyuancommunity.health.contract.WeekReportContract;
import com.lordenix.zhihuikangyuancommunity.health.model.WeekReportModel;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;

public class WeekReportPresenter extends WeekReportContract.WeekReportPresenter {

    public static WeekReportPresenter newInstance() {
        return new WeekReportPresenter();
    }

    /**
     * Nothing is set up on start; the report loads only when getWeekReport is called.
     */
    @Override
    public void onStart() {

    }


    @Override
    protected WeekReportContract.IWeekReportModel getModel() {
        return WeekReportModel.newInstance();
    }

    /**
     * week is sent to the model as given, with no parsing or range check here.
     */
    @Override
    public void getWeekReport(String user_token, String week) {
        if (mIModel != null && mIView != null) {
            mRxManager.register(
                    mIModel.getWeekReport(user_token, week)
                            .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                                        @Override
                                        public void acceptSuccess(final Object result) {
                                            // Writing result back to JSON and parsing it as
                                            // WeekReportData maps the untyped payload onto the
                                            // bean's fields. A null result gives the view a null
                                            // report.
                                            Gson jsonData = new Gson();
                                            WeekReportData weekReportData = jsonData.fromJson(jsonData.toJson(result), WeekReportData.class);
                                            mIView.getWeekReportSuccess(weekReportData);

                                        }

                                        @Override
                                        public void acceptError(String msg) {
                                            mIView.showNetworkError(msg);
                                        }
                                    }),
                                    new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                                        @Override
                                        public void acceptSuccess(Object result) {

                                        }

                                        @Override
                                        public void acceptError(String msg) {
                                            mIView.showNetworkError(msg);
                                        }
                                    }))
            );
        }
    }
}
