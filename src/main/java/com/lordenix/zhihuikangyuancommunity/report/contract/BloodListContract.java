/*
 * Declares the model-view-presenter contract for listing blood statistics over a time range. The
 * presenter's single request mirrors the model call returning Observable<BaseBean>, and the view
 * receives either a BloodListInfo or an error string.
 */
package com.lordenix.zhihuikangyuancommunity.report.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.BloodListInfo;

import io.reactivex.Observable;

public interface BloodListContract {
    interface IBloodListView extends IBaseActivity {
        void getBloodStatisticListInfoSuccess(BloodListInfo bloodListInfo);
        void showNetworkError(String error);
    }

    interface IBloodListModel extends IBaseModel {
        /**
         * Start and end are plain strings, so the contract checks neither their format nor their
         * order.
         */
        Observable<BaseBean> getBloodStatisticListInfo(String user_id, String start_time, String end_time);
    }

    abstract class BloodListPresenter extends BasePresenter<BloodListContract.IBloodListModel, BloodListContract.IBloodListView> {
        public abstract void getBloodStatisticListInfo(String user_id, String start_time, String end_time);
    }
}
