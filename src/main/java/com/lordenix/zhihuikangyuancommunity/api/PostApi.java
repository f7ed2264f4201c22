/*
 * Supports creating a forum post. Images are uploaded one at a time as multipart parts, and the
 * post itself goes as form fields with a list of image strings.
 */
package com.lordenix.zhihuikangyuancommunity.api;

import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface PostApi {

    /**
     * Retrofit sends one content_img[] field per list element, so an empty list sends none.
     */
    @FormUrlEncoded
    @POST("/bbs/sendMsg")
    Observable<BaseBean> addPost(
            @Field("content_id") String content_id,
            @Field("user_id") String user_id,
            @Field("title") String title,
            @Field("content") String content,
            @Field("content_img[]") List<String> content_img
    );

    @Multipart
    @POST("/bbs/uploadImg")
    Observable<BaseBean> uploadImage(
            @Part MultipartBody.Part file
    );

}
