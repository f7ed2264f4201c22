/*
 * Defines the MVP contract for a forum user's personal page: one user-info request, answered by a
 * HealthForumUserInfoBean or an error message.
 */
package com.lordenix.zhihuikangyuancommunity.health.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.HealthForumUserInfoBean;

import io.reactivex.Observable;

public interface HealthForumPersonalContract {
    interface IHealthForumPersonalView extends IBaseActivity {
        void getBBSUserInfoSuccess(HealthForumUserInfoBean userInfoBean);
        void showNetworkError(String errorMsg);
    }

    interface IHealthForumPersonalModel extends IBaseModel{
        Observable<BaseBean> getBBSUserInfo(String userId);
    }

    /**
     * Has the same simple name as HealthForumHomeContract's presenter, so code using both must
     * qualify each by its outer interface.
     */
    abstract class HealthForumHomePresenter extends BasePresenter<IHealthForumPersonalModel, IHealthForumPersonalView> {
        public abstract void getBBSUserInfo(String put);
    }

}
