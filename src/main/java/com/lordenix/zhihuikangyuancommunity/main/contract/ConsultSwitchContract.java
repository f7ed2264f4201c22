/*
 * Declares the model, view and presenter for one request that posts a ConsultSwitchPostBean. The
 * model returns an Observable<BaseBean>, the presenter starts it, and the view gets
 * ConsultSwitchSuccess or showNetworkError with a message.
 */
package com.lordenix.zhihuikangyuancommunity.main.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.ConsultSwitchPostBean;

import io.reactivex.Observable;

public interface ConsultSwitchContract {

    interface IConsultSwitchView extends IBaseActivity {
        /**
         * Carries no data, so the response body never reaches the view.
         */
        void ConsultSwitchSuccess();
        void showNetworkError(String msg);
    }

    interface IConsultSwitchModel extends IBaseModel {
        Observable<BaseBean> ConsultSwitch(ConsultSwitchPostBean postBean);
    }

    abstract class ConsultSwitchPresenter extends BasePresenter<IConsultSwitchModel, IConsultSwitchView> {
        public abstract void ConsultSwitch(ConsultSwitchPostBean postBean);
    }

}
