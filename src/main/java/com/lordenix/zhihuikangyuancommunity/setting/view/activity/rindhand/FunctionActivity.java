/*
 * A menu of the band's function settings. A tap on an entry opens its settings screen, but only
 * after checking YCBTClient's connection state, and the notice entry also needs notification
 * access. Back is handled first, so the screen closes even with no band connected. It has no
 * presenter and keeps no state.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.yucheng.ycbtsdk.YCBTClient;
import com.zjw.zhbraceletsdk.ZhBraceletUtils;

/**
 * The ring-hand's function settings, in the form of FunctionZhbraceletActivity: alarms,
 * notification forwarding, heart-rate alarm, long-sit reminder and main theme. Each opens only
 * while the band is connected (connectState() == 10).
 */
public class FunctionActivity extends BaseMVPCompatActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_function;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is needed; the screen only routes taps.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topTitle.setText(ResourcesUtils.getString(R.string.function_setting));
        back.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.back, R.id.setting_alarm_clock, R.id.setting_notice, R.id.setting_heart_rate_alarm,
            R.id.setting_long_sit, R.id.setting_main_theme})
    public void onViewClicked(View view) {
        // Checked before the connection test so that back is never blocked when no band is
        // connected.
        if (view.getId() == R.id.back) {
            finish();
            return;
        }
        // Any entry tapped while the state is not 10 only shows a toast and opens nothing.
        if (YCBTClient.connectState() != 10) {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
            return;
        }
        switch (view.getId()) {
            //闹钟
            case R.id.setting_alarm_clock:
                startNewActivity(AlarmActivity.class);
                break;
            //消息通知
            // NotificationService forwards only with notification access.
            case R.id.setting_notice:
                // Without access, the user is sent to grant it and must tap the entry again to
                // open the screen.
                if (ZhBraceletUtils.isEnabled(this)) {
                    startNewActivity(NotificationActivity.class);
                } else {
                    ZhBraceletUtils.openNotificationAccess(this);
                }
                break;
            //心率报警
            case R.id.setting_heart_rate_alarm:
                startNewActivity(HeartRateAlarmActivity.class);
                break;
            //久坐
            case R.id.setting_long_sit:
                startNewActivity(LongsitActivity.class);
                break;
            //主题
            case R.id.setting_main_theme:
                startNewActivity(MainThemeActivity.class);
                break;
            // Only ids listed in @OnClick reach this switch, so the default case does nothing.
            default:
                break;
        }
    }
}
