/*
 * Gathers the requests for a single post: loading it and its comments, liking it, commenting,
 * uploading an image and creating a new post. Unlike the other models here, it draws on four API
 * interfaces: PostDetailApi, PostCommentsApi, HealthForumApi and PostApi. It builds a fresh client
 * on every call, all against UrlApi.APP_HOST_NAME, and passes each result through
 * RxHelper.rxSchedulerHelper(). The comment calls match PostCommentsModel argument for argument,
 * and the like call matches HealthForumHomeModel.
 */
package com.lordenix.zhihuikangyuancommunity.health.model;

import com.lordenix.zhihuikangyuancommunity.api.HealthForumApi;
import com.lordenix.zhihuikangyuancommunity.api.PostApi;
import com.lordenix.zhihuikangyuancommunity.api.PostCommentsApi;
import com.lordenix.zhihuikangyuancommunity.api.PostDetailApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.BaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.health.contract.PostDetailContract;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * <pre>
 *     @desc  : 功能：帖子详情模块对应的Model层.
 * </pre>
 */
public class PostDetailModel extends BaseModel implements PostDetailContract.IPostDetailModel {

    public static PostDetailModel newInstance() {
        return new PostDetailModel();
    }

    @Override
    public Observable<BaseBean> getContentDetail(String userId, String postId) {
        return RetrofitCreateHelper.createApi(PostDetailApi.class, UrlApi.APP_HOST_NAME)
                .getContentDetail(userId, postId)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> getContentCommentsDetail(String userId, String postId, String page) {
        // Sends the same PostCommentsApi request, with the same three arguments, as
        // PostCommentsModel.getContentCommentsDetail.
        return RetrofitCreateHelper.createApi(PostCommentsApi.class, UrlApi.APP_HOST_NAME)
                .getContentCommentsDetail(userId, postId, page)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> sendMyLike(String userId, String postId, String tag) {
        // Reuses HealthForumApi.sendMyLike, the same call HealthForumHomeModel makes, so a like
        // sent from either model reaches the same endpoint.
        return RetrofitCreateHelper.createApi(HealthForumApi.class, UrlApi.APP_HOST_NAME)
                .sendMyLike(userId, postId, tag)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> sendMyComments(String userId, String postId, String content, String parentId) {
        return RetrofitCreateHelper.createApi(PostCommentsApi.class, UrlApi.APP_HOST_NAME)
                .sendMyComments(userId, postId, content, parentId)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> addPost(String userId, String title, String content, String circleId, List<String> picture) {
        // picture is a list of strings handed straight to PostApi.addPost. Nothing here links it
        // to uploadImage, so any ordering between the two calls is left to the caller.
        return RetrofitCreateHelper.createApi(PostApi.class, UrlApi.APP_HOST_NAME)
                .addPost(userId, title, content, circleId, picture)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<BaseBean> uploadImage(MultipartBody.Part file) {
        // Takes one prepared multipart part per call, so sending several images means several
        // requests.
        return RetrofitCreateHelper.createApi(PostApi.class, UrlApi.APP_HOST_NAME)
                .uploadImage(file)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
