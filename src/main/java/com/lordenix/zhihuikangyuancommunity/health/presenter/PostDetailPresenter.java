/*
 * Connects a post-detail screen to its data model. Each public method asks the model for an RxJava
 * stream, subscribes to it and hands the subscription to mRxManager. Results come back through
 * HttpAcceptBack callbacks, where JSON payloads are turned into typed beans and passed to the
 * matching view method, and failures become view error calls. mIModel, mIView and mRxManager are
 * inherited and shared by every request, and a request starts only when both the model and the
 * view are set. The requests cover loading a post and its comments, liking, commenting, publishing
 * a post and uploading an image.
 */
package com.lordenix.zhihuikangyuancommunity.health.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.AddPostImgInfo;
import com.lordenix.zhihuikangyuancommunity.bean.PostCommentsBean;
import com.lordenix.zhihuikangyuancommunity.bean.PostDetailBean;
import com.lordenix.zhihuikangyuancommunity.health.contract.PostDetailContract;
import com.lordenix.zhihuikangyuancommunity.health.model.PostDetailModel;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Has no fields of its own; all state is in the inherited members, and each request method is
 * independent of the others.
 */
public class PostDetailPresenter extends PostDetailContract.PostDetailPresenter {

    /**
     * Static factory that returns a new presenter on each call; nothing is cached or shared.
     */
    public static PostDetailPresenter newInstance() {
        return new PostDetailPresenter();
    }

    /**
     * Supplies the model for every request in this presenter, taken from PostDetailModel's
     * factory.
     */
    @Override
    protected PostDetailContract.IPostDetailModel getModel() {
        return PostDetailModel.newInstance();
    }

    /**
     * Nothing is prepared on start; every request is made on demand when the view calls one of the
     * methods below.
     */
    @Override
    public void onStart() {

    }

    /**
     * Loads one post by id. The success payload becomes a PostDetailBean for
     * getContentDetailSuccess, and both failure paths go to showNetworkError.
     */
    @Override
    public void getContentDetail(String user_token, String id) {
        // If the model or the view is missing, the call returns silently, so the view gets neither
        // a result nor an error.
        if (mIModel != null && mIView != null) {
            // The subscription is handed to mRxManager. The first consumer handles emitted results
            // and the second, MyErrorConsumer, handles errors raised by the stream.
            mRxManager.register(
                    mIModel.getContentDetail(user_token, id)
                            .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                                        @Override
                                        public void acceptSuccess(final Object result) {
                                            // result arrives as a plain Object, so it is written
                                            // back to JSON and read into PostDetailBean to get
                                            // typed fields. JSON keys the bean lacks are dropped,
                                            // bean fields with no key keep their defaults, and a
                                            // null result gives a null bean.
                                            Gson jsonData = new Gson();
                                            PostDetailBean postDetailBean = jsonData.fromJson(jsonData.toJson(result), PostDetailBean.class);
                                            mIView.getContentDetailSuccess(postDetailBean);
                                        }

                                        @Override
                                        public void acceptError(String msg) {
                                            mIView.showNetworkError(msg);
                                        }
                                    }),
                                    new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                                        // Only acceptError does any work in this error handler, so
                                        // the success method is left empty.
                                        @Override
                                        public void acceptSuccess(Object result) {

                                        }

                                        @Override
                                        public void acceptError(String msg) {
                                            mIView.showNetworkError(msg);
                                        }
                                    }))
            );
        }
    }

    /**
     * Fetches one page of comments for post id, with page passed through unchanged as a string.
     * The parsed PostCommentsBean goes to getContentCommentsDetailSuccess, so tracking pages and
     * merging them is left to the view.
     */
    @Override
    public void getContentCommentsDetail(String user_token, String page, String id) {
        if (mIModel != null && mIView != null) {
            mRxManager.register(
                    mIModel.getContentCommentsDetail(user_token, page, id)
                            .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                                        @Override
                                        public void acceptSuccess(final Object result) {
                                            Gson jsonData = new Gson();
                                            PostCommentsBean postCommentsBean = jsonData.fromJson(jsonData.toJson(result), PostCommentsBean.class);
                                            mIView.getContentCommentsDetailSuccess(postCommentsBean);
                                        }

                                        @Override
                                        public void acceptError(String msg) {
                                            mIView.showNetworkError(msg);
                                        }
                                    }),
                                    new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                                        @Override
                                        public void acceptSuccess(Object result) {

                                        }

                                        @Override
                                        public void acceptError(String msg) {
                                            mIView.showNetworkError(msg);
                                        }
                                    }))
            );
        }
    }

    /**
     * Sends a like for the item identified by type and typeid. The response body is never read, so
     * the view learns only that the request succeeded.
     */
    @Override
    public void sendMyLike(String user_token, String type, String typeid) {
        if (mIModel != null && mIView != null) {
            mRxManager.register(
                    mIModel.sendMyLike(user_token, type, typeid)
                            .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                                        @Override
                                        public void acceptSuccess(final Object result) {

                                            mIView.sendMyLikeSuccess();

                                        }

                                        @Override
                                        public void acceptError(String msg) {
                                            mIView.showNetworkError(msg);
                                        }
                                    }),
                                    new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                                        @Override
                                        public void acceptSuccess(Object result) {

                                        }

                                        @Override
                                        public void acceptError(String msg) {
                                            mIView.showNetworkError(msg);
                                        }
                                    }))
            );
        }
    }

    /**
     * Posts the comment text msg on the item given by type and typeid. As with likes, the response
     * body is not read, and failures go to showNetworkError.
     */
    @Override
    public void sendMyComments(String user_token, String type, String typeid, String msg) {
        if (mIModel != null && mIView != null) {
            mRxManager.register(
                    mIModel.sendMyComments(user_token, type, typeid, msg)
                            .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                                        @Override
                                        public void acceptSuccess(final Object result) {

                                            mIView.sendMyCommentsSuccess();

                                        }

                                        @Override
                                        public void acceptError(String msg) {
                                            mIView.showNetworkError(msg);
                                        }
                                    }),
                                    new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                                        @Override
                                        public void acceptSuccess(Object result) {

                                        }

                                        @Override
                                        public void acceptError(String msg) {
                                            mIView.showNetworkError(msg);
                                        }
                                    }))
            );
        }
    }

    /**
     * Publishes a new post. kind, title, content and imgs are passed to the model unchanged, so an
     * empty or null image list is left for the model to handle.
     */
    @Override
    public void addPost(String user_token, String kind, String title, String content, List<String> imgs) {
        if (mIModel != null && mIView != null) {
            mRxManager.register(
                    mIModel.addPost(user_token, kind, title, content, imgs)
                            .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                                        @Override
                                        public void acceptSuccess(final Object result) {

                                            mIView.addPostSuccess();

                                        }

                                        @Override
                                        public void acceptError(String msg) {
                                            mIView.showNetworkError(msg);
                                        }
                                    }),
                                    new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                                        @Override
                                        public void acceptSuccess(Object result) {

                                        }

                                        @Override
                                        public void acceptError(String msg) {
                                            mIView.showNetworkError(msg);
                                        }
                                    }))
            );
        }
    }

    /**
     * Uploads one multipart image part and returns the server's reply, parsed into AddPostImgInfo,
     * through uploadImageSuccess.
     */
    @Override
    public void uploadImage(MultipartBody.Part part) {
        if (mIModel != null && mIView != null) {
            mRxManager.register(
                    mIModel.uploadImage(part)
                            .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                                @Override
                                public void acceptSuccess(final Object result) {
                                    Gson jsonData = new Gson();
                                    AddPostImgInfo addPostImgInfo = jsonData.fromJson(jsonData.toJson(result), AddPostImgInfo.class);
                                    mIView.uploadImageSuccess(addPostImgInfo);

                                }

                                @Override
                                public void acceptError(String msg) {
                                    // Upload failures go to uploadImageError rather than
                                    // showNetworkError, so the view can handle a failed upload
                                    // separately from other network errors.
                                    mIView.uploadImageError(msg);
                                }
                            }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                                @Override
                                public void acceptSuccess(Object result) {

                                }

                                @Override
                                public void acceptError(String msg) {
                                    mIView.uploadImageError(msg);
                                }
                            }))
            );
        }
    }
}
