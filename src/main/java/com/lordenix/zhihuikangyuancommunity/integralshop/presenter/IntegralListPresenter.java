/*
 * Loads one page of a user's points list for the points-list view. getIntegralList sends userId,
 * pageNum and pageSize to the model unchanged and subscribes to the returned observable. It
 * registers the subscription with mRxManager and passes an IntegralListBean to the view on
 * success, or an error message through showNetworkError on either failure path.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.IntegralListBean;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.integralshop.contract.IntegralListContract;
import com.lordenix.zhihuikangyuancommunity.integralshop.model.IntegralListModel;

public class IntegralListPresenter extends IntegralListContract.IntegralListPresenter {

    public static IntegralListPresenter newInstance() {
        return new IntegralListPresenter();
    }

    @Override
    protected IntegralListContract.IntegralListModel getModel() {
        // Returns a fresh model from its factory each time it is called.
        return IntegralListModel.newInstance();
    }

    @Override
    public void getIntegralList(String userId, String pageNum, String pageSize) {
        // Skips the request entirely, with no error shown, while the model or view is null.
        if(null != mIModel && null != mIView){
            mRxManager.register(mIModel.getIntegralList(userId,pageNum,pageSize).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {
                    Gson gson = new Gson();
                    // Serialising the payload back to JSON and parsing it again converts whatever
                    // object the consumer delivers into the typed bean.
                    IntegralListBean integralListBean = gson.fromJson(gson.toJson(object),IntegralListBean.class);
                    mIView.getIntegralListSuccess(integralListBean);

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
     * Has no start-up work.
     */
    @Override
    public void onStart() {

    }
}
