/*
 * Defines the MVP contract for listing doctors and creating a consult report: the view receives
 * results, the model issues requests as RxJava Observables, and the abstract presenter, typed by
 * BasePresenter over both, connects them.
 */
package com.lordenix.zhihuikangyuancommunity.health.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.ConsultReportInfo;
import com.lordenix.zhihuikangyuancommunity.bean.DoctorListInfo;

import io.reactivex.Observable;

public interface DoctorListContract {
    interface IDoctorListView extends IBaseActivity {
        void getDoctorListSuccess(DoctorListInfo doctorListInfo);
        void createConsultReportSuccess(ConsultReportInfo consultReportInfo);
        void showNetworkError(String errorMsg);
    }

    interface IDoctorListModel extends IBaseModel {
        /**
         * Returns raw BaseBean, while the view expects DoctorListInfo or ConsultReportInfo, so a
         * presenter must get those types from the response before calling back.
         */
        Observable<BaseBean> getDoctorList(String put, String put1, String put2);
        Observable<BaseBean> createConsultReport(String put, String put1, String put2);
    }

    abstract class DoctorListPresenter extends BasePresenter<IDoctorListModel, IDoctorListView> {
        public abstract void getDoctorList(String put, String put1, String put2);

        public abstract void createConsultReport(String put, String put1, String put2);
    }
}
