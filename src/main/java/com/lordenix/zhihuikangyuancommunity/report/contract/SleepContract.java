/*
 * Declares the model-view-presenter roles for a sleep screen that both reads a day's sleep data
 * and sends uploads. Reading goes through getUserSleepInfo with a user id and date and ends in
 * getUserSleepInfoSuccess with a SleepDataBean. Each of the four uploads has its own no-argument
 * success callback, so the view learns which upload finished but gets no response data. All model
 * calls return Observable<BaseBean>, and showNetworkError is the one failure callback shared by
 * every request.
 */
package com.lordenix.zhihuikangyuancommunity.report.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListZhbraceleBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumberZhBraceletBean;

import io.reactivex.Observable;

public interface SleepContract {
    interface ISleepView extends IBaseActivity{
        void getUserSleepInfoSuccess(SleepDataBean bean);

        void uploadSleepSuccess();

        void uploadZhbraceletStepNumSuccess();

        void uploadZhbraceletHeartSuccess();

        void uploadZhbraceletSleepSuccess();

        void showNetworkError(String msg);
    }

    interface ISleepModel extends IBaseModel{
        Observable<BaseBean> getUserSleepInfo(String userId,String date);

        /**
         * Both uploadSleep and uploadZhbraceletSleep take a SleepListBean, but they are separate
         * requests with separate success callbacks.
         */
        Observable<BaseBean> uploadSleep(SleepListBean heartSportBean);

        Observable<BaseBean> uploadZhbraceletStepNum(StepNumberZhBraceletBean sleepListBean);

        Observable<BaseBean> uploadZhbraceletHeart(HeartListZhbraceleBean heartListZhbraceleBean);

        Observable<BaseBean> uploadZhbraceletSleep(SleepListBean sleepListBean);
    }

    abstract class SleepPresenter extends BasePresenter<ISleepModel,ISleepView>{
        public abstract void getUserSleepInfo(String userId,String date);

        public abstract void uploadSleep(SleepListBean sleepListBean);

        public abstract void uploadZhbraceletStepNum(StepNumberZhBraceletBean sleepListBean);

        public abstract void uploadZhbraceletHeart(HeartListZhbraceleBean heartListZhbraceleBean);

        public abstract void uploadZhbraceletSleep(SleepListBean sleepListBean);

    }
}
