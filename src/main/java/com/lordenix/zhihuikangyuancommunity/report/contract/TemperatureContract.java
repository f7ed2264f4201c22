/*
 * Declares the model-view-presenter roles for a temperature screen. getUserTemperatureInfo reads
 * one day's data for a user and ends in a TemperatureDataBean, while uploadTemperatureInfo sends a
 * TemperatureListBean. Both model calls return Observable<BaseBean>, and showNetworkError is the
 * shared failure callback.
 */
package com.lordenix.zhihuikangyuancommunity.report.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.TemperatureDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.TemperatureListBean;

import io.reactivex.Observable;

public interface TemperatureContract {
    interface ITemperatureView extends IBaseActivity{
        void getUserTemperatureInfoSuccess(TemperatureDataBean temperatureDataBean);

        /**
         * This callback takes no argument, so the view learns the upload finished but receives no
         * data back.
         */
        void uploadTemperatureInfoSuccess();

        void showNetworkError(String msg);
    }

    interface ITemperatureModel extends IBaseModel{
        Observable<BaseBean> getUserTemperatureInfo(String userId,String date);

        Observable<BaseBean> uploadTemperatureInfo(TemperatureListBean temperatureListBean);

    }

    abstract class TemperaturePresenter extends BasePresenter<ITemperatureModel,ITemperatureView>{
        public abstract void getUserTemperatureInfo(String userId,String date);

        public abstract void uploadTemperatureInfo(TemperatureListBean temperatureListBean);

    }
}
