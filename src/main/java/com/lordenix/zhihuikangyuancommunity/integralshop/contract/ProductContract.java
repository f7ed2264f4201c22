/*
 * Declares the view, presenter and model roles for the product detail screen, with two requests
 * keyed by user and product: fetching the detail and exchanging the product. Each model call
 * returns a BaseBean envelope. On success the view gets a ProductBean or a ProductExchangeBean,
 * and on failure a message through showNetworkError.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.ProductBean;
import com.lordenix.zhihuikangyuancommunity.bean.ProductExchangeBean;

import io.reactivex.Observable;

public interface ProductContract {

    interface ProductView extends IBaseActivity {

        void getProductDetailSuccess(ProductBean productBean);

        void showNetworkError(String msg);

        void productExchangeSuccess(ProductExchangeBean productExchangeBean);
    }

    //集成了BasePresenter抽象类的才是真正的Presenter.
    abstract class ProductPresenter extends BasePresenter<ProductModel, ProductView> {

        /**
         * The detail request also carries a pageSize string alongside the user and product ids.
         */
        public abstract void getProductDetail(String userId, String productId, String pageSize);

        public abstract void productExchange(String userId, String productId);
    }

    //集成了IModel的才是真正的Model
    interface ProductModel extends IBaseModel {

        Observable<BaseBean> getProductDetail(String userId, String productId, String pageSize);

        Observable<BaseBean> productExchange(String userId, String productId);

    }
}
