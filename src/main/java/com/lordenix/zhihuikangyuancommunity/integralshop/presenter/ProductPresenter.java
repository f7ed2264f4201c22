/*
 * Loads one product's details and submits an exchange of that product for a user. getProductDetail
 * and productExchange each get an observable from the model and subscribe with a success consumer
 * and an error consumer. They register the subscription with mRxManager and convert the payload
 * into a bean for the matching view callback. Both failure paths report through showNetworkError.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.ProductBean;
import com.lordenix.zhihuikangyuancommunity.bean.ProductExchangeBean;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.integralshop.contract.ProductContract;
import com.lordenix.zhihuikangyuancommunity.integralshop.model.ProductModel;

public class ProductPresenter extends ProductContract.ProductPresenter {


    public static ProductPresenter newInstance(){
        return new ProductPresenter();
    }

    @Override
    protected ProductContract.ProductModel getModel() {
        // A new ProductModel is made each time this is called.
        return ProductModel.newInstance();
    }

    @Override
    public void getProductDetail(String productId, String userId, String type) {
        // Without both a model and a view, the detail request is not sent and nothing is shown.
        if(null != mIModel && null != mIView){
            mRxManager.register(mIModel.getProductDetail(productId,userId,type).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {
                    Gson gson = new Gson();
                    // Gson re-reads the payload's JSON form as a ProductBean, so fields are
                    // matched by name onto the bean.
                    ProductBean productBean = gson.fromJson(gson.toJson(object),ProductBean.class);
                    mIView.getProductDetailSuccess(productBean);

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
    public void productExchange(String productId, String userId) {
        // The exchange is only submitted when both model and view are present; otherwise the call
        // is silently dropped.
        if(null != mIModel && null != mIView){
            mRxManager.register(mIModel.productExchange(productId,userId).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {
                    Gson gson = new Gson();
                    // The exchange result is parsed the same way, into a ProductExchangeBean,
                    // before the view is told of success.
                    ProductExchangeBean productExchangeBean = gson.fromJson(gson.toJson(object),ProductExchangeBean.class);
                    mIView.productExchangeSuccess(productExchangeBean);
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
     * No start-up work; both requests are triggered by the view.
     */
    @Override
    public void onStart() {

    }
}
