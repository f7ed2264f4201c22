/*
 * Reads a post's comments page by page and sends a comment or a reply; both are form posts.
 */
package com.lordenix.zhihuikangyuancommunity.api;

import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Both calls key on content_id, and only sending also needs the author's user_id.
 */
public interface PostCommentsApi {

    @FormUrlEncoded
    @POST("/bbs/contentCommentsDetail")
    Observable<BaseBean> getContentCommentsDetail(@Field("content_id") String content_id, @Field("page") String page, @Field("num") String num);
    /**
     * 发送评论和回复
     * @param content_id	贴子id
     * @param parent_id	父级评论id，0为评论
     * @param user_id	用户id
     * @param content	评论内容
     * @return
     */
    @FormUrlEncoded
    @POST("/bbs/sendMyComments")
    Observable<BaseBean> sendMyComments(@Field("content_id") String content_id, @Field("parent_id") String parent_id, @Field("user_id") String user_id, @Field("content") String content);

}
