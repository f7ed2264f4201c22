/*
 * Declares the model-view-presenter contract for a screen that reads two kinds of trend data for a
 * user and uploads Zhbracelet heart, step and sleep records. Each abstract presenter method pairs
 * with a model method of the same name returning Observable<BaseBean>. Each also has its own view
 * success callback, while showNetworkError is shared by all five.
 */
package com.lordenix.zhihuikangyuancommunity.report.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListZhbraceleBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumberZhBraceletBean;
import com.lordenix.zhihuikangyuancommunity.bean.TrendDataInfo;

import io.reactivex.Observable;

public interface EcgContract {
    interface IEcgView extends IBaseActivity {
        /**
         * Both trend reads deliver the same TrendDataInfo type, so the callback, not the type,
         * tells the two results apart.
         */
        void getUserEcgTrendInfoSuccess(TrendDataInfo data);
        void getUserTrendInfoSuccess(TrendDataInfo trendDataInfo);
        void uploadZhbraceletHeartSuccess();
        void uploadZhbraceletStepNumSuccess();
        void uploadZhbraceletSleepSuccess();
        void showNetworkError(String error);
    }

    interface IEcgModel extends IBaseModel {
        Observable<BaseBean> getUserEcgTrendInfo(String user_id);
        Observable<BaseBean> getUserTrendInfo(String user_id);
        /**
         * The three uploads each take their own bean type and report through separate success
         * callbacks that carry no data.
         */
        Observable<BaseBean> uploadZhbraceletHeart(HeartListZhbraceleBean heartListZhbraceleBean);
        Observable<BaseBean> uploadZhbraceletStepNum(StepNumberZhBraceletBean stepNumberZhBraceletBean);
        Observable<BaseBean> uploadZhbraceletSleep(SleepListBean sleepListBean);
    }

    abstract class EcgPresenter extends BasePresenter<EcgContract.IEcgModel, EcgContract.IEcgView> {
        public abstract void getUserEcgTrendInfo(String user_id);
        public abstract void getUserTrendInfo(String user_id);
        public abstract void uploadZhbraceletHeart(HeartListZhbraceleBean heartListZhbraceleBean);
        public abstract void uploadZhbraceletStepNum(StepNumberZhBraceletBean stepNumberZhBraceletBean);
        public abstract void uploadZhbraceletSleep(SleepListBean sleepListBean);
    }
}
