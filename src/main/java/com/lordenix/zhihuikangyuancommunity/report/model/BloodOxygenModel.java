/*
 * Reads a user's blood-oxygen data by report type and uploads a BloodOxygenListBean, both through
 * BloodOxygenApi on UrlApi.APP_HOST_NAME. Each method builds its API from RetrofitCreateHelper at
 * call time, makes one call and returns it composed with RxHelper.rxSchedulerHelper(). No state is
 * held between calls.
 */
package com.lordenix.zhihuikangyuancommunity.report.model;

import com.lordenix.zhihuikangyuancommunity.api.BloodOxygenApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.BloodOxygenListBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.report.contract.BloodOxygenContract;

import io.reactivex.Observable;

/**
 * 描述：血氧的有关操作
 */

public class BloodOxygenModel extends BaseModel implements BloodOxygenContract.IBloodOxygenModel {

    public static BloodOxygenModel newInstance(){
        return new BloodOxygenModel();
    }


    /**
     * user_id and report_type are forwarded in that order with no validation; subscription is left
     * to the caller.
     */
    @Override
    public Observable<BaseBean> getUserBloodOxygenInfo(String user_id, String report_type) {
        return RetrofitCreateHelper.createApi(BloodOxygenApi.class, UrlApi.APP_HOST_NAME)
                .getUserBloodOxygenInfo(user_id,report_type)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * The ecgListBean argument is passed whole to BloodOxygenApi.uploadBloodOxygenInfo; nothing
     * here inspects or changes it.
     */
    @Override
    public Observable<BaseBean> uploadBloodOxygenInfo(BloodOxygenListBean ecgListBean) {
       return RetrofitCreateHelper.createApi(BloodOxygenApi.class,UrlApi.APP_HOST_NAME)
                .uploadBloodOxygenInfo(ecgListBean)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
