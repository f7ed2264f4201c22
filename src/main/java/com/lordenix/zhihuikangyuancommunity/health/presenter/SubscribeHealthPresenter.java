/*
 * Sends a user's health-report subscription choice to the model and tells the view when the
 * request succeeds. The single request follows the shared pattern: it runs only when mIModel and
 * mIView are both set, and its subscription goes to mRxManager. Success calls
 * setSubscribeHealthReportSuccess. Any failure, whether from the response handler or the stream's
 * error handler, goes to showNetworkError.
 */
package com.lordenix.zhihuikangyuancommunity.health.presenter;

import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.health.contract.SubscribeHealthContract;
import com.lordenix.zhihuikangyuancommunity.health.model.SubscribeHealthModel;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;

public class SubscribeHealthPresenter extends SubscribeHealthContract.SubscribeHealthPresenter {

    public static SubscribeHealthPresenter newInstance() {
        return new SubscribeHealthPresenter();
    }

    /**
     * Gives this presenter its model through SubscribeHealthModel's factory.
     */
    @Override
    protected SubscribeHealthContract.ISubscribeHealthModel getModel() {
        return SubscribeHealthModel.newInstance();
    }

    @Override
    public void onStart() {

    }

    /**
     * subscribe is passed through as a string, unchecked. The response body is never read, so the
     * view learns only that the change went through.
     */
    @Override
    public void setSubscribeHealthReport(String user_token, String subscribe) {
        if (mIModel != null && mIView != null) {
            mRxManager.register(
                    mIModel.setSubscribeHealthReport(user_token, subscribe)
                            .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                                        @Override
                                        public void acceptSuccess(final Object result) {
                                            mIView.setSubscribeHealthReportSuccess();
                                        }

                                        @Override
                                        public void acceptError(String msg) {
                                            mIView.showNetworkError(msg);
                                        }
                                    }),
                                    new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                                        // Only error messages get handled here, so the success
                                        // method stays empty.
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
