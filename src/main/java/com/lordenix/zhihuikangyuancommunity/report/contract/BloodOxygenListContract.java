/*
 * Declares the model-view-presenter contract for blood oxygen statistics over a start-to-end
 * range. The presenter's one request matches the model call returning Observable<BaseBean>, and
 * the view receives either a BloodOxygenListInfo or an error string.
 */
package com.lordenix.zhihuikangyuancommunity.report.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.BloodOxygenListInfo;

import io.reactivex.Observable;

public interface BloodOxygenListContract {
    interface IBloodOxygenListView extends IBaseActivity {
        void getBloodOxygenStatisticListInfoSuccess(BloodOxygenListInfo data);
        void showNetworkError(String error);
    }

    interface IBloodOxygenListModel extends IBaseModel {
        /**
         * The user id and both times are passed as strings, and the contract enforces no format on
         * them.
         */
        Observable<BaseBean> getBloodOxygenStatisticListInfo(String user_id, String start_time, String end_time);
    }

    abstract class BloodOxygenListPresenter extends BasePresenter<BloodOxygenListContract.IBloodOxygenListModel, BloodOxygenListContract.IBloodOxygenListView> {
        public abstract void getBloodOxygenStatisticListInfo(String user_id, String start_time, String end_time);
    }
}
