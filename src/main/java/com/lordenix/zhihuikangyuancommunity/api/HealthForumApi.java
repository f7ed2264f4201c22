package com.lordenix.zhihuikangyuancommunity.api;

import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Forum calls live under /bbs, not /api. The two index calls are POSTs with no body. The rest send
 * form fields, and ids, paging and like type all go as strings.
 */
public interface HealthForumApi {

    /**
     * 健康论坛首页轮播图
     * @return
     */
    @POST("/bbs/bbsIndexImg")
    Observable<BaseBean> getBBSIndexImg();

    /**
     * 健康论坛首页置顶帖
     * @return
     */
    @POST("/bbs/bbsIndexTop")
    Observable<BaseBean> getBBSIndexTop();

    /**
     * 健康论坛首页帖子列表
     * @return
     */
    @FormUrlEncoded
    @POST("/bbs/bbsIndexContent")
    Observable<BaseBean> getBBSIndexContent(@Field("user_id") String user_id, @Field("page") String page, @Field("num") String num);

    /**
     * 发送点赞
     * @param content_id int 贴子id
     * @param user_id int 用户id
     * @param type int	点赞类型 1贴子点赞 2评论点赞
     * @return
     */
    @FormUrlEncoded
    @POST("/bbs/sendMyLike")
    Observable<BaseBean> sendMyLike(@Field("content_id") String content_id, @Field("user_id") String user_id, @Field("type") String type);


    /**
     * 获取个人详细信息
     * @param user_id 用户id
     * @return
     */
    @FormUrlEncoded
    @POST("/bbs/userInfo")
    Observable<BaseBean> getBBSUserInfo(@Field("user_id") String user_id);

}
