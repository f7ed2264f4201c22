/*
 * Declares the model-view-presenter roles for fetching heart-rate statistics over a date range.
 * The presenter takes a user id plus start and end dates, the model answers with an Observable of
 * BaseBean, and the view receives a HeartRateListInfo or an error text.
 */
package com.lordenix.zhihuikangyuancommunity.report.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartRateListInfo;

import io.reactivex.Observable;

public interface HeartRateListContract {
    interface IHeartRateListView extends IBaseActivity{

        void getHeartRateStatisticListInfoSuccess(HeartRateListInfo heartRateListInfo);

        void showNetworkError(String msg);

    }

    interface IHeartRateListModel extends IBaseModel{

        /**
         * Returns the untyped BaseBean, so whatever implements the presenter has to turn it into
         * the HeartRateListInfo the view expects.
         */
        Observable<BaseBean> getHeartRateStatisticListInfo(String userId,String startDate,String endDate);

    }

    abstract class HeartRateListPresenter extends BasePresenter<IHeartRateListModel,IHeartRateListView>{

        public abstract void getHeartRateStatisticListInfo(String userId,String startDate,String endDate);

    }
}
