/*
 * Declares the model-view-presenter roles for loading an AnalysisData report for one user on one
 * date. A userType string travels with the request, and the presenter and model methods take the
 * same three strings.
 */
package com.lordenix.zhihuikangyuancommunity.report.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.AnalysisData;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;

import io.reactivex.Observable;

public interface ReportContract {
    interface IReportView extends IBaseActivity{

        void getAnalysisSuccess(AnalysisData analysisData);

        void showNetworkError(String msg);

    }

    interface IReportModel extends IBaseModel{

        Observable<BaseBean> getAnalysis(String userId,String date,String userType);

    }

    /**
     * The generic arguments tie this presenter to IReportModel and IReportView, and subclasses
     * implement getAnalysis.
     */
    abstract class ReportPresenter extends BasePresenter<IReportModel,IReportView>{

        public abstract void getAnalysis(String userId,String date,String userType);

    }
}
