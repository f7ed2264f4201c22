/*
 * Turns a ConsultSwitchPostBean into a request on a Retrofit-created ConsultSwitchApi at
 * APP_HOST_NAME. It returns the Observable with RxHelper's transformer applied and leaves
 * subscribing to the presenter.
 */
package com.lordenix.zhihuikangyuancommunity.main.model;

import com.lordenix.zhihuikangyuancommunity.api.ConsultSwitchApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.ConsultSwitchPostBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.main.contract.ConsultSwitchContract;

import io.reactivex.Observable;

public class ConsultSwitchModel extends BaseModel implements ConsultSwitchContract.IConsultSwitchModel {

    public static ConsultSwitchModel newInstance() {
        return new ConsultSwitchModel();
    }

    @Override
    public Observable<BaseBean> ConsultSwitch(ConsultSwitchPostBean postBean) {
        ConsultSwitchApi api = RetrofitCreateHelper.createApi(ConsultSwitchApi.class, UrlApi.APP_HOST_NAME);
        // The bean is handed to the API as it is. No field is checked or filled in here, so the
        // caller must set them all.
        return api.ConsultSwitch(postBean).compose(RxHelper.rxSchedulerHelper());
    }

}
