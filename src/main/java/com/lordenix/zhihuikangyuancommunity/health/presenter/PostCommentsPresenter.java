/*
 * Presenter for a post's comment screen, loading a page of comments and sending a new comment or
 * reply. Both request methods check that the inherited model and view exist, subscribe to the
 * model's observable, and register the Disposable with mRxManager. Loaded comments become
 * PostCommentsBean through a Gson round trip, while sending only reports success and ignores the
 * reply. Any failure goes to showNetworkError.
 */
package com.lordenix.zhihuikangyuancommunity.health.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.PostCommentsBean;
import com.lordenix.zhihuikangyuancommunity.health.contract.PostCommentsContract;
import com.lordenix.zhihuikangyuancommunity.health.model.PostCommentsModel;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;

import io.reactivex.disposables.Disposable;

public class PostCommentsPresenter extends PostCommentsContract.PostCommentsPresenter {

    /**
     * Each call creates a fresh, unshared presenter.
     */
    public static PostCommentsPresenter newInstance(){
        return new PostCommentsPresenter();
    }

    /**
     * Empty, so comments load only when the view asks for them.
     */
    @Override
    public void onStart() {

    }

    /**
     * Provides a new PostCommentsModel for the contract base.
     */
    @Override
    protected PostCommentsContract.IPostCommentsModel getModel() {
        return PostCommentsModel.newInstance();
    }

    @Override
    public void getContentCommentsDetail(String token, String content_id, String page) {
        // With the model or view absent, the call returns silently and no request is made.
        if (mIModel != null && mIView != null){
            // content_id and page go to the model unchanged; page arrives as text such as "3".
            Disposable subscribe = mIModel.getContentCommentsDetail(token, content_id, page)
                    .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object object) {
                            Gson gson = new Gson();
                            String json = gson.toJson(object);
                            // The untyped reply becomes JSON and then PostCommentsBean; keys that
                            // do not match the bean's fields are dropped.
                            PostCommentsBean bean = gson.fromJson(json, PostCommentsBean.class);
                            mIView.getContentCommentsDetailSuccess(bean);
                        }

                        @Override
                        public void acceptError(String msg) {
                            // Both failure routes report the same network error to the view.
                            mIView.showNetworkError(msg);
                        }
                    }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object object) {

                        }

                        @Override
                        public void acceptError(String msg) {
                            mIView.showNetworkError(msg);
                        }
                    }));
            // Registered so that this comment-page request is held by mRxManager.
            mRxManager.register(subscribe);
        }
    }

    @Override
    public void sendMyComments(String token, String content_id, String content, String comment_id) {
        if (mIModel != null && mIView != null){
            Disposable subscribe = mIModel.sendMyComments(token, content_id, content, comment_id)
                    .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object object) {
                            // The reply payload is ignored; to show the new comment, the view has
                            // to reload with getContentCommentsDetail.
                            mIView.sendMyCommentsSuccess();
                        }

                        @Override
                        public void acceptError(String msg) {
                            mIView.showNetworkError(msg);
                        }
                    }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object object) {

                        }

                        @Override
                        public void acceptError(String msg) {
                            mIView.showNetworkError(msg);
                        }
                    }));
            // Each send gets its own registered subscription, so repeated sends are not merged.
            mRxManager.register(subscribe);
        }
    }
}
