/*
 * Defines the roles for saving a user's profile. The presenter calls updateUserInfo on the model
 * and, when the Observable finishes, tells the view either updateUserInfoSuccess or
 * showNetworkError with a message.
 */
package com.lordenix.zhihuikangyuancommunity.login.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;

import io.reactivex.Observable;

public interface RegisterContract {
    interface IRegisterModel extends IBaseModel{
        /**
         * All seven profile fields, including age, height and weight, travel as strings, and the
         * untyped BaseBean result gives the view success or failure only, with no returned data.
         */
        Observable<BaseBean> updateUserInfo(String userId, String name, String telephone, String sex, String age, String height, String weight);
    }

    interface IRegisterView extends IBaseActivity{
        void updateUserInfoSuccess();

        void showNetworkError(String msg);
    }

    abstract class RegisterPresenter extends BasePresenter<IRegisterModel,IRegisterView>{
        public abstract void updateUserInfo(String userId, String name, String telephone, String sex, String age, String height, String weight);
    }
}
