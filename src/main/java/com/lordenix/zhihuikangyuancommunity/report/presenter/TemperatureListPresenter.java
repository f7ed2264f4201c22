/*
 * Loads temperature statistics for a user between a start time and an end time and passes them to
 * the view. getTemperatureStatisticListInfo asks the model for a response stream, subscribes a
 * result handler and an error handler, and registers the subscription with mRxManager. The payload
 * becomes a TemperatureListInfo for the view. Failures from either handler go to showNetworkError.
 */
package com.lordenix.zhihuikangyuancommunity.report.presenter;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.TemperatureListInfo;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.report.contract.TemperatureListContract;
import com.lordenix.zhihuikangyuancommunity.report.model.TemperatureListModel;

public class TemperatureListPresenter extends TemperatureListContract.TemperatureListPresenter {

	public static TemperatureListPresenter newInstance(){
		return new TemperatureListPresenter();
	}

	@Override
	protected TemperatureListContract.ITemperatureListModel getModel() {
		return TemperatureListModel.newInstance();
	}

	@Override
	public void onStart() {

	}

	@Override
	public void getTemperatureStatisticListInfo(String userId, String startTime, String endTime) {
		// If the model or the view is unset, no request is made and no callback reaches the view.
		if(mIModel != null && mIView != null){
			mRxManager.register(mIModel.getTemperatureStatisticListInfo(userId, startTime, endTime).subscribe(new MyConsumer(KyAiApplication.getContext(), 0, new HttpAcceptBack() {
						@Override
						public void acceptSuccess(Object data) {
							Gson gson = new Gson();
							// The payload arrives as Object, so it is serialized back to JSON and
							// parsed as TemperatureListInfo, with fields matched by JSON name. A
							// null payload parses to null, and the view receives that null.
							TemperatureListInfo temperatureListInfo = gson.fromJson(gson.toJson(data), TemperatureListInfo.class);
							mIView.getTemperatureStatisticListInfoSuccess(temperatureListInfo);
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
