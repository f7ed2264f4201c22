/*
 * Loads step-count statistics for a user between a start time and an end time and passes them to
 * the view. getStepNumStatisticListInfo asks the model for a response stream, subscribes a result
 * handler and an error handler, and registers the subscription with mRxManager. The payload is
 * converted to StepNumListInfo before the view sees it, and any failure is shown through
 * showNetworkError.
 */
package com.lordenix.zhihuikangyuancommunity.report.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumListInfo;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.report.contract.StepNumListContract;
import com.lordenix.zhihuikangyuancommunity.report.model.StepNumListModel;

public class StepNumListPresenter extends StepNumListContract.StepNumListPresenter {

	public static StepNumListPresenter newInstance(){
		return new StepNumListPresenter();
	}

	@Override
	protected StepNumListContract.IStepNumListModel getModel() {
		return StepNumListModel.newInstance();
	}

	@Override
	public void onStart() {

	}

	@Override
	public void getStepNumStatisticListInfo(String userId, String startTime, String endTime) {
		// If the model or the view is unset, the call does nothing, with no request and no
		// callback.
		if(mIModel != null && mIView != null){
			mRxManager.register(mIModel.getStepNumStatisticListInfo(userId, startTime, endTime).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
						@Override
						public void acceptSuccess(Object data) {
							Gson gson = new Gson();
							// The Object payload is written back to JSON and read as
							// StepNumListInfo, matched by JSON field names. A null payload yields
							// null for the view.
							StepNumListInfo stepNumListInfo = gson.fromJson(gson.toJson(data), StepNumListInfo.class);
							mIView.getStepNumStatisticListInfoSuccess(stepNumListInfo);
						}

						@Override
						public void acceptError(String message) {
							mIView.showNetworkError(message);
						}
					}),
					new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
						@Override
						public void acceptSuccess(Object data) {

						}

						@Override
						public void acceptError(String message) {
							mIView.showNetworkError(message);
						}
					})));
		}
	}
}
