/*
 * Declares the model-view-presenter roles for fetching sleep statistics for a user between a start
 * date and an end date. The model yields Observable<BaseBean>, and the view receives a
 * SleepListsInfo or an error message.
 */
package com.lordenix.zhihuikangyuancommunity.report.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListsInfo;

import io.reactivex.Observable;

public interface SleepListContract {
    interface ISleepListView extends IBaseActivity{

        void getSleepStatisticListInfoSuccess(SleepListsInfo sleepListsInfo);

        void showNetworkError(String msg);

    }

    interface ISleepListModel extends IBaseModel{

        Observable<BaseBean> getSleepStatisticListInfo(String userId,String startDate,String endDate);

    }

    /**
     * Subclasses implement the date-range request against the ISleepListModel bound by the generic
     * arguments.
     */
    abstract class SleepListPresenter extends BasePresenter<ISleepListModel,ISleepListView>{

        public abstract void getSleepStatisticListInfo(String userId,String startDate,String endDate);

    }
}
