/*
 * Presenter that asks the model for a doctor list and for a new consult report, then hands each
 * reply to the view as a typed bean. Both request methods follow one path: check that the
 * inherited model and view are present, get an observable from the model, and subscribe a success
 * consumer and an error consumer. Replies arrive as untyped objects and go through a Gson round
 * trip before the matching view callback runs. Every failure ends in showNetworkError, and each
 * subscription is registered with mRxManager.
 */
package com.lordenix.zhihuikangyuancommunity.health.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.ConsultReportInfo;
import com.lordenix.zhihuikangyuancommunity.bean.DoctorListInfo;
import com.lordenix.zhihuikangyuancommunity.health.contract.DoctorListContract;
import com.lordenix.zhihuikangyuancommunity.health.model.DoctorListModel;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;

import io.reactivex.disposables.Disposable;

public class DoctorListPresenter extends DoctorListContract.DoctorListPresenter {

    /**
     * Each call builds a new presenter; no state is shared between instances here.
     */
    public static DoctorListPresenter newInstance() {
        return new DoctorListPresenter();
    }

    /**
     * Supplies a fresh DoctorListModel for the contract base class; the request methods below
     * reach the model only through the inherited mIModel field.
     */
    @Override
    protected DoctorListContract.IDoctorListModel getModel() {
        return DoctorListModel.newInstance();
    }

    /**
     * Empty on purpose: nothing loads by itself, so the view must call getDoctorList or
     * createConsultReport.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getDoctorList(String organ, String type, String keyword) {
        // With either the model or the view missing, the call returns silently: no request is made
        // and no error is shown.
        if (mIModel != null && mIView != null){
            Disposable subscribe = mIModel.getDoctorList(organ, type, keyword)
                    .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object object) {
                            // The payload is a plain Object, so it is written out as JSON and
                            // parsed back as DoctorListInfo; keys that match the bean's fields are
                            // filled and other keys are ignored by Gson.
                            Gson gson = new Gson();
                            String json = gson.toJson(object);
                            DoctorListInfo info = gson.fromJson(json, DoctorListInfo.class);
                            mIView.getDoctorListSuccess(info);
                        }

                        @Override
                        public void acceptError(String msg) {
                            // Failures reported through the success consumer and errors raised on
                            // the stream both reach showNetworkError, so the view gets one message
                            // path for both.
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
                    }));
            // mRxManager is the only place this presenter keeps the Disposable; without this line
            // nothing here could dispose the running request.
            mRxManager.register(subscribe);
        }
    }

    @Override
    public void createConsultReport(String token, String recordId, String barCode) {
        if (mIModel != null && mIView != null){
            // The token, recordId and barCode strings go to the model unchanged; this presenter
            // neither checks nor converts them.
            Disposable subscribe = mIModel.createConsultReport(token, recordId, barCode)
                    .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                                @Override
                                public void acceptSuccess(Object object) {
                                    Gson gson = new Gson();
                                    String json = gson.toJson(object);
                                    // Same JSON round trip as the doctor list, this time producing
                                    // ConsultReportInfo for createConsultReportSuccess.
                                    ConsultReportInfo info = gson.fromJson(json, ConsultReportInfo.class);
                                    mIView.createConsultReportSuccess(info);
                                }

                                @Override
                                public void acceptError(String msg) {
                                    mIView.showNetworkError(msg);
                                }
                            }),
                            new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                                @Override
                                public void acceptSuccess(Object object) {

                                }

                                @Override
                                public void acceptError(String msg) {
                                    mIView.showNetworkError(msg);
                                }
                            }));
            mRxManager.register(subscribe);
        }
    }

}
