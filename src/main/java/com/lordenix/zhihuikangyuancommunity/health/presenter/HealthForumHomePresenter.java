/*
 * Presenter behind the health forum home screen, loading the index images, the top section and a
 * page of forum content, and sending a like. Each public request method checks that the inherited
 * model and view are present, subscribes to the observable the model returns, and registers the
 * Disposable with mRxManager. The three loading methods turn the untyped reply into a bean through
 * a Gson round trip and pass it to a view callback. The like request discards the reply and only
 * signals success. Any failure, whether reported through the success consumer or raised on the
 * stream, goes to showNetworkError.
 */
package com.lordenix.zhihuikangyuancommunity.health.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.BBSIndexImgBean;
import com.lordenix.zhihuikangyuancommunity.bean.BBSIndexTopBean;
import com.lordenix.zhihuikangyuancommunity.bean.ForunContentBean;
import com.lordenix.zhihuikangyuancommunity.health.contract.HealthForumHomeContract;
import com.lordenix.zhihuikangyuancommunity.health.model.HealthForumHomeModel;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;

import io.reactivex.disposables.Disposable;

public class HealthForumHomePresenter extends HealthForumHomeContract.HealthForumHomePresenter {
    /**
     * Returns a new presenter each time, so callers that need shared state must hold on to one
     * instance.
     */
    public static HealthForumHomePresenter newInstance(){
        return new HealthForumHomePresenter();
    }

    /**
     * Left empty, so opening the screen loads nothing until the view calls one of the request
     * methods.
     */
    @Override
    public void onStart() {

    }

    /**
     * Gives the contract base a new HealthForumHomeModel; mIModel below is the only way this class
     * reaches a model.
     */
    @Override
    protected HealthForumHomeContract.IHealthForumHomeModel getModel() {
        return HealthForumHomeModel.newInstance();
    }

    @Override
    public void getBBSIndexImg() {
        // Both checks are needed: without a model there is nothing to call, and without a view the
        // result could not be delivered.
        if (mIModel != null && mIView != null){
            Disposable subscribe = mIModel.getBBSIndexImg()
                    .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object object) {
                            // The reply is an untyped Object, so Gson writes it to JSON and reads
                            // it back as BBSIndexImgBean; only keys matching the bean's fields
                            // survive.
                            Gson gson = new Gson();
                            String json = gson.toJson(object);
                            BBSIndexImgBean bean = gson.fromJson(json, BBSIndexImgBean.class);
                            // The view method is named getBBSIndexImgoSuccess, and this call has
                            // to match that name exactly.
                            mIView.getBBSIndexImgoSuccess(bean);
                        }

                        @Override
                        public void acceptError(String msg) {
                            // A failure reported to MyConsumer ends here, and the error consumer's
                            // callback below does the same for stream errors, so both reach the
                            // view the same way.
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
            // Registering with mRxManager keeps a handle on the subscription; without it this
            // presenter holds no reference it could dispose.
            mRxManager.register(subscribe);
        }


    }

    @Override
    public void getBBSIndexTop() {
        // Same guard as the other requests: a missing model or view makes this a silent no-op.
        if (mIModel != null && mIView != null){
            Disposable subscribe = mIModel.getBBSIndexTop()
                    .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object object) {
                            Gson gson = new Gson();
                            String json = gson.toJson(object);
                            // Converted to BBSIndexTopBean by the same JSON round trip used for
                            // the images.
                            BBSIndexTopBean bean = gson.fromJson(json, BBSIndexTopBean.class);
                            mIView.getBBSIndexTopSuccess(bean);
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
            mRxManager.register(subscribe);
        }
    }

    @Override
    public void getBBSIndexContent(String token, String page, String subnav) {
        if (mIModel != null && mIView != null){
            Disposable subscribe = mIModel.getBBSIndexContent(token, page, subnav)
                    .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object object) {
                            Gson gson = new Gson();
                            String json = gson.toJson(object);
                            // Content pages become ForunContentBean, the same bean
                            // PersonalInfoPresenter uses for a user's content list.
                            ForunContentBean bean = gson.fromJson(json, ForunContentBean.class);
                            mIView.getBBSIndexContentSuccess(bean);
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
            mRxManager.register(subscribe);
        }
    }

    @Override
    public void sendMyLike(String token, String content_id, String type) {
        if (mIModel != null && mIView != null){
            Disposable subscribe = mIModel.sendMyLike(token, content_id, type)
                    .subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object object) {
                            // The reply payload is ignored; the view only learns that the request
                            // succeeded and must refresh counts itself if it shows them.
                            mIView.sendMyLikeSuccess();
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
            // Each like creates its own subscription, so rapid repeated taps send repeated
            // requests, each registered separately.
            mRxManager.register(subscribe);
        }
    }
}
