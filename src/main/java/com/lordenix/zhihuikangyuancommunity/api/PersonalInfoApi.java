/*
 * Declares one paged form post to /bbs/contentList, with the page size sent as num.
 */
package com.lordenix.zhihuikangyuancommunity.api;

import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The method name matches HealthForumApi's profile call, but the path and the fields differ.
 */
public interface PersonalInfoApi {

    /**
     * 个人详细信息中的帖子，评论，回复
     * @return
     */
    @FormUrlEncoded
    @POST("/bbs/contentList")
    Observable<BaseBean> getBBSUserInfo(@Field("user_id") String user_id, @Field("type") String type, @Field("page") String page, @Field("num") String num);

}
