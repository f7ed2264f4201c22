/*
 * Declares one call that posts a ConsultSwitchPostBean as the request body to toggle consulting.
 */
package com.lordenix.zhihuikangyuancommunity.api;

import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.ConsultSwitchPostBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ConsultSwitchApi {
    /**
     * 咨询开关接口
     * @param consultSwitchPost
     * @return
     */
    @Headers({"Content-Type:application/json"})
    @POST("/api/doctor.patientuser/consultSwitch")
    Observable<BaseBean> ConsultSwitch(@Body ConsultSwitchPostBean consultSwitchPost);
}
