/*
 * Declares the contract for three requests: checking the app version, binding a user to a doctor
 * and confirming a notice. The model returns one Observable<BaseBean> per request and the
 * presenter starts each request. The view receives one success callback per request, or
 * showNetworkError with a message.
 */
package com.lordenix.zhihuikangyuancommunity.main.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.UpdateApk;

import io.reactivex.Observable;

public interface CheckVersionContract {

    interface ICheckVersionView extends IBaseActivity {
        void checkVersionSuccess(UpdateApk updateApk);
        void bindDoctorSuccess();
        void confirmNoticSuccess();
        void showNetworkError(String msg);
    }

    interface ICheckVersionModel extends IBaseModel {
        Observable<BaseBean> checkVersion(String version);
        /**
         * Arguments are passed by position down to the API call, so their order must match across
         * the contract, the model and the presenter.
         */
        Observable<BaseBean> bindUser(String username, String doctor_username, String password);
        Observable<BaseBean> confirmNotic(String userName, String id);
    }

    abstract class CheckVersionPresenter extends BasePresenter<ICheckVersionModel, ICheckVersionView> {
        public abstract void checkVersion(String version);
        public abstract void bindUser(String username, String doctor_username, String password);
        public abstract void confirmNotic(String userName, String id);
    }

}
