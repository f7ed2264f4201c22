/*
 * Loads sleep statistics for a user between a start time and an end time and passes them to the
 * view. getSleepStatisticListInfo asks the model for a response stream, subscribes a result
 * handler and an error handler, and registers the subscription with mRxManager. The payload is
 * converted to SleepListsInfo for the view. Failure messages from both handlers go to
 * showNetworkError.
 */
package com.lordenix.zhihuikangyuancommunity.report.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListsInfo;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.report.contract.SleepListContract;
import com.lordenix.zhihuikangyuancommunity.report.model.SleepListModel;

public class SleepListPresenter extends SleepListContract.SleepListPresenter {

	public static SleepListPresenter newInstance(){
		return new SleepListPresenter();
	}

	@Override
	protected SleepListContract.ISleepListModel getModel() {
		return SleepListModel.newInstance();
	}

	@Override
	public void onStart() {

	}

	@Override
	public void getSleepStatisticListInfo(String userId, String startTime, String endTime) {
		// If the model or the view is unset, nothing is requested and the view is never called
		// back.
		if(mIModel != null && mIView != null){
			mRxManager.register(mIModel.getSleepStatisticListInfo(userId, startTime, endTime).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
						@Override
						public void acceptSuccess(Object data) {
							Gson gson = new Gson();
							// The Object payload is written back to JSON and parsed as
							// SleepListsInfo, matching fields by JSON name. A null payload parses
							// back to null, and the view receives that null.
							SleepListsInfo sleepListInfo = gson.fromJson(gson.toJson(data), SleepListsInfo.class);
							mIView.getSleepStatisticListInfoSuccess(sleepListInfo);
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
