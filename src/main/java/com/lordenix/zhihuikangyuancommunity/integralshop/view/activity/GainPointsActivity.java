/*
 * Shows today's point-earning tasks, a daily check-in and a daily test, with a progress count and
 * a button for each. Each time the screen resumes it asks the presenter for the user's point info
 * by Bluetooth serial. getUserIntegralInfoSuccess then fills the texts and switches a button to
 * its done state once that task's count reaches the maximum. Check-in and test start only after
 * the device type stored in preferences passes its connection check, and a successful check-in
 * calls onResume again to reload the counts. The wait dialog opened in initView or on check-in is
 * closed by either presenter callback.
 */
package com.lordenix.zhihuikangyuancommunity.integralshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.IntegralBean;
import com.lordenix.zhihuikangyuancommunity.bean.ProductListBean;
import com.lordenix.zhihuikangyuancommunity.integralshop.contract.IntegralContract;
import com.lordenix.zhihuikangyuancommunity.integralshop.presenter.IntegralPresenter;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.DetectionActivity;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.yucheng.ycbtsdk.YCBTClient;
import com.zjw.zhbraceletsdk.application.ZhbraceletApplication;

public class GainPointsActivity extends BaseMVPCompatActivity<IntegralContract.IntegralPresenter> implements IntegralContract.IntegralView
{
	@BindView(R.id.back)
	LinearLayout back;
	@BindView(R.id.top_title)
	TextView topTitle;
	@BindView(R.id.daily_check_title)
	TextView dailyCheckTitle;
	@BindView(R.id.daily_check_des)
	TextView dailyCheckDes;
	@BindView(R.id.gain_points_layout)
	LinearLayout gainPointsLayout;
	@BindView(R.id.daily_testing_title)
	TextView dailyTestingTitle;
	@BindView(R.id.daily_testing_des)
	TextView dailyTestingDes;
	@BindView(R.id.signed)
	Button signed;
	@BindView(R.id.testing)
	Button testing;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView(@Nullable Bundle savedInstanceState)
	{
		StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
		back.setVisibility(View.VISIBLE);
		topTitle.setText(ResourcesUtils.getString(R.string.daily_tasks));
		// This dialog stays up until the first fetch made from onResume ends in
		// getUserIntegralInfoSuccess or showNetworkError.
		showWaitDialog("");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Fetching here rather than in initView reloads the counts every time the screen comes
		// back, for example after a test in DetectionActivity.
		mPresenter.getUserIntegralInfo(SharPreferenceUtils.getBluetoothSn(getApplicationContext()));
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_gain_points;
	}

	@OnClick({R.id.back, R.id.signed, R.id.testing})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.back:
				finish();
				break;
			case R.id.signed:
				// The stored device value picks the connection check: 1 sends the request with no
				// check, 2 asks YCBTClient, 3 asks the Zhbracelet service, and any other value
				// makes the click do nothing.
				if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 1)
				{
					showWaitDialog(ResourcesUtils.getString(R.string.sign_in));
					mPresenter.signed(SharPreferenceUtils.getBluetoothSn(getApplicationContext()));
				} else if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 2)
				{
					// 10: bracelet connected and ready
					if (YCBTClient.connectState() == 10)
					{
						showWaitDialog(ResourcesUtils.getString(R.string.sign_in));
						mPresenter.signed(SharPreferenceUtils.getBluetoothSn(getApplicationContext()));
					} else
					{
						ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
					}
				} else if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3)
				{
					if (ZhbraceletApplication.getZhBraceletService().getBleConnectState())
					{
						showWaitDialog(ResourcesUtils.getString(R.string.sign_in));
						mPresenter.signed(SharPreferenceUtils.getBluetoothSn(getApplicationContext()));
					} else
					{
						ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
					}
				}
				break;
			case R.id.testing:
				// Same device dispatch as for check-in, but a passing check opens
				// DetectionActivity instead of calling the presenter.
				if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 1)
				{
					startNewActivity(DetectionActivity.class);
				} else if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 2)
				{
					if (YCBTClient.connectState() == 10)
					{
						startNewActivity(DetectionActivity.class);
					} else
					{
						ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
					}
				} else if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3)
				{
					if (ZhbraceletApplication.getZhBraceletService().getBleConnectState())
					{
						startNewActivity(DetectionActivity.class);
					} else
					{
						ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
					}
				}
				break;
		}
	}

	@Override
	public BasePresenter initPresenter()
	{
		return IntegralPresenter.newInstance();
	}

	/**
	 * Product lists are not shown on this screen, so this callback of the shared view contract is
	 * left empty.
	 */
	@Override
	public void getProductListSuccess(ProductListBean bean)
	{

	}

	@Override
	public void getUserIntegralInfoSuccess(IntegralBean integralBean)
	{
		hideWaitDialog();
		// A null bean hides the whole task area; otherwise getToday_data() is used without a null
		// check, so the server must always send it.
		if (integralBean != null)
		{
			gainPointsLayout.setVisibility(View.VISIBLE);
			// Progress is shown as done/max, e.g. signed_now_time 1 and signed_max_time 3 give the
			// check-in title followed by "(1/3)".
			dailyCheckTitle.setText(ResourcesUtils.getString(R.string.daily_check_in) + "(" + integralBean.getToday_data().getSigned_now_time() + "/" + integralBean.getToday_data().getSigned_max_time() + ")");
			dailyCheckDes.setText(ResourcesUtils.getString(R.string.daily_check_in) + ResourcesUtils.getString(R.string.add_b) + integralBean.getToday_data().getSigned_unit() + ResourcesUtils.getString(R.string.branch));
			dailyTestingTitle.setText(ResourcesUtils.getString(R.string.daily_testing) + "(" + integralBean.getToday_data().getInspect_now_time() + "/" + integralBean.getToday_data().getInspect_max_time() + ")");
			dailyTestingDes.setText(ResourcesUtils.getString(R.string.daily_testing) + ResourcesUtils.getString(R.string.once) + ResourcesUtils.getString(R.string.add_b)
					+ integralBean.getToday_data().getInspect_unit() + ResourcesUtils.getString(R.string.branch) + "，" + ResourcesUtils.getString(
					R.string.daily_testing) + ResourcesUtils.getString(R.string.upper_limit_of_frequency) + integralBean.getToday_data().getInspect_max_time() + ResourcesUtils.getString(
					R.string.second));
			// Check-in stays clickable while the count is below the maximum; at 3 of 3 the button
			// gets the sign_ok text and background and is disabled.
			if (integralBean.getToday_data().getSigned_now_time() < integralBean.getToday_data().getSigned_max_time())
			{
				signed.setText(ResourcesUtils.getString(R.string.sign));
				signed.setBackground(ResourcesUtils.getDrawable(R.drawable.points_sign));
			} else
			{
				signed.setText(ResourcesUtils.getString(R.string.sign_ok));
				signed.setBackground(ResourcesUtils.getDrawable(R.drawable.points_sign_ok));
				signed.setEnabled(false);
			}
			// Same rule for the test task, using the inspect counts and the incomplete and
			// completed texts.
			if (integralBean.getToday_data().getInspect_now_time() < integralBean.getToday_data().getInspect_max_time())
			{
				testing.setText(ResourcesUtils.getString(R.string.incomplete));
				testing.setBackground(ResourcesUtils.getDrawable(R.drawable.points_sign));
			} else
			{
				testing.setText(ResourcesUtils.getString(R.string.completed));
				testing.setBackground(ResourcesUtils.getDrawable(R.drawable.points_sign_ok));
				testing.setEnabled(false);
			}
		} else
		{
			gainPointsLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void signedSuccess()
	{
		hideWaitDialog();
		ToastUtils.showToast(ResourcesUtils.getString(R.string.sign_in_successfully));
		// Calls onResume directly to fetch the point info again, so the count and the button
		// reflect the new check-in.
		onResume();
	}

	@Override
	public void showNetworkError(String message)
	{
		// Serves both requests, the info fetch and the check-in, so it closes whichever wait
		// dialog is showing.
		hiddenKeyboard();
		hideWaitDialog();
		ToastUtils.showToast(message);
	}
}
