/*
 * Defines the MVP contract for a personal info page that loads one list of forum content from four
 * strings and gives the view a ForunContentBean or an error message.
 */
package com.lordenix.zhihuikangyuancommunity.health.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.ForunContentBean;

import io.reactivex.Observable;

public interface PersonalInfoContract {
    interface IPersonalInfoView extends IBaseActivity {
        void showNetworkError(String errorMsg);
        void getContentListSuccess(ForunContentBean forunContentBean);
    }

    interface IPersonalInfoModel extends IBaseModel {
       /**
        * Returns raw BaseBean, so the presenter has to obtain the ForunContentBean that
        * getContentListSuccess takes.
        */
       Observable<BaseBean> getContentList(String put, String put1, String put2, String put3);
    }

    abstract class PersonalInfoPresenter extends BasePresenter<IPersonalInfoModel, IPersonalInfoView> {
        public abstract void getContentList(String put, String put1, String put2, String put3);
    }
}
