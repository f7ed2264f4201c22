/*
 * Fetches a user's doctor list page by page and submits a consult report. Each method builds a
 * DoctorApi client for UrlApi.APP_HOST_NAME and forwards its arguments unchanged. The class holds
 * no state, so the two calls are independent and can come in any order.
 */
package com.lordenix.zhihuikangyuancommunity.health.model;

import com.lordenix.zhihuikangyuancommunity.api.DoctorApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.health.contract.DoctorListContract;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;

import io.reactivex.Observable;

public class DoctorListModel extends BaseModel implements DoctorListContract.IDoctorListModel {

    /**
     * Returns a new object on each call, and nothing is cached or shared between instances.
     */
    public static DoctorListModel newInstance() {
        return new DoctorListModel();
    }

    @Override
    public Observable<BaseBean> getDoctorList(String userId, String page, String pageSize) {
        // page and pageSize travel as strings, so the caller formats the numbers itself, for
        // example "1" and "10".
        return RetrofitCreateHelper.createApi(DoctorApi.class, UrlApi.APP_HOST_NAME)
                .getDoctorList(userId, page, pageSize)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> createConsultReport(String userId, String doctorId, String content) {
        return RetrofitCreateHelper.createApi(DoctorApi.class, UrlApi.APP_HOST_NAME)
                .createConsultReport(userId, doctorId, content)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
