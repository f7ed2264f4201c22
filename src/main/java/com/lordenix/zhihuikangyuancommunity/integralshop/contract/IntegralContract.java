/*
 * Declares the view, presenter and model roles for the points screen, covering three requests: the
 * user's points info, a paged product list and signing in. The model returns BaseBean envelopes,
 * while the view takes typed IntegralBean and ProductListBean results, so converting between them
 * is left to the presenter implementation.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.IntegralBean;
import com.lordenix.zhihuikangyuancommunity.bean.ProductListBean;

import io.reactivex.Observable;

public interface IntegralContract {


    interface IntegralView extends IBaseActivity {

        void getUserIntegralInfoSuccess(IntegralBean integralBean);

        void getProductListSuccess(ProductListBean productListBean);

        /**
         * Signing in reports success with no payload, unlike the two fetch callbacks.
         */
        void signedSuccess();

        void showNetworkError(String msg);
    }

    /**
     * Model
     */
    interface IntegralModel extends IBaseModel {

        Observable<BaseBean> getUserIntegralInfo(String userId);

        Observable<BaseBean> getProductList(String pageNum, String pageSize, String userId);

        Observable<BaseBean> signed(String userId);
    }

    //集成了BasePresenter抽象类的才是真正的Presenter.
    abstract class IntegralPresenter extends BasePresenter<IntegralModel, IntegralView> {

        public abstract void getUserIntegralInfo(String userId);

        public abstract void getProductList(String pageNum, String pageSize, String userId);

        public abstract void signed(String userId);

    }

}
