/*
 * Drives the points page: it loads the user's points summary, loads a page of shop products and
 * performs the sign-in. Each method asks the model for an observable, subscribes with a success
 * consumer and an error consumer, and registers the subscription with mRxManager. On success, each
 * method calls its own view method. Every error from either consumer goes to the shared
 * showNetworkError, so the view cannot tell which of the three requests failed.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.IntegralBean;
import com.lordenix.zhihuikangyuancommunity.bean.ProductListBean;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.integralshop.contract.IntegralContract;
import com.lordenix.zhihuikangyuancommunity.integralshop.model.IntegralModel;

public class IntegralPresenter extends IntegralContract.IntegralPresenter {

    public static IntegralPresenter newInstance() {
        return new IntegralPresenter();
    }

    @Override
    protected IntegralContract.IntegralModel getModel() {
        // Creates a new IntegralModel on each call.
        return IntegralModel.newInstance();
    }

    @Override
    public void getUserIntegralInfo(String userId) {
        // All three requests share this guard: with no model or no view the call silently does
        // nothing.
        if(null != mIModel && null != mIView){
            mRxManager.register(mIModel.getUserIntegralInfo(userId).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {
                    Gson gson = new Gson();
                    // Converts the untyped payload into an IntegralBean by writing it to JSON and
                    // reading it back with Gson.
                    IntegralBean integral = gson.fromJson(gson.toJson(object),IntegralBean.class);
                    mIView.getUserIntegralInfoSuccess(integral);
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

    @Override
    public void getProductList(String pageNum, String pageSize, String type) {
        // The page number, page size and type are passed to the model as strings with no checking
        // here.
        if(null != mIModel && null != mIView){
            mRxManager.register(mIModel.getProductList(pageNum,pageSize,type).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {
                    Gson gson = new Gson();
                    // The same JSON round-trip maps the payload onto ProductListBean; a null
                    // payload reaches the view as null.
                    ProductListBean productListBean = gson.fromJson(gson.toJson(object),ProductListBean.class);
                    mIView.getProductListSuccess(productListBean);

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

    @Override
    public void signed(String userId) {
        if(null != mIModel && null != mIView){
            // Reports sign-in through the same two-consumer pattern as the other requests.
            mRxManager.register(mIModel.signed(userId).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {
                    // The response payload is ignored; only the fact of success is passed on, with
                    // no data.
                    mIView.signedSuccess();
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
     * Empty; every request is started by the view.
     */
    @Override
    public void onStart() {

    }
}
