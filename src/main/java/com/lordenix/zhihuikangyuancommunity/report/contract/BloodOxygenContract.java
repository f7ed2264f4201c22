/*
 * Declares the model-view-presenter contract for blood oxygen readings. The presenter fetches a
 * user's data from a start time or uploads a list, each through the model method of the same name
 * returning Observable<BaseBean>. The view gets the data bean, an upload notice, or an error
 * string.
 */
package com.lordenix.zhihuikangyuancommunity.report.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.BloodOxygenDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.BloodOxygenListBean;

import io.reactivex.Observable;

public interface BloodOxygenContract {
    interface IBloodOxygenView extends IBaseActivity {
        void getUserBloodOxygenInfoSuccess(BloodOxygenDataBean bloodOxygenList);
        void uploadBloodOxygenInfoSuccess();
        void showNetworkError(String error);
    }

    interface IBloodOxygenModel extends IBaseModel {
        Observable<BaseBean> getUserBloodOxygenInfo(String user_id, String start_time);
        /**
         * Uploads take a BloodOxygenListBean, while reads deliver a BloodOxygenDataBean to the
         * view; the two directions use different bean types.
         */
        Observable<BaseBean> uploadBloodOxygenInfo(BloodOxygenListBean bloodOxygenList);
    }

    abstract class BloodOxygenPresenter extends BasePresenter<BloodOxygenContract.IBloodOxygenModel, BloodOxygenContract.IBloodOxygenView> {
        public abstract void getUserBloodOxygenInfo(String user_id, String start_time);
        public abstract void uploadBloodOxygenInfo(BloodOxygenListBean bloodOxygenList);
    }
}
