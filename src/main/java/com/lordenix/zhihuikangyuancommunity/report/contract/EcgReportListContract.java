/*
 * Declares the model-view-presenter contract for an ECG report list. The presenter can fetch
 * reports for a user over a start-to-end range filtered by a type string, or delete one report.
 * Both calls go through model methods returning Observable<BaseBean>, and the view gets an
 * EcgReportListInfo, a delete notice, or an error.
 */
package com.lordenix.zhihuikangyuancommunity.report.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.EcgReportListInfo;

import io.reactivex.Observable;

public interface EcgReportListContract {
    interface IEcgReportListView extends IBaseActivity {
        void getEcgTrendListInfoSuccess(EcgReportListInfo data);
        void deleteReportSuccess();
        void showNetworkError(String error);
    }

    interface IEcgReportListModel extends IBaseModel {
        Observable<BaseBean> getEcgTrendListInfo(String user_id, String start_time, String end_time, String type);
        /**
         * Deletion needs only the report id as a string, and its success callback carries no data.
         */
        Observable<BaseBean> deleteReport(String report_id);
    }

    abstract class EcgReportListPresenter extends BasePresenter<EcgReportListContract.IEcgReportListModel, EcgReportListContract.IEcgReportListView> {
        public abstract void getEcgTrendListInfo(String user_id, String start_time, String end_time, String type);
        public abstract void deleteReport(String report_id);
    }
}
