/*
 * Bracelet function settings screen: a switch for timed heart-rate measurement, plus rows for
 * alarm, notifications, drinking-water reminder and long-sit reminder. initView gets the shared
 * bracelet service and restores the switch from saved preferences. A switch change or row tap goes
 * ahead only while the service reports a Bluetooth connection: the switch sends its value to the
 * device and saves it, and the rows open their screens. Otherwise a connect-first toast is shown.
 * The notification row also needs the app's notification access, which checkNotification checks
 * before opening its screen.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.zhbracelet;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand.AlarmActivity;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.zjw.zhbraceletsdk.ZhBraceletUtils;
import com.zjw.zhbraceletsdk.application.ZhbraceletApplication;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

public class FunctionZhbraceletActivity extends BaseMVPCompatActivity {
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.setting_point_heart_switch)
    Switch settingPointHeartSwitch;
    /**
     * Assigned in initView; the switch listener and the alarm, water and long-sit rows read it.
     */
    private ZhBraceletService zhBraceletService;
    /**
     * Starts as true but is overwritten by the first switch change before it is read.
     */
    private boolean isPointHeartCheckResult = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_function_zhbracelet;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topTitle.setText(ResourcesUtils.getString(R.string.function_setting));
        back.setVisibility(View.VISIBLE);

        // Must be assigned before any tap or switch change, because the handlers call it without
        // setup of their own.
        zhBraceletService = ZhbraceletApplication.getZhBraceletService();

        // The saved value is applied before the listener is attached, so restoring it sends no
        // command to the bracelet.
        settingPointHeartSwitch.setChecked(SharPreferenceUtils.getZhbraceletPointHeart(getApplicationContext()));
        //Zhbracelet设备定时测量心率
        settingPointHeartSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPointHeartCheckResult = isChecked;
                // Only while connected are the device command, the saved preference and the
                // success toast all done together.
                if (zhBraceletService.getBleConnectState()) {
                    if (zhBraceletService != null) {
                        //是否定时测量心率
                        zhBraceletService.setPoHeart(isChecked);
                        SharPreferenceUtils.setZhbraceletPointHeart(getApplicationContext(), isPointHeartCheckResult);
                        ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_success));
                    }
                } else {
                    // Offline path: the switch is set to the opposite of the value just received.
                    // For example, switching off while disconnected sets it back to on, and then a
                    // connect-first toast is shown.
                    if (isPointHeartCheckResult) {
                        settingPointHeartSwitch.setChecked(false);
                    } else {
                        settingPointHeartSwitch.setChecked(true);
                    }
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
            }
        });
    }

    /**
     * These row ids have no fields in this class; the binding looks them up only to attach click
     * listeners.
     */
    @OnClick({R.id.back, R.id.setting_alarm_clock, R.id.setting_notice, R.id.setting_drink_water,
            R.id.setting_long_sit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            //闹钟
            case R.id.setting_alarm_clock:
                if (zhBraceletService.getBleConnectState()) {
                    startNewActivity(AlarmActivity.class);
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
                break;
            //消息通知,智能设备需要打开通知栏功能，允许软件读取手机上的通知
            case R.id.setting_notice:
                // Reads the service through ZhbraceletApplication again instead of the field; both
                // come from the same getter.
                if (ZhbraceletApplication.getZhBraceletService().getBleConnectState()) {
                    checkNotification();
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
                break;
            //饮水
            case R.id.setting_drink_water:
                if (zhBraceletService.getBleConnectState()) {
                    startNewActivity(WaterClockZhbraceleActivity.class);
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
                break;
            //久坐
            case R.id.setting_long_sit:
                if (zhBraceletService.getBleConnectState()) {
                    startNewActivity(LongsitZhbraceleActivity.class);
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
                break;
            default:
                break;
        }
    }

    /**
     * With notification access granted, the notification settings screen opens; without it,
     * openNotificationAccess is called instead and the screen is not opened.
     */
    private void checkNotification() {
        if (ZhBraceletUtils.isEnabled(this)) {
            startNewActivity(NotificationZhbraceletActivity.class);
        } else {
            ZhBraceletUtils.openNotificationAccess(this);
        }
    }
}
