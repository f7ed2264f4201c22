/*
 * Fetches ECG trend data for one target and hands it to a trend view. The model's request is
 * subscribed with a response consumer and an error consumer, and the subscription is registered
 * with the inherited mRxManager. A successful payload is converted into TrendDataInfo before the
 * view sees it. Failures delivered to either consumer become a showNetworkError call.
 */
package com.lordenix.zhihuikangyuancommunity.report.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.TrendDataInfo;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.report.contract.EcgTrendContract;
import com.lordenix.zhihuikangyuancommunity.report.model.EcgTrendModel;

public class EcgTrendPresenter extends EcgTrendContract.EcgTrendPresenter {

    public static EcgTrendPresenter newInstance() {
        return new EcgTrendPresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    protected EcgTrendContract.IEcgTrendModel getModel() {
        return EcgTrendModel.newInstance();
    }

    @Override
    public void getUserEcgTrendInfo(String targetId) {
        // No request is made while the model or the view is null, so the view gets no callback in
        // that case.
        if (mIModel != null && mIView != null) {
            mRxManager.register(mIModel.getUserEcgTrendInfo(targetId).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {
                    Gson gson = new Gson();
                    // Gson writes the generic payload back to JSON and reads it as TrendDataInfo;
                    // this is how the untyped response becomes a typed bean.
                    TrendDataInfo info = gson.fromJson(gson.toJson(object), TrendDataInfo.class);
                    mIView.getUserEcgTrendInfoSuccess(info);
                }
                @Override
                public void acceptError(String codeAndMessage) {
                    mIView.showNetworkError(codeAndMessage);
                }
            }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                @Override
                public void acceptSuccess(Object object) {

                }
                @Override
                public void acceptError(String codeAndMessage) {
                    mIView.showNetworkError(codeAndMessage);
                }
            })));
        }
    }

}
