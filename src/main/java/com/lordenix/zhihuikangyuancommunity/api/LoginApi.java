/*
 * Handles login in two steps: it requests a verification code for a phone and nation code, then
 * logs in with that code. It also offers a token-based auto login for a saved user.
 */
package com.lordenix.zhihuikangyuancommunity.api;

import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.UserInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApi {
    @FormUrlEncoded
    @POST("/api/ky_user/sendCode")
    Observable<BaseBean> getLoginCode(@Field("user_phone") String user_phone, @Field("nation_code") String nation_code);

    /**
     * Both login calls parse the response data into UserInfoBean, while the code request leaves
     * BaseBean untyped.
     */
    @FormUrlEncoded
    @POST("/api/ky_user/login")
    Observable<BaseBean<UserInfoBean>> setLoginIn(@Field("user_phone") String user_phone, @Field("code") String code, @Field("app_type") String app_type);
    /**
     * 自动登陆
     * @param user_id 用户id
     * @param token 登录令牌
     * @return
     */
    @FormUrlEncoded
    @POST("/api/ky_user/autoLogin")
    Observable<BaseBean<UserInfoBean>> setAutoLoginIn(@Field("user_id") String user_id, @Field("token") String token);
}
