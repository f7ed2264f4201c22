/*
 * Settings hub for the paired bracelet. initView fills the header from stored preferences and
 * caches the SDK's ZhBraceletService. Every later tap arrives at onViewClicked, which reads that
 * service's BLE connection state before opening a sub-screen or unbinding, and shows a
 * connect-first toast when there is no link. Unbinding goes through a confirmation dialog, then
 * clears the stored device, unbinds it through the service and closes this screen.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.zhbracelet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.AppManager;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialog;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialogAction;
import com.zjw.zhbraceletsdk.application.ZhbraceletApplication;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

/**
 * Settings of the connected zhbracelet, in the form of SettingRingHandActivity: shows the device
 * SN, opens the wear, basic and function settings, and unbinds the bracelet.
 */
public class SettingZhbraceletActivity extends BaseMVPCompatActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.device_device_img)
    ImageView deviceDeviceImg;
    @BindView(R.id.setting_device_name)
    TextView settingDeviceName;
    @BindView(R.id.break_device)
    Button breakDevice;

    /**
     * Set once in initView; every click branch calls it without a null check.
     */
    private ZhBraceletService zhBraceletService;

    @Override
    protected int getLayoutId() {
        // Shares the ring-hand settings layout, and initView sets the unbind button visible
        // explicitly.
        return R.layout.activity_setting_ring_hand;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        back.setVisibility(View.VISIBLE);
        topTitle.setText(ResourcesUtils.getString(R.string.setting));
        breakDevice.setVisibility(View.VISIBLE);
        zhBraceletService = ZhbraceletApplication.getZhBraceletService();
        // The equipment_numbe string is followed directly by the stored Bluetooth SN, with no
        // separator added here.
        settingDeviceName.setText(ResourcesUtils.getString(R.string.equipment_numbe) + SharPreferenceUtils.getBluetoothSn(getApplicationContext()));
        deviceDeviceImg.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.zhbraceclet_check));
    }

    @OnClick({R.id.back, R.id.wear_setting, R.id.basic_setting, R.id.function_setting, R.id.break_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.wear_setting:
                // Read at click time. When false, the sub-screen is not opened and only the toast
                // shows; the same gate repeats for the next two rows.
                if (zhBraceletService.getBleConnectState()) {
                    startNewActivity(WearZhbraceletActivity.class);
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
                break;
            case R.id.basic_setting:
                if (zhBraceletService.getBleConnectState()) {
                    startNewActivity(BasicZhbraceletSettingActivity.class);
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
                break;
            case R.id.function_setting:
                if (zhBraceletService.getBleConnectState()) {
                    startNewActivity(FunctionZhbraceletActivity.class);
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
                break;
            case R.id.break_device:
                // Returning here skips the dialog entirely, so a disconnected bracelet cannot be
                // unbound from this screen.
                if (!zhBraceletService.getBleConnectState()) {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                    return;
                }
                // The dialog is built on the activity AppManager reports as topmost, not
                // necessarily on this instance.
                EcgDialog.build(AppManager.getAppManager().getTopActivity())
                        .title(ResourcesUtils.getString(R.string.app_tip))
                        .content(ResourcesUtils.getString(R.string.break_device_ready))
                        .positiveText(ResourcesUtils.getString(R.string.confirm))
                        .negativeText(ResourcesUtils.getString(R.string.cancel))
                        .onPositive(new EcgDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(EcgDialog dialog, EcgDialogAction which) {
                                // The stored device is forgotten and the bracelet unbound, so
                                // DetectionFragment does not reconnect to it.
                                SharPreferenceUtils.cleanBluetoothInfo(getApplicationContext());
                                // Runs in a fixed order: the local record is cleared first, then
                                // the bracelet is unbound, then finish(). Nothing waits for the
                                // bracelet to confirm.
                                zhBraceletService.UnBindDevice();
                                finish();
                            }
                        })
                        .onNegative(new EcgDialog.SingleButtonCallback() {
                            // Cancel makes no preference or device call.
                            @Override
                            public void onClick(EcgDialog dialog, EcgDialogAction which) {

                            }
                        })
                        .show();
                break;
        }
    }
}
