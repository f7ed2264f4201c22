/*
 * Defines the MVP contract for a post's comment page: the presenter loads comment details with
 * three strings and sends a comment with four, forwarding each to the same-named model method and
 * answering the view by success callback or showNetworkError.
 */
package com.lordenix.zhihuikangyuancommunity.health.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.PostCommentsBean;

import io.reactivex.Observable;

public interface PostCommentsContract {
    interface IPostCommentsView extends IBaseActivity {
        void getContentCommentsDetailSuccess(PostCommentsBean postCommentsBean);
        /**
         * Receives no data; within this contract a PostCommentsBean only arrives through
         * getContentCommentsDetailSuccess.
         */
        void sendMyCommentsSuccess();
        void showNetworkError(String errorMsg);
    }

    interface IPostCommentsModel extends IBaseModel {
        Observable<BaseBean> getContentCommentsDetail(String put, String put1, String put2);
        Observable<BaseBean> sendMyComments(String put, String put1, String put2, String put3);
    }

    abstract class PostCommentsPresenter extends BasePresenter<IPostCommentsModel, IPostCommentsView> {
        public abstract void getContentCommentsDetail(String put, String put1, String put2);

        public abstract void sendMyComments(String put, String put1, String put2, String put3);
    }

}
