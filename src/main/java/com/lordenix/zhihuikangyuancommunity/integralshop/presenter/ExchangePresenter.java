/*
 * Fetches one page of a user's product-exchange records and hands them to the exchange view.
 * getProductExchangeList gets an observable from the model and subscribes with a success consumer
 * and an error consumer. It registers the subscription with mRxManager and turns the payload into
 * an ExchangeRecordsBean for the view; both failure paths end in showNetworkError.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.ExchangeRecordsBean;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.integralshop.contract.ExchangeContract;
import com.lordenix.zhihuikangyuancommunity.integralshop.model.ExchangeModel;

public class ExchangePresenter extends ExchangeContract.ExchangePresenter {

    public static ExchangePresenter newInstance() {
        return new ExchangePresenter();
    }

    @Override
    protected ExchangeContract.ExchangeModel getModel() {
        // Builds a new model on each call; this class never assigns mIModel itself.
        return ExchangeModel.newInstance();
    }

    @Override
    public void getProductExchangeList(String userId, String pageNum) {
        // If either the model or the view is missing, no request is made and the view gets no
        // callback.
        if(null != mIModel && null != mIView){
            mRxManager.register(mIModel.getProductExchangeList(userId,pageNum).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {
                    Gson gson = new Gson();
                    // Round-trips the untyped payload through JSON so Gson maps it onto the bean's
                    // fields; a null payload yields a null bean.
                    ExchangeRecordsBean exchangeRecordsBean = gson.fromJson(gson.toJson(object),ExchangeRecordsBean.class);
                    mIView.getProductExchangeListSuccess(exchangeRecordsBean);
                }

                @Override
                public void acceptError(String e) {
                    mIView.showNetworkError(e);
                }
            }),new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) { }

                @Override
                public void acceptError(String e) {
                    mIView.showNetworkError(e);
                }
            })));
        }
    }

    /**
     * Does nothing; records load only when the view calls getProductExchangeList.
     */
    @Override
    public void onStart() {

    }
}
