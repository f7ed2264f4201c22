/*
 * Defines the MVP contract for subscribing to the health report: the presenter forwards two
 * strings to the model's request of the same name and answers the view by callback or error
 * message.
 */
package com.lordenix.zhihuikangyuancommunity.health.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;

import io.reactivex.Observable;

public interface SubscribeHealthContract {
    interface ISubscribeHealthView extends IBaseActivity {
        /**
         * Carries no payload; the view only learns that the request succeeded.
         */
        void setSubscribeHealthReportSuccess();
        void showNetworkError(String errorMsg);
    }

    interface ISubscribeHealthModel extends IBaseModel{
        Observable<BaseBean> setSubscribeHealthReport(String put, String put1);
    }

    abstract class SubscribeHealthPresenter extends BasePresenter<ISubscribeHealthModel, ISubscribeHealthView> {
        public abstract void setSubscribeHealthReport(String put, String put1);
    }
}
