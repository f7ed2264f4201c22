/*
 * Declares the model-view-presenter contract for an ECG trend screen. One presenter request goes
 * to a model call returning Observable<BaseBean>, and the view receives a TrendDataInfo or an
 * error string.
 */
package com.lordenix.zhihuikangyuancommunity.report.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.TrendDataInfo;

import io.reactivex.Observable;

public interface EcgTrendContract {
    interface IEcgTrendView extends IBaseActivity {
        void getUserEcgTrendInfoSuccess(TrendDataInfo data);
        void showNetworkError(String error);
    }

    interface IEcgTrendModel extends IBaseModel {
        /**
         * Takes only the user id; unlike the list contracts, there is no time range.
         */
        Observable<BaseBean> getUserEcgTrendInfo(String user_id);
    }

    abstract class EcgTrendPresenter extends BasePresenter<EcgTrendContract.IEcgTrendModel, EcgTrendContract.IEcgTrendView> {
        public abstract void getUserEcgTrendInfo(String user_id);
    }
}
