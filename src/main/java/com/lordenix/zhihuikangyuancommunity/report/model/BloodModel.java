/*
 * Reads a user's blood records by report type and uploads a BloodListBean. Each method asks
 * RetrofitCreateHelper for a ReportApi on UrlApi.APP_HOST_NAME at call time, makes one call and
 * passes the resulting Observable through RxHelper.rxSchedulerHelper(). The class keeps no fields
 * of its own, so the two methods do not depend on each other's call order.
 */
package com.lordenix.zhihuikangyuancommunity.report.model;

import com.lordenix.zhihuikangyuancommunity.api.ReportApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.BloodListBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.report.contract.BloodContract;

import io.reactivex.Observable;

/**
 * 描述：血压数据的处理
 */

public class BloodModel extends BaseModel implements BloodContract.IBloodModel {

    public static BloodModel newInstance(){
        return new BloodModel();
    }

    /**
     * user_id and report_type are passed on untouched, in that order; the caller subscribes to
     * receive the BaseBean.
     */
    @Override
    public Observable<BaseBean> getUserBloodInfo(String user_id, String report_type) {
        return RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                .getUserBloodInfo(user_id,report_type)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * The whole BloodListBean is handed to ReportApi.uploadBlood as its single argument, with no
     * checks here.
     */
    @Override
    public Observable<BaseBean> uploadBlood(BloodListBean blood) {
        return RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                .uploadBlood(blood)
                .compose(RxHelper.rxSchedulerHelper());
    }


}
