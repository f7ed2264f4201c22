/*
 * Defines the MVP contract for the health forum home page, which loads index images, top items and
 * a content list and sends likes. Each presenter method mirrors a model method of the same name,
 * and the presenter answers the view through the matching success callback or showNetworkError.
 */
package com.lordenix.zhihuikangyuancommunity.health.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BBSIndexImgBean;
import com.lordenix.zhihuikangyuancommunity.bean.BBSIndexTopBean;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.ForunContentBean;

import io.reactivex.Observable;

public interface HealthForumHomeContract {
    interface IHealthForumHomeView extends IBaseActivity {
        void getBBSIndexImgoSuccess(BBSIndexImgBean bbsIndexImgBean);
        void getBBSIndexTopSuccess(BBSIndexTopBean bbsIndexTopBean);
        void getBBSIndexContentSuccess(ForunContentBean postContentBean);
        /**
         * Carries no payload, so a like gives the view no updated post data and only tells it that
         * the request succeeded.
         */
        void sendMyLikeSuccess();
        void showNetworkError(String errorMsg);
    }

    interface IHealthForumHomeModel extends IBaseModel{
        Observable<BaseBean> getBBSIndexImg();
        Observable<BaseBean> getBBSIndexTop();
        Observable<BaseBean> sendMyLike(String put, String put1, String put2);
        Observable<BaseBean> getBBSIndexContent(String put, String put1, String put2);
    }

    abstract class HealthForumHomePresenter extends BasePresenter<IHealthForumHomeModel, IHealthForumHomeView> {
        public abstract void getBBSIndexImg();
        public abstract void getBBSIndexTop();
        public abstract void sendMyLike(String put, String put1, String put2);
        public abstract void getBBSIndexContent(String put, String put1, String put2);
    }
}
