/*
 * Declares the model-view-presenter roles for fetching one user's temperature statistics between a
 * start date and an end date. The model answers with Observable<BaseBean>, and the view gets a
 * TemperatureListInfo or an error message.
 */
package com.lordenix.zhihuikangyuancommunity.report.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.TemperatureListInfo;

import io.reactivex.Observable;

public interface TemperatureListContract {
    interface ITemperatureListView extends IBaseActivity{

        void getTemperatureStatisticListInfoSuccess(TemperatureListInfo temperatureListInfo);

        void showNetworkError(String msg);

    }

    interface ITemperatureListModel extends IBaseModel{

        Observable<BaseBean> getTemperatureStatisticListInfo(String userId,String startDate,String endDate);

    }

    /**
     * The generic arguments fix which model and view types a subclass works with, and the abstract
     * method takes the same parameters as the model call.
     */
    abstract class TemperatureListPresenter extends BasePresenter<ITemperatureListModel,ITemperatureListView>{

        public abstract void getTemperatureStatisticListInfo(String userId,String startDate,String endDate);

    }
}
