/*
 * Shows the wristband's basic settings and carries out the ones that need the band connected. Each
 * row tap first checks that YCBTClient.connectState() returns 10. If it does not, a toast asks the
 * user to connect. If it does, the tap either opens a sub-screen or shows a confirmation dialog
 * whose positive button sends a time-sync, find-device or factory-restore command. Time-sync
 * results come back through EventBus: the SDK callback posts a SynTimetBean, and onSynTimetBean
 * handles it on the main thread. That is why the activity registers in initView and unregisters in
 * onDestroy. The other two commands handle their result inside their own callback.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.AppManager;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.SynTimetBean;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialog;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialogAction;
import com.yucheng.ycbtsdk.Response.BleDataResponse;
import com.yucheng.ycbtsdk.YCBTClient;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasicSettingActivity extends BaseMVPCompatActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    /**
     * Shows the brightness label stored in preferences, the same text BrightnessActivity saves
     * after a successful change.
     */
    @BindView(R.id.screen_intensity_result)
    TextView screenIntensityResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basic_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        // Registration must be in place before a time sync is confirmed, otherwise the
        // SynTimetBean posted from the SDK callback reaches no subscriber and the wait dialog
        // stays up.
        EventBus.getDefault().register(this);
        topTitle.setText(ResourcesUtils.getString (R.string.basic_setting));
        back.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume rather than initView so the label refreshes when the user comes back
        // from BrightnessActivity after saving a new level.
        screenIntensityResult.setText(SharPreferenceUtils.getBrightnessSetting(getApplicationContext()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered guard keeps unregister paired with the registration made in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; this screen calls YCBTClient directly.
        return null;
    }

    @OnClick({R.id.back, R.id.syn_time_setting, R.id.hand_ring_search_setting, R.id.screen_intensity_setting, R.id.heart_perturbed_setting, R.id.unit_setting, R.id.languages_setting, R.id.heart_restore_factory_setting})
    public void onViewClicked(View view) {
        // All branches except back require connection state 10 before acting. Time sync, find
        // device and factory restore go through showEcgDialog with types 0, 1 and 2. Brightness,
        // do-not-disturb, unit and language open their own activities, which repeat the connection
        // check when saving.
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.syn_time_setting:
                if (YCBTClient.connectState() == 10) {
                    showEcgDialog(0);
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString (R.string.connect_device_first));
                }
                break;
            case R.id.hand_ring_search_setting:
                if (YCBTClient.connectState() == 10) {
                    showEcgDialog(1);
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString (R.string.connect_device_first));
                }
                break;
            case R.id.heart_perturbed_setting:
                if (YCBTClient.connectState() == 10) {
                    startNewActivity(DonotDisturbeActivity.class);
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString (R.string.connect_device_first));
                }
                break;
            case R.id.screen_intensity_setting:
                if (YCBTClient.connectState() == 10) {
                    startNewActivity(BrightnessActivity.class);
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString (R.string.connect_device_first));
                }
                break;
            case R.id.unit_setting:
                if (YCBTClient.connectState() == 10) {
                    startNewActivity(UnitActivity.class);
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString (R.string.connect_device_first));
                }
                break;
            case R.id.languages_setting:
                if (YCBTClient.connectState() == 10) {
                    startNewActivity(LanguageActivity.class);
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString (R.string.connect_device_first));
                }
                break;
            case R.id.heart_restore_factory_setting:
                if (YCBTClient.connectState() == 10) {
                    showEcgDialog(2);
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString (R.string.connect_device_first));
                }
                break;
        }
    }


    //============================收到eventBus发过来的数据==========================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSynTimetBean(SynTimetBean synTimetBean) {
        // 成功
        if (synTimetBean.getData().equals("0")) {
            // Only a data value of "0" shows success. Any other value shows an error. Both hide
            // the wait dialog.
            ToastUtils.showToast(ResourcesUtils.getString (R.string.setting_success));
            // This handles the time-sync result from showEcgDialog(0). The SDK's int code was
            // turned into a string with String.valueOf before posting, so code 0 arrives as "0".
            hideWaitDialog();
        } else {
            ToastUtils.showToast(ResourcesUtils.getString (R.string.setting_error));
            hideWaitDialog();
        }
    }

    /**
     * 显示对话框
     */
    private void showEcgDialog(int type) {
        // The type parameter picks both the message shown here and the command sent from the
        // positive callback: 0 is time sync, 1 is find device, 2 is factory restore. Any other
        // value sets no content and sends no command.
        final EcgDialog dialog = EcgDialog.build(AppManager.getAppManager().getTopActivity());
        dialog.title(ResourcesUtils.getString (R.string.app_tip));
        if (type == 0) {
            dialog.content(ResourcesUtils.getString (R.string.quiz_syn_time_to));
        } else if (type == 1) {
            dialog.content(ResourcesUtils.getString (R.string.hand_ring_search_now));
        } else if (type == 2) {
            dialog.content(ResourcesUtils.getString (R.string.quiz_heart_restore_factory_settings));
        }
        dialog.positiveText(ResourcesUtils.getString (R.string.confirm))
                .negativeText(ResourcesUtils.getString (R.string.cancel))
                .onPositive(new EcgDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(EcgDialog dialog, EcgDialogAction which) {
                        // The connection is checked again at confirm time because the link can
                        // drop while the dialog is open; the check made in onViewClicked only
                        // covered the moment of the tap.
                        if (YCBTClient.connectState() == 10) {
                            // The wait dialog shown here is hidden in every result branch: in
                            // onSynTimetBean for type 0 and in the callbacks below for types 1 and
                            // 2.
                            showWaitDialog(ResourcesUtils.getString (R.string.setting_load));
                            if (type == 0) {
                                YCBTClient.settingTime(new BleDataResponse() {
                                    @Override
                                    public void onDataResponse(int i, float v, HashMap hashMap) {
                                        // Instead of acting in the SDK callback, the result code
                                        // is wrapped in a SynTimetBean and posted. onSynTimetBean
                                        // then shows the toast and hides the wait dialog on the
                                        // main thread.
                                        SynTimetBean synTimetBean = new SynTimetBean();
                                        synTimetBean.setData(String.valueOf(i));
                                        EventBus.getDefault().post(synTimetBean);
                                    }
                                });
                            } else if (type == 1) {
                                // The three numeric arguments are passed to the SDK as they stand.
                                // A response code of 0 shows the search-in-progress toast, and any
                                // other code shows the setting-error toast.
                                YCBTClient.appFindDevice(1, 0x0010, 0x0003, new BleDataResponse() {
                                    @Override
                                    public void onDataResponse(int i, float v, HashMap hashMap) {
                                        //协议0成功，其他失败
                                        if (i == 0) {
                                            ToastUtils.showToast(ResourcesUtils.getString (R.string.hand_ring_search_load));
                                            hideWaitDialog();
                                        } else {
                                            ToastUtils.showToast(ResourcesUtils.getString (R.string.setting_error));
                                            hideWaitDialog();
                                        }
                                    }
                                });
                            } else if (type == 2) {
                                // 恢复出厂设置
                                YCBTClient.settingRestoreFactory(new BleDataResponse() {
                                    @Override
                                    public void onDataResponse(int i, float v, HashMap hashMap) {
                                        //协议0成功，其他失败
                                        if (i == 0) {
                                            // 初始化sp
                                            SharPreferenceUtils.initializationAppData(getApplicationContext());
                                            // 关闭手环设置页面
                                            AppManager.getAppManager().finishActivity(SettingRingHandActivity.class);
                                            // By this point the preferences have been reset and
                                            // the ring-settings screen is closed. The toast and
                                            // the hidden wait dialog come before the disconnect
                                            // and finish so the user sees the result.
                                            ToastUtils.showToast(ResourcesUtils.getString (R.string.setting_success));
                                            hideWaitDialog();
                                            // 断开连接
                                            YCBTClient.disconnectBle();
                                            // Finishing this screen as well means that after a
                                            // factory restore the user leaves both settings
                                            // screens and the band is no longer connected.
                                            finish();
                                        } else {
                                            ToastUtils.showToast(ResourcesUtils.getString (R.string.setting_error));
                                            hideWaitDialog();
                                        }
                                    }
                                });
                            }

                        } else {
                            ToastUtils.showToast(ResourcesUtils.getString (R.string.connect_device_first));
                        }
                    }
                });
        // The cancel handler is empty, so cancelling sends no command and shows no wait dialog.
        dialog.onNegative(new EcgDialog.SingleButtonCallback() {
            @Override
            public void onClick(EcgDialog dialog, EcgDialogAction which) {

            }
        });
        // The confirm action runs only when the user presses the positive button; nothing is sent
        // just by showing the dialog.
        dialog.show();
    }
}
