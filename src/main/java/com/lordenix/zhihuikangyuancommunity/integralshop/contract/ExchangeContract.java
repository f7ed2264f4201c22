/*
 * Declares the view, presenter and model roles for the exchange record list. The model returns raw
 * BaseBean envelopes for a page, and the view receives a typed ExchangeRecordsBean or an error
 * message.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.ExchangeRecordsBean;

import io.reactivex.Observable;

public interface ExchangeContract {

    interface ExchangeView extends IBaseActivity {

        void getProductExchangeListSuccess(ExchangeRecordsBean exchangeRecordsBean);

        void showNetworkError(String msg);
    }

    //集成了BasePresenter抽象类的才是真正的Presenter.
    abstract class ExchangePresenter extends BasePresenter<ExchangeModel, ExchangeView> {

        /**
         * Page number and page size travel as strings, matching the model method's parameters.
         */
        public abstract void getProductExchangeList(String pageNum, String pageSize);
    }

    //集成了IModel的才是真正的Model
    interface ExchangeModel extends IBaseModel {

        Observable<BaseBean> getProductExchangeList(String pageNum, String pageSize);

    }
}
