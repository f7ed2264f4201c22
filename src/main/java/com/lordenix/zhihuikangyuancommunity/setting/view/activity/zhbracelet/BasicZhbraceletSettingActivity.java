/*
 * Basic bracelet settings screen: a do-not-disturb switch, plus rows to find the bracelet, set
 * units, set language and restore factory settings. initView gets the shared bracelet service from
 * ZhbraceletApplication and restores the switch from saved preferences. Later, every switch change
 * and every device-row tap first asks the service whether the Bluetooth link is up. When it is up,
 * the switch sends its value to the device and saves it, the unit and language rows open their own
 * screens, and find and reset open a confirmation dialog. When it is down, a connect-first toast
 * is shown. The service must be assigned in initView before any of these handlers run.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.zhbracelet;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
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

public class BasicZhbraceletSettingActivity extends BaseMVPCompatActivity {
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.hand_ring_search_setting)
    RelativeLayout handRingSearchSetting;
    @BindView(R.id.heart_perturbed_setting)
    RelativeLayout heartPerturbedSetting;
    @BindView(R.id.unit_setting)
    RelativeLayout unitSetting;
    @BindView(R.id.languages_setting)
    RelativeLayout languagesSetting;
    @BindView(R.id.heart_restore_factory_setting)
    RelativeLayout heartRestoreFactorySetting;
    @BindView(R.id.setting_heart_perturbed_switch)
    Switch settingHeartPerturbedSwitch;
    /**
     * Bracelet service assigned in initView and read by the switch, row and dialog handlers.
     */
    private ZhBraceletService zhBraceletService;
    /**
     * Last value received by the switch listener; when the device is offline it decides which way
     * the switch is set.
     */
    private boolean isHeartPerturbedCheckResult = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basic_zhbracelet_setting;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; the screen calls the bracelet service directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topTitle.setText(ResourcesUtils.getString(R.string.basic_setting));
        back.setVisibility(View.VISIBLE);
        zhBraceletService = ZhbraceletApplication.getZhBraceletService();
        // The saved value is applied before the listener is attached, so loading it sends no
        // command and shows no toast.
        settingHeartPerturbedSwitch.setChecked(SharPreferenceUtils.getZhbraceletDonotDisturbeSwitch(getApplicationContext()));
        //Zhbracelet设备免打扰
        settingHeartPerturbedSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isHeartPerturbedCheckResult = isChecked;
                // The command and the preference are written only together while connected, so the
                // saved value matches what was sent to the device.
                if (zhBraceletService.getBleConnectState()) {
                    if (zhBraceletService != null) {
                        zhBraceletService.setNotDisturb(isChecked);
                        SharPreferenceUtils.setZhbraceletDonotDisturbeSwitch(getApplicationContext(), isHeartPerturbedCheckResult);
                        ToastUtils.showToast(ResourcesUtils.getString(R.string.setting_success));
                    }
                } else {
                    // Offline path: the switch is set to the opposite of the value just received.
                    // For example, turning it on while disconnected sets it back to off, and then
                    // the user is asked to connect.
                    if (isHeartPerturbedCheckResult) {
                        settingHeartPerturbedSwitch.setChecked(false);
                    } else {
                        settingHeartPerturbedSwitch.setChecked(true);
                    }
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
            }
        });


    }

    /**
     * The back button and four rows route here; the do-not-disturb switch has its own listener and
     * the heart-perturbed row has no click handler.
     */
    @OnClick({R.id.back, R.id.hand_ring_search_setting, R.id.unit_setting,
            R.id.languages_setting, R.id.heart_restore_factory_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            //寻找手环
            case R.id.hand_ring_search_setting:
                // The connection is checked at tap time, and the dialog's confirm callback checks
                // it again because the link can drop while the dialog is open.
                if (zhBraceletService.getBleConnectState()) {
                    // Type 1 selects the find-bracelet text and action in showEcgDialog.
                    showEcgDialog(1);
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
                break;
            //手环恢复出厂
            case R.id.heart_restore_factory_setting:
                if (zhBraceletService.getBleConnectState()) {
                    // Type 2 selects the factory-reset text and action.
                    showEcgDialog(2);
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
                break;
            //语言设置
            case R.id.languages_setting:
                if (zhBraceletService.getBleConnectState()) {
                    // Language and unit screens open only while connected; otherwise only a toast
                    // appears.
                    startNewActivity(LanguageZhbraceletActivity.class);
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
                break;
            //单位设置
            case R.id.unit_setting:
                if (zhBraceletService.getBleConnectState()) {
                    startNewActivity(UnitZhbraceletActivity.class);
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a confirmation dialog whose content and confirm action depend on type: 1 finds the
     * bracelet, 2 restores factory settings. Any other type gets a title and buttons but no
     * content, and confirming it sends nothing to the device.
     */
    private void showEcgDialog(final int type) {
        // The dialog is hosted on AppManager's top activity rather than on this instance.
        EcgDialog dialog = EcgDialog.build(AppManager.getAppManager().getTopActivity());
        dialog.title(ResourcesUtils.getString(R.string.app_tip));
        if (type == 1) {
            dialog.content(ResourcesUtils.getString(R.string.hand_ring_search_now));
        } else if (type == 2) {
            dialog.content(ResourcesUtils.getString(R.string.quiz_heart_restore_factory_settings));
        }

        dialog
                .positiveText(ResourcesUtils.getString(R.string.confirm))
                .negativeText(ResourcesUtils.getString(R.string.cancel))
                .onPositive(new EcgDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(EcgDialog dialog, EcgDialogAction which) {
                        // Disconnected at confirm time: no command is sent and the connect-first
                        // toast is shown.
                        if (zhBraceletService.getBleConnectState()) {
                            if (type == 1) {
                                if (zhBraceletService != null) {
                                    //寻找手环
                                    zhBraceletService.findDevice();
                                }
                            } else if (type == 2) {
                                //手环恢复出厂
                                if (zhBraceletService != null) {
                                    zhBraceletService.restore_factory();
                                }
                            }
                        } else {
                            ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                        }

                    }
                });
        // The cancel handler is empty, so cancelling sends no device command.
        dialog.onNegative(new EcgDialog.SingleButtonCallback() {
            @Override
            public void onClick(EcgDialog dialog, EcgDialogAction which) {
            }
        });
        dialog.show();
    }
}
