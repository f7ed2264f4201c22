/*
 * Declares the model-view-presenter contract for heart rate. The presenter fetches a user's
 * readings from a start time and uploads heart data in two bean formats, plus Zhbracelet step and
 * sleep records. Every presenter method matches a model method of the same name returning
 * Observable<BaseBean>. Each upload reports through its own view callback, and showNetworkError is
 * shared by all.
 */
package com.lordenix.zhihuikangyuancommunity.report.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListZhbraceleBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartRateDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumberZhBraceletBean;

import io.reactivex.Observable;

public interface HeartRateContract {
    interface IHeartRateView extends IBaseActivity {
        void getUserHeartRateInfoSuccess(HeartRateDataBean data);
        void uploadHearttSuccess();
        void uploadZhbraceletHeartSuccess();
        void uploadZhbraceletStepNumSuccess();
        void uploadZhbraceletSleepSuccess();
        void showNetworkError(String error);
    }

    interface IHeartRateModel extends IBaseModel {
        Observable<BaseBean> getUserHeartRateInfo(String user_id, String start_time);
        /**
         * uploadHeart takes a HeartListBean and reports through uploadHearttSuccess. It is kept
         * apart from the Zhbracelet heart upload, which takes a HeartListZhbraceleBean and has its
         * own callback.
         */
        Observable<BaseBean> uploadHeart(HeartListBean heartListBean);
        /**
         * The three Zhbracelet uploads use the same bean types and method names as those in
         * EcgContract.
         */
        Observable<BaseBean> uploadZhbraceletHeart(HeartListZhbraceleBean heartListZhbraceleBean);
        Observable<BaseBean> uploadZhbraceletStepNum(StepNumberZhBraceletBean stepNumberZhBraceletBean);
        Observable<BaseBean> uploadZhbraceletSleep(SleepListBean sleepListBean);
    }

    abstract class HeartRatePresenter extends BasePresenter<HeartRateContract.IHeartRateModel, HeartRateContract.IHeartRateView> {
        /**
         * The start time is a plain string, and the result reaches the view as a
         * HeartRateDataBean.
         */
        public abstract void getUserHeartRateInfo(String user_id, String start_time);
        public abstract void uploadHeart(HeartListBean heartListBean);
        public abstract void uploadZhbraceletHeart(HeartListZhbraceleBean heartListZhbraceleBean);
        public abstract void uploadZhbraceletStepNum(StepNumberZhBraceletBean stepNumberZhBraceletBean);
        public abstract void uploadZhbraceletSleep(SleepListBean sleepListBean);
    }
}
