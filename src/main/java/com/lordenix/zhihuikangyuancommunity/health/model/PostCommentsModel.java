/*
 * Reads a paged comment list for a post and sends a new comment, each through a PostCommentsApi
 * client built for UrlApi.APP_HOST_NAME with RxHelper.rxSchedulerHelper() applied. PostDetailModel
 * calls the same two endpoints with identical arguments, so a change to PostCommentsApi affects
 * both models.
 */
package com.lordenix.zhihuikangyuancommunity.health.model;

import com.lordenix.zhihuikangyuancommunity.api.PostCommentsApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.health.contract.PostCommentsContract;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;

import io.reactivex.Observable;

/**
 * <pre>
 *     @desc  : 功能：用户留言详情帖子模块对应的Model层.
 * </pre>
 */
public class PostCommentsModel extends BaseModel implements PostCommentsContract.IPostCommentsModel {

    public static PostCommentsModel newInstance() {
        return new PostCommentsModel();
    }

    @Override
    public Observable<BaseBean> getContentCommentsDetail(String userId, String postId, String page) {
        // Only page is sent, with no page size, so the number of comments per page is decided by
        // the server.
        return RetrofitCreateHelper.createApi(PostCommentsApi.class, UrlApi.APP_HOST_NAME)
                .getContentCommentsDetail(userId, postId, page)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> sendMyComments(String userId, String postId, String content, String parentId) {
        // parentId is forwarded unchanged; which value marks a top-level comment is not decided
        // here.
        return RetrofitCreateHelper.createApi(PostCommentsApi.class, UrlApi.APP_HOST_NAME)
                .sendMyComments(userId, postId, content, parentId)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
