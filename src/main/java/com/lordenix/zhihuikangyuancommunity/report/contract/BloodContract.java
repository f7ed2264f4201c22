/*
 * Declares the model-view-presenter contract for blood readings. The presenter either fetches a
 * user's data from a start time or uploads a BloodListBean, calling model methods that return
 * Observable<BaseBean>. The view then receives a BloodDataBean, an upload notice, or an error
 * string.
 */
package com.lordenix.zhihuikangyuancommunity.report.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.BloodDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.BloodListBean;

import io.reactivex.Observable;

public interface BloodContract {
    interface IBloodView extends IBaseActivity {
        void getUserBloodInfoSuccess(BloodDataBean bloodData);
        void uploadBloodSuccess();
        void showNetworkError(String error);
    }

    interface IBloodModel extends IBaseModel {
        /**
         * Results come back as the generic BaseBean, while the view's success callback takes the
         * typed BloodDataBean.
         */
        Observable<BaseBean> getUserBloodInfo(String user_id, String start_time);
        Observable<BaseBean> uploadBlood(BloodListBean bloodList);
    }

    abstract class BloodPresenter extends BasePresenter<BloodContract.IBloodModel, BloodContract.IBloodView> {
        public abstract void getUserBloodInfo(String user_id, String start_time);
        public abstract void uploadBlood(BloodListBean bloodList);
    }
}
