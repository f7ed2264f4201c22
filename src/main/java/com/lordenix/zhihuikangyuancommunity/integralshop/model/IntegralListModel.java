/*
 * Model for a user's paged points list. Each call creates an IntegralListApi client for
 * UrlApi.APP_HOST_NAME and passes page number, page size and user id through. It returns the
 * result as an Observable of BaseBean with RxHelper's scheduler transformer applied.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.model;

import com.lordenix.zhihuikangyuancommunity.api.IntegralListApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.integralshop.contract.IntegralListContract;

import io.reactivex.Observable;

public class IntegralListModel extends BaseModel implements IntegralListContract.IntegralListModel {


    /**
     * Each call yields a fresh model, so no instance is reused.
     */
    public static IntegralListModel newInstance() {
        return new IntegralListModel();
    }


    @Override
    public Observable<BaseBean> getIntegralList(String pageNum, String pageSize, String userId) {
        return RetrofitCreateHelper.createApi(IntegralListApi.class, UrlApi.APP_HOST_NAME)
                .getIntegralList(pageNum, pageSize, userId)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
