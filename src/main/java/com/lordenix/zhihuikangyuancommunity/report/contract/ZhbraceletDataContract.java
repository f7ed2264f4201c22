/*
 * Declares the model-view-presenter roles for sending Zhbracelet step, heart, sleep and blood
 * data. Each presenter method pairs with a model call that takes the same parameter type and
 * returns Observable<BaseBean>. It also pairs with a no-argument success callback on the view, so
 * the view can tell which upload finished but receives no payload. showNetworkError is the one
 * failure callback for all four uploads. The step, heart and sleep uploads repeat those in
 * SleepContract and StepNumContract, while blood appears only here among these contracts.
 */
package com.lordenix.zhihuikangyuancommunity.report.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.BloodListBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListZhbraceleBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumberZhBraceletBean;

import io.reactivex.Observable;

public interface ZhbraceletDataContract {
    interface IZhbraceleDatatView extends IBaseActivity{
        void uploadZhbraceletStepNumSuccess();

        void uploadZhbraceletHeartSuccess();

        void uploadZhbraceletSleepSuccess();

        void uploadZhbraceletBloodSuccess();

        void showNetworkError(String msg);
    }

    interface IZhbraceletDataModel extends IBaseModel{

        Observable<BaseBean> uploadZhbraceletStepNum(StepNumberZhBraceletBean sleepListBean);

        Observable<BaseBean> uploadZhbraceletHeart(HeartListZhbraceleBean heartListZhbraceleBean);

        Observable<BaseBean> uploadZhbraceletSleep(SleepListBean sleepListBean);

        /**
         * Blood data uses BloodListBean, a type that no other contract here takes.
         */
        Observable<BaseBean> uploadZhbraceletBlood(BloodListBean bloodListBean);

    }

    abstract class ZhbraceletDataPresenter extends BasePresenter<IZhbraceletDataModel,IZhbraceleDatatView>{

        public abstract void uploadZhbraceletStepNum(StepNumberZhBraceletBean sleepListBean);

        public abstract void uploadZhbraceletHeart(HeartListZhbraceleBean heartListZhbraceleBean);

        public abstract void uploadZhbraceletSleep(SleepListBean sleepListBean);

        public abstract void uploadZhbraceletBlood(BloodListBean bloodListBean);

    }
}
