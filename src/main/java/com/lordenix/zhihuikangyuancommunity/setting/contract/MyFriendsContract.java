/*
 * Declares the presenter, model and view roles for adding a friend by code and listing bound users
 * page by page. Each presenter operation matches a model call that returns Observable<BaseBean>.
 * Results reach the view as a FriendsData list, a plain success signal, or an error message.
 */
package com.lordenix.zhihuikangyuancommunity.setting.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.FriendsData;

import io.reactivex.Observable;

public interface MyFriendsContract {
    abstract class MyFriendsPresenter extends BasePresenter<MyFriendsContract.IMyFriendsModel,
                                                              MyFriendsContract.IMyFriendsView> {
        /**添加用户*/
        public abstract void bindUser(String userId, String codeNum);

        public abstract void getbindUsers(String access, String userId, String pageSize);

    }

    interface IMyFriendsModel extends IBaseModel {
        /**
         * Unlike the listing call, binding takes no access string.
         */
        Observable<BaseBean> bindUser(String userId, String codeNum);
        Observable<BaseBean> getbindUsers(String access, String userId, String pageSize);
    }

    interface IMyFriendsView extends IBaseActivity{
        void bindUserSuccess();
        void getbindUsersSuccess(FriendsData data);
        void showNetworkError(String msg);
    }
}
