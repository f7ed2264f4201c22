/*
 * Sends the consult switch request from ConsultSwitchModel and reports its outcome to the view.
 * ConsultSwitch runs only when both the model and the view are present. It subscribes with a
 * MyConsumer for responses and a MyErrorConsumer for stream errors, then registers the Disposable
 * with mRxManager. Success calls ConsultSwitchSuccess without data, and errors from either
 * consumer call showNetworkError.
 */
package com.lordenix.zhihuikangyuancommunity.main.presenter;

import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.ConsultSwitchPostBean;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.main.contract.ConsultSwitchContract;
import com.lordenix.zhihuikangyuancommunity.main.model.ConsultSwitchModel;

public class ConsultSwitchPresenter extends ConsultSwitchContract.ConsultSwitchPresenter {

    public static ConsultSwitchPresenter newInstance() {
        return new ConsultSwitchPresenter();
    }

    /**
     * A new model instance is returned each time this is called.
     */
    @Override
    protected ConsultSwitchContract.IConsultSwitchModel getModel() {
        return ConsultSwitchModel.newInstance();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void ConsultSwitch(ConsultSwitchPostBean postBean) {
        // With no model or no view the call is dropped without a request, so the view gets neither
        // callback.
        if (mIModel != null && mIView != null) {
            mRxManager.register(mIModel.ConsultSwitch(postBean)
                    .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object data) {
                            mIView.ConsultSwitchSuccess();
                        }

                        @Override
                        public void acceptError(String error) {
                            mIView.showNetworkError(error);
                        }
                    }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                        // Left empty, because only MyErrorConsumer's error callback is used here.
                        @Override
                        public void acceptSuccess(Object data) {

                        }

                        @Override
                        public void acceptError(String error) {
                            mIView.showNetworkError(error);
                        }
                    })));
        }
    }
}
