/*
 * Declares the view, presenter and model roles for one user's paged points list. The presenter
 * takes page number, page size and user id as strings, the model answers with a BaseBean envelope,
 * and the view receives an IntegralListBean or an error message.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.contract;

import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.IBaseActivity;
import com.lordenix.zhihuikangyuancommunity.base.IBaseModel;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.IntegralListBean;

import io.reactivex.Observable;

public interface IntegralListContract {


    /**
     * ModelView(具体的Activity具体实现的接口)
     */
    interface IntegralListView extends IBaseActivity {

        void getIntegralListSuccess(IntegralListBean data);

        void showNetworkError(String msg);
    }

    //集成了BasePresenter抽象类的才是真正的Presenter.
    abstract class IntegralListPresenter extends BasePresenter<IntegralListModel, IntegralListView> {

        public abstract void getIntegralList(String pageNum, String pageSize, String userId);
    }

    //集成了IModel的才是真正的Model
    interface IntegralListModel extends IBaseModel {

        Observable<BaseBean> getIntegralList(String pageNum, String pageSize,String userId);

    }
}
