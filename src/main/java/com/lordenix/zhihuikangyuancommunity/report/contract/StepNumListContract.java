/*
 * Declares the model-view-presenter roles for fetching one user's step-count statistics between a
 * start date and an end date. The model answers with Observable<BaseBean>, and the view receives a
 * StepNumListInfo or an error message.
 */
package com.lordenix.zhihuikangyuancommunity.report.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumListInfo;

import io.reactivex.Observable;

public interface StepNumListContract {
    interface IStepNumListView extends IBaseActivity{

        /**
         * This callback takes the typed StepNumListInfo, so whatever implements the presenter must
         * produce it from the model's BaseBean.
         */
        void getStepNumStatisticListInfoSuccess(StepNumListInfo heartListInfo);

        void showNetworkError(String msg);

    }

    interface IStepNumListModel extends IBaseModel{

        Observable<BaseBean> getStepNumStatisticListInfo(String userId,String startDate,String endDate);

    }

    abstract class StepNumListPresenter extends BasePresenter<IStepNumListModel,IStepNumListView>{

        public abstract void getStepNumStatisticListInfo(String userId,String startDate,String endDate);

    }
}
