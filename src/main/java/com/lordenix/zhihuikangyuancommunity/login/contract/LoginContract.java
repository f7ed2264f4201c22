/*
 * Defines the login screen's three roles. The presenter asks the model for an RxJava Observable of
 * a BaseBean and reports the result to the view. It does this through a per-call success method or
 * through showNetworkError. Requesting a login code yields a bare BaseBean, while both login paths
 * yield a BaseBean carrying a UserInfoBean.
 */
package com.lordenix.zhihuikangyuancommunity.login.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.UserInfoBean;

import io.reactivex.Observable;

public interface LoginContract {
    interface ILoginModel extends IBaseModel{
        Observable<BaseBean> getLoginCode(String telephone, String codeType);

        /**
         * Both login calls share the BaseBean<UserInfoBean> result type, which lets the presenter
         * hand either outcome to the same setLoginInSuccess view method.
         */
        Observable<BaseBean<UserInfoBean>> setLoginIn(String telephone, String code, String macAddress);

        Observable<BaseBean<UserInfoBean>> setAutoLoginIn(String userId, String token);
    }

    interface ILoginView extends IBaseActivity{
        void getLoginCodeSuccess();

        void showNetworkError(String msg);

        void setLoginInSuccess(UserInfoBean userInfoBean);
    }

    abstract class LoginPresenter extends BasePresenter<ILoginModel,ILoginView>{
        public abstract void getLoginCode(String telephone, String codeType);

        public abstract void setLoginIn(String telephone, String code, String macAddress);

        public abstract void setAutoLoginIn(String userId, String token);
    }
}
