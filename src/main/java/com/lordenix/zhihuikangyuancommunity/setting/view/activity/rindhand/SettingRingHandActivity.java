/*
 * Settings hub for the band. It shows the stored serial number and a device picture, and routes
 * taps to the wear, basic and function settings screens or to the break-device action. Every
 * action except back requires connectState() to return 10; otherwise a toast asks the user to
 * connect first. The break-device action asks for confirmation, then clears the stored Bluetooth
 * details, disconnects if a MAC address was stored, and closes the screen.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.yucheng.ycbtsdk.YCBTClient;

public class SettingRingHandActivity extends BaseMVPCompatActivity {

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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_ring_hand;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        back.setVisibility(View.VISIBLE);
        topTitle.setText(getApplicationContext().getResources().getString(R.string.setting));

        breakDevice.setVisibility(View.VISIBLE);

        // The device label is the equipment_numbe text followed directly by the stored serial,
        // with no separator added here.
        settingDeviceName.setText(ResourcesUtils.getString(R.string.equipment_numbe) + SharPreferenceUtils.getBluetoothSn(getApplicationContext()));
        deviceDeviceImg.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.device_ring_setting));
    }

    /**
     * Click targets are listed as raw resource ids, while the switch compares against R.id
     * constants. A click whose id matches no case does nothing.
     */
    @OnClick({2131296371, 2131296385, 2131296591, 2131296617, 2131297316, 2131296416})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.wear_setting:
                // Each settings screen opens only when connectState() returns 10.
                if (YCBTClient.connectState() == 10) {
                    startNewActivity(WearActivity.class);
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
                break;
            case R.id.basic_setting:
                if (YCBTClient.connectState() == 10) {
                    startNewActivity(BasicSettingActivity.class);
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
                break;
            case R.id.function_setting:
                if (YCBTClient.connectState() == 10) {
                    startNewActivity(FunctionActivity.class);
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
                break;
            case R.id.break_device:
                // The connection is checked before any dialog is shown, so a disconnected band
                // never reaches the confirmation step.
                if (YCBTClient.connectState() != 10) {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                    return;
                }
                // The dialog is built on whatever activity AppManager reports as on top, rather
                // than being passed this activity directly.
                EcgDialog.build(AppManager.getAppManager().getTopActivity())
                        .title(ResourcesUtils.getString(R.string.app_tip))
                        .content(ResourcesUtils.getString(R.string.break_device_ready))
                        .positiveText(ResourcesUtils.getString(R.string.confirm))
                        .negativeText(ResourcesUtils.getString(R.string.cancel))
                        .onPositive(new EcgDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(EcgDialog dialog, EcgDialogAction which) {
                                // The MAC is read before cleanBluetoothInfo, which clears the
                                // stored details and would otherwise lose it. An empty or missing
                                // MAC skips disconnectBle, but the details are still cleared and
                                // the screen still closes.
                                String bluetoothMac = SharPreferenceUtils.getBluetoothMac(getApplicationContext());
                                SharPreferenceUtils.cleanBluetoothInfo(getApplicationContext());
                                if (!TextUtils.isEmpty(bluetoothMac)) {
                                    YCBTClient.disconnectBle();
                                }
                                finish();
                            }
                        })
                        .onNegative(new EcgDialog.SingleButtonCallback() {
                            // Cancel runs no action of its own.
                            @Override
                            public void onClick(EcgDialog dialog, EcgDialogAction which) {

                            }
                        })
                        .show();
                break;
        }
    }
}
