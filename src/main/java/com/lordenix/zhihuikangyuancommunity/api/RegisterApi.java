package com.lordenix.zhihuikangyuancommunity.api;

import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every profile field goes as a string even where the doc says int. user_sex uses 1 for female and
 * 2 for male, and user_target_step is sent last.
 */
public interface RegisterApi {

    /**
     * 更新用户信息接口
     * @param user_fullname string 用户姓名
     * @param user_sex int 用户性别(1:女; 2: 男）
     * @param user_age int 用户年限
     * @param user_height int 用户身高
     * @param user_weight int 用户体重
     * user_target_step int 用户设置目标步数
     * @return
     */
    @FormUrlEncoded
    @POST("/api/ky_user/updateUser")
    Observable<BaseBean> updateUserInfo(@Field("user_id") String user_id, @Field("user_fullname") String user_fullname, @Field("user_sex") String user_sex, @Field("user_age") String user_age, @Field("user_height") String user_height, @Field("user_weight") String user_weight, @Field("user_target_step") String user_target_step);


}
