/*
 * Declares the model-view-presenter roles for a step-count screen that reads one day's step data
 * and sends uploads. Calling getUserStepNumInfo with a user id and date ends in
 * getUserStepNumInfoSuccess with a StepNumDataBean. The plain step-count upload and the Zhbracelet
 * step, heart and sleep uploads each have a no-argument success callback, so the view learns that
 * a request completed but receives no response body. Every model call returns
 * Observable<BaseBean>, and showNetworkError is the failure path for all of them.
 */
package com.lordenix.zhihuikangyuancommunity.report.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListZhbraceleBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartSportBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumberZhBraceletBean;

import io.reactivex.Observable;

public interface StepNumContract {
    interface IStepNumView extends IBaseActivity{
        void getUserStepNumInfoSuccess(StepNumDataBean bean);

        void uploadStepNumSuccess();

        void uploadZhbraceletStepNumSuccess();

        void uploadZhbraceletHeartSuccess();

        void uploadZhbraceletSleepSuccess();

        void showNetworkError(String msg);
    }

    interface IStepNumModel extends IBaseModel{
        Observable<BaseBean> getUserStepNumInfo(String userId,String date);

        /**
         * Plain step uploads take a HeartSportBean, whereas the Zhbracelet step upload below takes
         * a StepNumberZhBraceletBean.
         */
        Observable<BaseBean> uploadStepNum(HeartSportBean heartSportBean);

        Observable<BaseBean> uploadZhbraceletStepNum(StepNumberZhBraceletBean stepNumberZhBraceletBean);

        Observable<BaseBean> uploadZhbraceletHeart(HeartListZhbraceleBean heartListZhbraceleBean);

        Observable<BaseBean> uploadZhbraceletSleep(SleepListBean sleepListBean);

    }

    abstract class StepNumPresenter extends BasePresenter<IStepNumModel,IStepNumView>{
        public abstract void getUserStepNumInfo(String userId,String date);

        public abstract void uploadStepNum(HeartSportBean heartSportBean);

        public abstract void uploadZhbraceletStepNum(StepNumberZhBraceletBean sleepListBean);

        public abstract void uploadZhbraceletHeart(HeartListZhbraceleBean heartListZhbraceleBean);

        public abstract void uploadZhbraceletSleep(SleepListBean sleepListBean);

    }
}
