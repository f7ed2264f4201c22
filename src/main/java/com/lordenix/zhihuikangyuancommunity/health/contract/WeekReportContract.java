/*
 * Defines the MVP contract for the weekly health report: the presenter forwards two strings to the
 * model, and the view gets a WeekReportData or an error message.
 */
package com.lordenix.zhihuikangyuancommunity.health.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.WeekReportData;

import io.reactivex.Observable;

/**
 * 健康周报
 */
public interface WeekReportContract {
    interface IWeekReportView extends IBaseActivity {
        void getWeekReportSuccess(WeekReportData weekReportData);
        void showNetworkError(String errorMsg);
    }

    interface IWeekReportModel extends IBaseModel {
        /**
         * Returns raw BaseBean, so the presenter must obtain the WeekReportData that
         * getWeekReportSuccess expects.
         */
        Observable<BaseBean> getWeekReport(String put, String put1);
    }

    abstract class WeekReportPresenter extends BasePresenter<IWeekReportModel, IWeekReportView> {
        public abstract void getWeekReport(String put, String put1);
    }
}
