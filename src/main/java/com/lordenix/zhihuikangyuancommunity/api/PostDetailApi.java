/*
 * Fetches the detail of one forum post, sending the viewer's user_id along with content_id.
 */
package com.lordenix.zhihuikangyuancommunity.api;

import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PostDetailApi {

    /**
     * Retrofit leaves a null id out of the form body.
     */
    @FormUrlEncoded
    @POST("/bbs/contentDetail")
    Observable<BaseBean> getContentDetail(@Field("user_id") String user_id, @Field("content_id") String content_id);

}
