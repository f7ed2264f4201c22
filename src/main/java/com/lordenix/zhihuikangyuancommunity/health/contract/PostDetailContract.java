/*
 * Defines the MVP contract for the post detail screen, which also covers creating a post. The
 * presenter methods mirror the model's: content and comment loads, likes, comments, adding a post
 * with a list of strings, and uploading one multipart image part. For failures the view offers
 * showNetworkError and a separate uploadImageError.
 */
package com.lordenix.zhihuikangyuancommunity.health.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.AddPostImgInfo;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.PostCommentsBean;
import com.lordenix.zhihuikangyuancommunity.bean.PostDetailBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

public interface PostDetailContract {
    interface IPostDetailView extends IBaseActivity {
        void getContentDetailSuccess(PostDetailBean postDetailBean);
        void getContentCommentsDetailSuccess(PostCommentsBean postCommentsBean);
        void sendMyLikeSuccess();
        void sendMyCommentsSuccess();
        //发帖
        void addPostSuccess();
        void uploadImageSuccess(AddPostImgInfo addPostImgInfo);
        /**
         * Gives image upload its own failure path, separate from showNetworkError, so the view can
         * handle a failed upload differently from other request failures.
         */
        void uploadImageError(String errorMsg);
        void showNetworkError(String errorMsg);
    }

    interface IPostDetailModel extends IBaseModel{
        Observable<BaseBean> getContentDetail(String put, String put1);
        Observable<BaseBean> getContentCommentsDetail(String put, String put1, String put2);
        Observable<BaseBean> sendMyLike(String put, String put1, String put2);
        Observable<BaseBean> sendMyComments(String put, String put1, String put2, String put3);
        Observable<BaseBean> addPost(String put, String put1, String put2, String put3, List<String> stringList);
        /**
         * Takes a single OkHttp MultipartBody.Part, so several images need one call each; success
         * yields an AddPostImgInfo through uploadImageSuccess.
         */
        Observable<BaseBean> uploadImage(MultipartBody.Part part);
    }

    abstract class PostDetailPresenter extends BasePresenter<IPostDetailModel, IPostDetailView> {
        public abstract void getContentDetail(String put, String put1);

        public abstract void getContentCommentsDetail(String put, String put1, String put2);

        public abstract void sendMyLike(String put, String put1, String put2);

        public abstract void sendMyComments(String contentId, String put1, String put2, String put3);

        public abstract void addPost(String put, String put1, String put2, String put3, List<String> stringList);

        public abstract void uploadImage(MultipartBody.Part file);
    }
}
