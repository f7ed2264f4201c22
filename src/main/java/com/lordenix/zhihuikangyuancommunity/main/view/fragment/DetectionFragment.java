/*
 * Runs the health-detection screen for a wearable picked by the stored device choice: choice 2
 * goes through the YCBTClient SDK, and choice 3 goes through the ZhBracelet service and scanner.
 * Each time the screen shows, initShowData re-attaches the choice-3 listeners and reads the live
 * connection state. updataUI then shows either the start-detection panel or the connect prompt,
 * and when nothing is connected but a serial was saved, it calls chechBleStatus to check Bluetooth
 * and GPS and scan for the saved MAC address. A connection success, whether from a scan callback
 * or from a device picked in the list activity, stores the device name, MAC and serial and brings
 * back the connected panel. For choice 3, synced step, heart-rate and sleep data are turned into
 * beans and handed to the presenter for upload, while the flag fields and the pending-device
 * fields carry state between these callbacks.
 */
package com.lordenix.zhihuikangyuancommunity.main.view.fragment;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.api.LoginApi;
import com.lordenix.zhihuikangyuancommunity.api.ReportApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.AppManager;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.RxManager;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.base.fragment.BaseMVPCompatFragment;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.EcgRecord;
import com.lordenix.zhihuikangyuancommunity.bean.EcgReportUploadBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListZhbraceleBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumberZhBraceletBean;
import com.lordenix.zhihuikangyuancommunity.device.view.activity.BleDeviceListActivity;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.login.view.activity.ChoiceDeviceActivity;
import com.lordenix.zhihuikangyuancommunity.report.contract.ZhbraceletDataContract;
import com.lordenix.zhihuikangyuancommunity.report.presenter.ZhbraceletDataPresenter;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.DetectionActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.ReportResultActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand.SettingRingHandActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.zhbracelet.SettingZhbraceletActivity;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.FilesUtil;
import com.lordenix.zhihuikangyuancommunity.utils.LogUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StringUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.lordenix.zhihuikangyuancommunity.view.ProgressWheel;
import com.yucheng.ycbtsdk.Bean.ScanDeviceBean;
import com.yucheng.ycbtsdk.Response.BleConnectResponse;
import com.yucheng.ycbtsdk.Response.BleScanResponse;
import com.yucheng.ycbtsdk.YCBTClient;
import com.zjw.zhbraceletsdk.ZhBraceletUtils;
import com.zjw.zhbraceletsdk.application.ZhbraceletApplication;
import com.zjw.zhbraceletsdk.bean.BleDeviceWrapper;
import com.zjw.zhbraceletsdk.bean.MotionInfo;
import com.zjw.zhbraceletsdk.bean.OffLineEcgInfo;
import com.zjw.zhbraceletsdk.bean.PoHeartInfo;
import com.zjw.zhbraceletsdk.bean.SleepData;
import com.zjw.zhbraceletsdk.bean.SleepInfo;
import com.zjw.zhbraceletsdk.linstener.ConnectorListener;
import com.zjw.zhbraceletsdk.linstener.ScannerListener;
import com.zjw.zhbraceletsdk.linstener.SimplePerformerListener;
import com.zjw.zhbraceletsdk.scan.ScanDevice;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能：健康检测 fragment
 */
@SuppressLint({"WrongConstant", "ResourceAsColor"})
public class DetectionFragment extends BaseMVPCompatFragment<ZhbraceletDataContract.ZhbraceletDataPresenter> implements ZhbraceletDataContract.IZhbraceleDatatView {
    // ButterKnife fills these views from fragment_detection; updataUI switches between
    // noConnectedView, connectedView and startDetectingEcgLayout to show the connection state.
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.back_text)
    TextView backText;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.title_right)
    LinearLayout titleRight;
    @BindView(R.id.gain_value)
    TextView gainValue;
    @BindView(R.id.speed_value)
    TextView speedValue;
    @BindView(R.id.progressBarCollect)
    ProgressWheel progressBarCollect;
    @BindView(R.id.bat_imageview)
    ImageView batImageview;
    @BindView(R.id.device_name)
    TextView deviceName;
    @BindView(R.id.connected_view)
    RelativeLayout connectedView;
    @BindView(R.id.connect)
    Button connect;
    @BindView(R.id.no_connected_view)
    LinearLayout noConnectedView;
    @BindView(R.id.ring_hand_check)
    ImageView ringHandCheck;
    // Besides taps by the user, myHandler clicks this view from code when the auto-start countdown
    // reaches zero.
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.start_detecting_ecg_layout)
    RelativeLayout startDetectingEcgLayout;
    @BindView(R.id.image_view_gif)
    ImageView imageViewGif;
    // Created together by startAutoTimer and cancelled and nulled together by closeAutoTimer; a
    // non-null task means a countdown is running.
    private MyAtuoTimerTask taskAuto;
    private Timer timerAuto;
    // Set in onActivityResult when Bluetooth or GPS is still off on return. While it is true,
    // initShowData skips reading the connection state, so it also skips the reconnect scan that
    // updataUI(false) would start.
    private boolean isBackBle = false;//从蓝牙页面回来的标识
    // Set to true together with isFistDisConnect by the first connection success after that flag
    // was cleared.
    private boolean isFitstConnect = false;
    // Cleared on every disconnect or failed connection and set again on the next success, so the
    // block that sets both flags runs once per connect cycle.
    private boolean isFistDisConnect = false;
    // Device found by the YCBTClient scan or decoded from the picker result; the connect callbacks
    // read its name and MAC, store them, and set this back to null.
    private ScanDeviceBean scanDeviceBean;
    private int ecgSample = 200;
    // Taken from ZhbraceletApplication in initDetection when the device choice is 3; the connector
    // and performer listeners are attached to it there.
    private ZhBraceletService mBleService;
    // Device the choice-3 connect path is waiting on. The scanner listener or the picker result
    // sets it, and onConnect reads its name and address, saves them, and clears it.
    private BluetoothDevice bluetoothDevice;
    // Scanner from ZhbraceletApplication, fetched on demand in initDetection for choice 3.
    private ScanDevice mScanDevice;

    // Undoes what initDetection and chechBleStatus set up: it stops any scan for the chosen device
    // and, for choice 3, detaches the scanner, connector and performer listeners so their
    // callbacks stop reaching this fragment.
    @Override
    protected void initHidData() {
        if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 2) {
            YCBTClient.stopScanBle();
        } else if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 3) {
            mScanDevice.stopSCan();
            mScanDevice.removeScannerListener(mScannerListener);
            if (mBleService != null) {
                mBleService.removeConnectorListener(mConnectorListener);
                mBleService.removeSimplePerformerListenerLis(mPerformerListener);
            }
        }
    }

    // Sets up the title bar: the left area shows a change-device text instead of an arrow, and the
    // right area shows a settings icon. onViewClicked handles both, and initShowData then fills in
    // the body.
    @Override
    public void initUI() {
        topTitle.setText(getActivity().getResources().getString(R.string.fragment_detection_text));
        back.setVisibility(View.VISIBLE);
        imageBack.setVisibility(View.GONE);
        backText.setVisibility(View.VISIBLE);
        backText.setText(ResourcesUtils.getString(R.string.change_device));
        titleRight.setVisibility(View.VISIBLE);
        imageRight.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.setting));
        initShowData();
    }

    // Re-attaches listeners through initDetection. Unless isBackBle is set, it then reads the live
    // connection state from the SDK that matches the device choice and redraws the panels from it.
    @Override
    protected void initShowData() {
        initDetection();
        if (!isBackBle) {
            boolean isConnected = false;
            if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 2) {
                // YCBTClient state 10 is what this class treats as connected; the same test guards
                // detection and settings in onViewClicked and the connect attempt in
                // onActivityResult.
                if (YCBTClient.connectState() == 10) {
                    isConnected = true;
                }
            } else if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 3) {
                isConnected = mBleService.getBleConnectState();
            }
            // With isConnected false, which is also the result for any choice other than 2 or 3,
            // updataUI may start a reconnect scan through chechBleStatus.
            updataUI(isConnected);
        }
    }


    @Override
    public void onResume() {
        // Only defers to the base class; chechBleStatus calls it directly when it finds a device
        // already connected.
        super.onResume();
    }

    // Picks the illustration images for the device choice. For choice 3 it also fetches the shared
    // scanner and service once and registers both listeners on the service.
    private void initDetection() {
        if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 2) {
            imageViewGif.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.connect_rind_hand));
            ringHandCheck.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.ring_hand_check));
        } else if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 3) {
            if (mScanDevice == null) {
                mScanDevice = ZhbraceletApplication.getScanDevice();
            }
            if (mBleService == null) {
                mBleService = ZhbraceletApplication.getZhBraceletService();
            }
            imageViewGif.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.connect_zhbraceclet));
            ringHandCheck.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.zhbraceclet_check));

            // Each listener is removed before it is added again, because initShowData can run this
            // method more than once for the same fragment.
            if (mConnectorListener != null && mBleService != null) {
                mBleService.removeConnectorListener(mConnectorListener);
            }
            if (mPerformerListener != null && mBleService != null) {
                mBleService.removeSimplePerformerListenerLis(mPerformerListener);
            }
            if (mBleService != null) {
                mBleService.addSimplePerformerListenerLis(mPerformerListener);
                mBleService.addConnectorListener(mConnectorListener);
            }
        }
    }

    // Does nothing when activityIsOk returns false; otherwise the connected state shows only the
    // start-detection panel, and choices 2 and 3 give the same result.
    public void updataUI(boolean isConnected) {
        if (!activityIsOk()) {
            return;
        }
        if (isConnected) {
            if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 2) {
                this.connectedView.setVisibility(View.GONE);
                this.noConnectedView.setVisibility(View.GONE);
                this.startDetectingEcgLayout.setVisibility(View.VISIBLE);
            } else if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 3) {
                this.connectedView.setVisibility(View.GONE);
                this.noConnectedView.setVisibility(View.GONE);
                this.startDetectingEcgLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Not connected: the connect prompt is shown, and if a Bluetooth serial was saved
            // earlier, chechBleStatus looks for that device again.
            this.connectedView.setVisibility(View.GONE);
            this.noConnectedView.setVisibility(View.VISIBLE);
            this.startDetectingEcgLayout.setVisibility(View.GONE);
            if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 2) {
                // With no saved serial there is no device to look for, so no scan starts and the
                // user has to use the connect button. Because the failure and disconnect callbacks
                // call updataUI(false), the scan keeps restarting as long as a serial is saved.
                if (!StringUtils.isEmpty(SharPreferenceUtils.getBluetoothSn(getActivity()))) {
                    chechBleStatus();
                }
            } else if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 3) {
                if (!StringUtils.isEmpty(SharPreferenceUtils.getBluetoothSn(getActivity()))) {
                    chechBleStatus();
                }
            }
        }
    }

    // Checks Bluetooth first and GPS second, then scans for the saved MAC address. If either check
    // fails, scanning stops and a system settings screen opens; its return is handled by
    // onActivityResult.
    private void chechBleStatus() {
        // When the adapter is off, enable() asks it to switch on. A false return is treated as
        // Bluetooth being unavailable.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled() && !BluetoothAdapter.getDefaultAdapter().enable()) {
            // Any running scan is stopped before the app's own details page in system settings
            // opens with request code 1.
            ToastUtils.showToast(mActivity.getResources().getString(R.string.open_ble_error));
            if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 2) {
                YCBTClient.stopScanBle();
            } else if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 3) {
                mScanDevice.removeScannerListener(mScannerListener);
            }
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 1);
        } else {
            // Only the GPS provider is tested, so a device with network location alone takes the
            // open-GPS branch below.
            LocationManager lm = (LocationManager)
                    KyAiApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
            boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            //判断是否开启GPS定位
            if (ok) {
                if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 2) {
                    // Scans only when YCBTClient is not already connected; otherwise it calls
                    // onResume and changes nothing.
                    if (YCBTClient.connectState() != 10) {
                        // Scan callback code 0 reports one device, 1 a cancelled scan and 2 the
                        // end of the scan. A matching device is only remembered while the scan
                        // runs, and the connect attempt waits for code 2.
                        YCBTClient.startScanBle(new BleScanResponse() {
                            @Override
                            public void onScanResponse(int code, ScanDeviceBean bean) {
                                if (code == 0) {//扫描到一个设备
                                    LogUtils.e("connectBle" + bean.getDeviceName());
                                    String name = bean.getDeviceName();
                                    // Devices with no usable name are skipped, then any whose MAC
                                    // differs from the saved one, so only the previously saved
                                    // device can be stored.
                                    if (name == null || name.length() <= 0 || "NULL".equals(name) || "".equals(name)) {
                                        return;
                                    }
                                    if ((bean.getDeviceMac() == null || bean.getDeviceMac().length() <= 0 ||
                                            !bean.getDeviceMac().equals(SharPreferenceUtils.getBluetoothMac(getActivity())))) {
                                        return;
                                    }
                                    // A later match overwrites an earlier one; the stored bean is
                                    // what the code-2 branch connects to.
                                    scanDeviceBean = bean;
                                    LogUtils.e("connectBle  扫描到需要的设备，停止扫描");
                                } else if (code == 1) {//扫描被取消
                                    LogUtils.w("onSearchCanceled");
                                } else if (code == 2) {//扫描结束
                                    LogUtils.w("onSearchStopped");
                                    LogUtils.e("connectBle  扫描结束  重新扫描");
                                    // No match in this scan: chechBleStatus runs again and starts
                                    // a new scan, repeating until the device is seen or Bluetooth
                                    // or GPS is found off.
                                    if (scanDeviceBean == null || scanDeviceBean.getDeviceMac() == null || scanDeviceBean.getDeviceMac().length() <= 0) {
                                        chechBleStatus();
                                        return;
                                    }
                                    YCBTClient.connectBle(scanDeviceBean.getDeviceMac(), new BleConnectResponse() {
                                        @Override
                                        public void onConnectResponse(int i) {//0为连接成功 1为失败
                                            LogUtils.e("connectBle code " + i);
                                            // The connect callback can arrive after the fragment
                                            // has left its activity, when getActivity returns null
                                            // and nothing more is done.
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            if (i == 0) {
                                                if (!isFistDisConnect) {
                                                    isFistDisConnect = true;
                                                    isFitstConnect = true;
                                                }
                                                // The device name is saved as the serial; the step,
                                                // heart and sleep beans later send this value as
                                                // device_sn.
                                                SharPreferenceUtils.setBluetoothSn(getActivity(), scanDeviceBean.getDeviceName());
                                                LogUtils.e("设备sn：" + SharPreferenceUtils.getBluetoothSn(getActivity()));
                                                deviceName.setText(scanDeviceBean.getDeviceName());
                                                if (scanDeviceBean != null) {
                                                    SharPreferenceUtils.setBluetoothMac(getActivity(), scanDeviceBean.getDeviceMac());
                                                    SharPreferenceUtils.setBluetoothName(getActivity(), scanDeviceBean.getDeviceName());
                                                    scanDeviceBean = null;
                                                }
                                                // updataUI changes view visibility, so it is posted
                                                // to the UI thread.
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        updataUI(true);

                                                    }
                                                });
                                            } else if (i == 1) {
                                                // Failure clears the connect flag and the shown
                                                // name, and updataUI(false) starts another scan
                                                // while a serial is saved.
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtils.showToast(ResourcesUtils.getString(R.string.ble_is_closed));
                                                        isFistDisConnect = false;
                                                        deviceName.setText("");
                                                        updataUI(false);
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            }
                        }, 3);
                    } else {
                        // Already connected: onResume only runs the base class, so the panels are
                        // left as they are.
                        onResume();
                    }
                } else if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 3) {
                    // Starts the scanner and registers mScannerListener, which stops the scan
                    // itself once it sees the saved MAC.
                    if (!mBleService.getBleConnectState()) {
                        mScanDevice.startSCan();
                        mScanDevice.addScannerListener(mScannerListener);
                    } else {
                        onResume();
                    }
                }
            } else {//无法获取GPS定位则提示开启GPS
                // Any running scan is stopped, and location settings open with request code 10001;
                // onActivityResult re-checks GPS on return.
                ToastUtils.showToast(getActivity().getResources().getString(R.string.please_open_gps));
                if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 2) {
                    YCBTClient.stopScanBle();
                } else if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 3) {
                    mScanDevice.removeScannerListener(mScannerListener);
                }
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 10001);//跳到开启GPS界面回调ActivityResult
            }
        }
    }

    /**
     * @Description: 启动自动计时器
     */
    private void autoStart() {
        startAutoTimer();
    }

    // Schedules the countdown once: a non-null taskAuto means a countdown is already running, so
    // repeat calls do nothing. The task first runs after 1000 ms and then every 1000 ms.
    private void startAutoTimer() {
        if (timerAuto == null) {
            timerAuto = new Timer();
        }
        if (taskAuto == null) {
            taskAuto = new MyAtuoTimerTask();
            timerAuto.schedule(taskAuto, 1000, 1000);
        }
    }

    // Ticks left before auto start. Starting at 2, the first tick leaves 1 and the second, about 2
    // s after scheduling, reaches 0.
    private int autoTime = 2;

    // Runs on the Timer's own thread, so it only counts down and sends message 4 to myHandler,
    // which does the view work.
    private class MyAtuoTimerTask extends TimerTask {
        @Override
        public void run() {
            autoTime--;
            // The equality test sends message 4 once; the handler then calls closeAutoTimer, which
            // cancels this task and resets the count to 2.
            if (autoTime == 0) {
                Message msg = new Message();
                msg.what = 4;
                myHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detection;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // The presenter receives the step, heart and sleep beans built by mPerformerListener.
    @Override
    public BasePresenter initPresenter() {
        return ZhbraceletDataPresenter.newInstance();
    }


    // Upload results and network errors are not shown on this screen; this and the four upload
    // callbacks below are left empty.
    @Override
    public void showNetworkError(String msg) {

    }

    @Override
    public void uploadZhbraceletStepNumSuccess() {

    }

    @Override
    public void uploadZhbraceletHeartSuccess() {

    }

    @Override
    public void uploadZhbraceletSleepSuccess() {

    }

    @Override
    public void uploadZhbraceletBloodSuccess() {

    }

    // Cancels and nulls both the task and the timer so startAutoTimer builds new ones, and resets
    // autoTime to 2 for the next countdown. A cancelled java.util.Timer cannot schedule again, so
    // it must be replaced rather than reused.
    private void closeAutoTimer() {
        if (this.taskAuto != null) {
            this.taskAuto.cancel();
            this.taskAuto = null;
        }
        if (this.timerAuto != null) {
            this.timerAuto.cancel();
            this.timerAuto = null;
        }
        this.autoTime = 2;
    }

    // Handles the title bar and panel buttons; detection and settings both re-check the live
    // connection before opening a screen.
    @OnClick({R.id.back, R.id.connect, R.id.start_detecting_ecg, R.id.title_right, R.id.start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The back area is labelled change device and opens ChoiceDeviceActivity with
                // isFrom set to 1.
                Bundle bundle = new Bundle();
                bundle.putInt("isFrom", 1);
                startNewActivity(ChoiceDeviceActivity.class, bundle);
                break;
            case R.id.connect:
                // Any automatic scan is stopped before the device list opens; the picked device
                // returns through onActivityResult with request code 10002.
                if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 2) {
                    YCBTClient.stopScanBle();
                } else if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 3) {
                    mScanDevice.stopSCan();
                    mScanDevice.removeScannerListener(mScannerListener);
                }
                startActivityForResult(new Intent(getActivity(), BleDeviceListActivity.class), 10002);
                break;
            case R.id.start_detecting_ecg:
                // Opens DetectionActivity only while connected; otherwise it shows a toast and
                // calls updataUI(false), which may start a reconnect scan.
                if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 2) {
                    if (YCBTClient.connectState() == 10) {
                        startNewActivity(DetectionActivity.class);
                    } else {
                        ToastUtils.showToast(ResourcesUtils.getString(R.string.ble_is_closed));
                        updataUI(false);
                    }

                } else if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 3) {
                    if (mBleService.getBleConnectState()) {
                        startNewActivity(DetectionActivity.class);
                    } else {
                        ToastUtils.showToast(ResourcesUtils.getString(R.string.ble_is_closed));
                        updataUI(false);
                    }
                }
                break;
            case R.id.title_right:
                // The settings screen differs by device choice; for choice 3 the service is read
                // from ZhbraceletApplication directly rather than from mBleService.
                if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 2) {
                    if (YCBTClient.connectState() == 10) {
                        startNewActivity(SettingRingHandActivity.class);
                    } else {
                        ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                    }
                } else if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 3) {
                    if (ZhbraceletApplication.getZhBraceletService().getBleConnectState()) {
                        startNewActivity(SettingZhbraceletActivity.class);
                    } else {
                        ToastUtils.showToast(ResourcesUtils.getString(R.string.connect_device_first));
                    }

                }
                break;
        }
    }

    // Posts one ECG record to the report API. On a 200 reply it sets the record's status to 3 and
    // stores the server's view URL, file path and record id, and when isStartResult is true it
    // also opens ReportResultActivity. A 401 reply sends the same record to autoLogin, which calls
    // this method again after a successful login.
    private void startUploadRecord(EcgRecord record, boolean isStartResult) {
        // canUpload ends the call early for a null record, one already marked uploaded, or one
        // without a device serial.
        if (!canUpload(record)) {
            return;
        }
        try {
            // A new RxManager is made for each upload and registers only this request's
            // subscription.
            RxManager rxManager = new RxManager();
            rxManager.register(RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                    .uploadEcgReport(SharPreferenceUtils.getLoginUserId(KyAiApplication.getContext()),
                            "" + record.getLead_name(),
                            "" + record.getLead_data(),
                            "" + record.getScale_value(),
                            "" + record.getDeviceSn(),
                            "11",
                            "" + record.getSamplingRate(),
                            record.getHeart_beat())
                    .compose(RxHelper.rxSchedulerHelper())
                    .subscribe(new MyConsumer(KyAiApplication.getContext(), 1, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object result) {
                            // The result is turned back into JSON to read it as a BaseBean, and
                            // bean.data is read the same way as an EcgReportUploadBean.
                            Gson gson = new Gson();
                            BaseBean bean = gson.fromJson(gson.toJson(result), BaseBean.class);
                            if (bean.code == 200) {
                                EcgReportUploadBean reportBean = gson.fromJson(gson.toJson(bean.data), EcgReportUploadBean.class);
                                record.setViewUrl(reportBean.getViewUrl());
                                record.setFileUrl(reportBean.getFile_path());
                                record.setServerRecordId(reportBean.getRecord_id());
                                // Status 3 is the value canUpload checks to refuse a second upload
                                // of the same record.
                                record.setRecordStatus(3);
                                DetectionFragment.this.hideWaitDialog();
                                // The result screen receives the updated record itself, with
                                // isFrom set to 1.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isStartResult) {
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("record", record);
                                            bundle.putInt("isFrom", 1);
                                            DetectionFragment.this.startNewActivity(ReportResultActivity.class, bundle);
                                        }
                                    }
                                });
                                LogUtils.i("记录上传成功！");
                            } else if (bean.code == 401) {
                                autoLogin(record, isStartResult);
                            } else {
                                // Any other code is only logged; the record keeps its status, so a
                                // later call can upload it again.
                                LogUtils.i("记录上传失败！\n" + bean.msg);
                            }
                        }

                        // Error callbacks here and in the error consumer do nothing, so a failed
                        // request leaves the record as it was.
                        @Override
                        public void acceptError(String msg) {

                        }
                    }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object result) {

                        }

                        @Override
                        public void acceptError(String msg) {

                        }
                    })));
        } catch (Exception e) {
            LogUtils.e("记录上传失败！\n" + e);
        }

    }

    // Returns true only for a non-null record whose status is not 3 and whose device serial is not
    // empty. A missing serial also sets the status to -1, which the log text calls deleting the
    // report.
    private boolean canUpload(EcgRecord record) {
        if (record == null) {
            LogUtils.e("record = null,取消上传");
            return false;
        }
        if (record.getRecordStatus() == 3) {
            LogUtils.e("报告id：" + record.getRecordUuid() + "已经上传过，无需上传");
            return false;
        }
        if (TextUtils.isEmpty(record.getDeviceSn())) {
            record.setRecordStatus(-1);
            LogUtils.e("设备sn码为空，删除 报告id为：" + record.getRecordUuid() + "的报告。");
            return false;
        }
        return true;
    }

    // Logs in again with the stored user id and access token. Only a 200 reply calls
    // startUploadRecord with the same record and flag; other replies and errors drop the upload.
    private void autoLogin(EcgRecord record, boolean isStartResult) {
        RxManager rxManager = new RxManager();
        rxManager.register(RetrofitCreateHelper.createApi(LoginApi.class, UrlApi.APP_HOST_NAME)
                .setAutoLoginIn(SharPreferenceUtils.getLoginUserId(KyAiApplication.getContext()),
                        SharPreferenceUtils.getLoginAccessToken(KyAiApplication.getContext()))
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new MyConsumer(KyAiApplication.getContext(), 1, new HttpAcceptBack() {
                    @Override
                    public void acceptSuccess(Object result) {
                        Gson gson = new Gson();
                        String detailsData = gson.toJson(result);
                        BaseBean bean = gson.fromJson(detailsData, BaseBean.class);
                        if (bean.code == 200) {
                            startUploadRecord(record, isStartResult);
                        }
                    }

                    @Override
                    public void acceptError(String msg) {
                    }
                }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                    @Override
                    public void acceptSuccess(Object result) {

                    }

                    @Override
                    public void acceptError(String msg) {

                    }
                })));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Records whether Bluetooth or GPS is still off, so the next initShowData knows whether to
        // skip the reconnect.
        LocationManager lm = (LocationManager) KyAiApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
        // If enable() returns true when called here, Bluetooth counts as on for this check.
        if ((BluetoothAdapter.getDefaultAdapter().isEnabled() || BluetoothAdapter.getDefaultAdapter().enable())
                && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            isBackBle = false;
        } else {
            isBackBle = true;
        }
        // 10002 is the request code used when opening BleDeviceListActivity, and result code 10003
        // is the one read for a device in the device extra.
        if (requestCode == 10002 && resultCode == 10003) {
            if (data != null) {
                // For choice 2 the extra holds a ScanDeviceBean as JSON; for choice 3 it holds a
                // parcelable BluetoothDevice.
                if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 2) {
                    if (data.getStringExtra("device") != null && data.getStringExtra("device").length() > 0) {
                        Gson gson = new Gson();
                        scanDeviceBean = gson.fromJson(data.getStringExtra("device"), ScanDeviceBean.class);
                        if (scanDeviceBean != null && scanDeviceBean.getDeviceMac() != null && scanDeviceBean.getDeviceMac().length() > 0) {
                            // No connect attempt is made if YCBTClient already reports state 10.
                            if (YCBTClient.connectState() != 10) {
                                YCBTClient.connectBle(scanDeviceBean.getDeviceMac(), new BleConnectResponse() {
                                    @Override
                                    public void onConnectResponse(int i) {//0为连接成功 1为失败
                                        LogUtils.e("connectBle code " + i);
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        if (i == 0) {
                                            // Unlike the scan path in chechBleStatus, the whole
                                            // success block here runs on the UI thread, including
                                            // the name label and the saved settings.
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!isFistDisConnect) {
                                                        isFistDisConnect = true;
                                                        isFitstConnect = true;
                                                    }
                                                    SharPreferenceUtils.setBluetoothSn(getActivity(), scanDeviceBean.getDeviceName());
                                                    LogUtils.e("设备sn：" + SharPreferenceUtils.getBluetoothSn(getActivity()));
                                                    deviceName.setText(scanDeviceBean.getDeviceName());
                                                    if (scanDeviceBean != null) {
                                                        SharPreferenceUtils.setBluetoothMac(getActivity(), scanDeviceBean.getDeviceMac());
                                                        SharPreferenceUtils.setBluetoothName(getActivity(), scanDeviceBean.getDeviceName());
                                                        scanDeviceBean = null;
                                                    }
                                                    updataUI(true);
                                                }
                                            });
                                        } else if (i == 1) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.showToast(ResourcesUtils.getString(R.string.ble_is_closed));
                                                    isFistDisConnect = false;
                                                    deviceName.setText("");
                                                    updataUI(false);
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        }
                    }
                } else if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 3) {
                    // Choice 3 connects only when the service is not connected and the picked
                    // device has an address.
                    bluetoothDevice = data.getParcelableExtra("device");
                    if (!mBleService.getBleConnectState()) {
                        if (bluetoothDevice != null && bluetoothDevice.getAddress() != null && bluetoothDevice.getAddress().length() > 0) {
                            // When DeviceIsBand is true, a picked address equal to the saved MAC
                            // is simply reconnected. Any other address unbinds the current device,
                            // binds the picked one wrapped in a BleDeviceWrapper, connects and
                            // sets the user-calibration flag.
                            if (Boolean.valueOf(ZhBraceletUtils.DeviceIsBand(getActivity()))) {
                                if (bluetoothDevice.getAddress().equals(SharPreferenceUtils.getBluetoothMac(getActivity()))) {
                                    mBleService.tryConnectDevice();
                                } else {
                                    mBleService.UnBindDevice();
                                    BleDeviceWrapper mDevice = new BleDeviceWrapper();
                                    mDevice.setDeviceName(bluetoothDevice.getName());
                                    mDevice.setDeviceAddress(bluetoothDevice.getAddress());
                                    mDevice.setDevice(bluetoothDevice);
                                    mBleService.BindDevice(mDevice);
                                    mBleService.tryConnectDevice();
                                    SharPreferenceUtils.setUserCalibration(getActivity(), true);
                                }
                            } else {
                                // When DeviceIsBand is false, the picked device is bound first,
                                // and tryConnectDevice runs only if DeviceIsBand reports true
                                // after that binding.
                                SharPreferenceUtils.setUserCalibration(getActivity(), true);
                                BleDeviceWrapper mDevice = new BleDeviceWrapper();
                                mDevice.setDeviceName(bluetoothDevice.getName());
                                mDevice.setDeviceAddress(bluetoothDevice.getAddress());
                                mDevice.setDevice(bluetoothDevice);
                                mBleService.BindDevice(mDevice);
                                if (Boolean.valueOf(ZhBraceletUtils.DeviceIsBand(getActivity()))) {
                                    mBleService.tryConnectDevice();
                                }
                            }

                        }
                    }
                }

            }
        }

    }

    // Connection events from the ZhBracelet service, registered in initDetection; none of the
    // three handlers is guaranteed to run on the UI thread, so view changes are posted.
    private ConnectorListener mConnectorListener = new ConnectorListener() {
        @Override
        public void onConnect() {
            // Same first-success flag handling as the YCBTClient connect callbacks.
            if (!isFistDisConnect) {
                isFistDisConnect = true;
                isFitstConnect = true;
            }
            // When bluetoothDevice is null, the saved name, address and serial are left unchanged
            // and only the device setup below runs.
            if (bluetoothDevice != null) {
                SharPreferenceUtils.setBluetoothSn(getActivity(), bluetoothDevice.getName());
                LogUtils.e("设备sn：  已经连接" + SharPreferenceUtils.getBluetoothSn(getActivity()));
                // The name is copied to a final local before bluetoothDevice is cleared, because
                // the posted runnable runs later.
                final String name = bluetoothDevice.getName();
                deviceName.post(new Runnable() {
                    @Override
                    public void run() {
                        deviceName.setText(name);
                    }
                });
                SharPreferenceUtils.setBluetoothMac(getActivity(), bluetoothDevice.getAddress());
                SharPreferenceUtils.setBluetoothName(getActivity(), bluetoothDevice.getName());
                bluetoothDevice = null;
            }
            //初始化设备时间等参数信息
            initZhbraceletData();
            mBleService.syncTime();
            // AppManager is asked to finish ChoiceDeviceActivity as part of a successful
            // connection.
            AppManager.getAppManager().finishActivity(ChoiceDeviceActivity.class);
            Message msg = new Message();
            msg.what = 1;
            myHandler.sendMessage(msg);
        }

        @Override
        public void onDisconnect() {
            // Clears the flag so the next success sets both flags again; the posted
            // updataUI(false) then starts a reconnect scan while a serial is saved.
            ToastUtils.showToast(ResourcesUtils.getString(R.string.ble_is_closed));
            LogUtils.e(ResourcesUtils.getString(R.string.ble_is_closed));
            isFistDisConnect = false;
            // Posting to a view runs the name and layout update on the UI thread.
            connectedView.post(new Runnable() {
                @Override
                public void run() {
                    deviceName.setText("");
                    updataUI(false);

                }
            });
        }

        @Override
        public void onConnectFailed() {
            // Handled the same way as a disconnect: toast, cleared flag, empty name and the
            // not-connected panel.
            ToastUtils.showToast(ResourcesUtils.getString(R.string.ble_is_closed));
            LogUtils.e(ResourcesUtils.getString(R.string.ble_is_closed));
            isFistDisConnect = false;
            connectedView.post(new Runnable() {
                @Override
                public void run() {
                    deviceName.setText("");
                    updataUI(false);

                }
            });
        }
    };

    // Data synced from the band, registered on the service in initDetection. Each handler tags its
    // bean with the login user id and the saved serial before passing it to the presenter.
    private SimplePerformerListener mPerformerListener = new SimplePerformerListener() {
        //获取计步
        @Override
        public void onResponseMotionInfo(MotionInfo motionInfo) {
            LogUtils.i("同步数据" + new Gson().toJson(motionInfo));
            StepNumberZhBraceletBean stepNumberZhBraceletBean = new StepNumberZhBraceletBean();
            stepNumberZhBraceletBean.setCakl(motionInfo.getMotionCalorie());
            stepNumberZhBraceletBean.setDate(motionInfo.getMotionDate());
            // Distance is multiplied by 1000 before upload; for example, 1.5 becomes 1500.0.
            stepNumberZhBraceletBean.setDes(motionInfo.getMotionDistance() * 1000.0f);
            stepNumberZhBraceletBean.setStep(motionInfo.getMotionStep());
            stepNumberZhBraceletBean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(DetectionFragment.this.getActivity()));
            stepNumberZhBraceletBean.setUser_id(SharPreferenceUtils.getLoginUserId(DetectionFragment.this.getActivity()));
            stepNumberZhBraceletBean.setStep_data(motionInfo.getMotionData());
            // Every step upload from this listener uses count type 1.
            stepNumberZhBraceletBean.setCount_type(1);
            mPresenter.uploadZhbraceletStepNum(stepNumberZhBraceletBean);
        }

        //获取睡眠
        @Override
        public void onResponseSleepInfo(SleepInfo sleepInfo) {
            LogUtils.i("同步数据" + new Gson().toJson(sleepInfo));
            // Sleep data takes a longer path: addSleepInfo rebuilds begin, end and segment times
            // before uploading.
            addSleepInfo(sleepInfo);

        }

        //获取心率
        @Override
        public void onResponsePoHeartInfo(PoHeartInfo poHeartInfo) {
            super.onResponsePoHeartInfo(poHeartInfo);
            LogUtils.i("同步数据" + new Gson().toJson(poHeartInfo));
            HeartListZhbraceleBean heartListZhbraceleBean = new HeartListZhbraceleBean();
            heartListZhbraceleBean.setUser_id(SharPreferenceUtils.getLoginUserId(DetectionFragment.this.getActivity()));
            heartListZhbraceleBean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(DetectionFragment.this.getActivity()));
            heartListZhbraceleBean.setDate(poHeartInfo.getPoHeartDate());
            heartListZhbraceleBean.setPo_heart_data(poHeartInfo.getPoHeartData());
            // Heart data is passed through as the band gives it, with its date and data fields.
            mPresenter.uploadZhbraceletHeart(heartListZhbraceleBean);

        }

        @Override
        public void onResponseOffLineInfo(OffLineEcgInfo offLineEcgInfo) {
            // Offline ECG is not uploaded; FilesUtil.writeTxt gets its date and its JSON form.
            super.onResponseOffLineInfo(offLineEcgInfo);
            LogUtils.i("离线心电数据存入手机sdk卡为txt");
            FilesUtil.writeTxt(offLineEcgInfo.getOffLineEcgDate(), new Gson().toJson(offLineEcgInfo));
        }

    };
    // Looks for the saved MAC address. On a match it stores the device for onConnect, stops
    // scanning, removes itself and connects, binding the scanned wrapper first when DeviceIsBand
    // is false.
    private ScannerListener mScannerListener = new ScannerListener() {
        @Override
        public void onScan(BleDeviceWrapper bleDeviceWrapper) {
            // Results with no wrapped BluetoothDevice are ignored, because bluetoothDevice must be
            // non-null for onConnect to save anything.
            if (bleDeviceWrapper == null || bleDeviceWrapper.getDevice() == null) {
                return;
            }
            LogUtils.e("1111111111" + bleDeviceWrapper.getDeviceName());
            String name = bleDeviceWrapper.getDeviceName();
            if (name == null || name.length() <= 0 || "NULL".equals(name) || "".equals(name)) {
                return;
            }
            if (bleDeviceWrapper.getDeviceAddress() == null || bleDeviceWrapper.getDeviceAddress().length() <= 0 ||
                    !bleDeviceWrapper.getDeviceAddress().equals(SharPreferenceUtils.getBluetoothMac(getActivity()))) {
                return;
            }
            // Set before tryConnectDevice so onConnect can save this device's name and address.
            bluetoothDevice = bleDeviceWrapper.getDevice();
            mScanDevice.stopSCan();
            mScanDevice.removeScannerListener(mScannerListener);
            // If the service is already connected, the match only stops the scan.
            if (!mBleService.getBleConnectState()) {
                if (Boolean.valueOf(ZhBraceletUtils.DeviceIsBand(getActivity()))) {
                    mBleService.tryConnectDevice();
                } else {
                    mBleService.BindDevice(bleDeviceWrapper);
                    mBleService.tryConnectDevice();
                }
            }
        }
    };

    // Built with no Looper argument, so it uses the looper of the thread that creates the
    // fragment. Message 1 comes from onConnect and message 4 from the timer task.
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    updataUI(true);
                    break;
                case 4:
                    // The countdown is stopped and reset before the click, so the timer does not
                    // fire again.
                    closeAutoTimer();
                    start.performClick();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    // Pushes stored preferences to the band: 24-hour format when the stored time equals the
    // time_24 string, a language flag that is false for English and true otherwise, the stored
    // wrist setting for setTaiWan, and a wear type that is true for the left hand.
    private void initZhbraceletData() {
        if (SharPreferenceUtils.getDefaultZhbraceletTime(getActivity()).equals(ResourcesUtils.getString(R.string.time_24))) {
            mBleService.setTimeFormat(true);
        } else {
            mBleService.setTimeFormat(false);
        }
        if (SharPreferenceUtils.getDefaultZhbraceletLanguage(getActivity()).equals(ResourcesUtils.getString(R.string.english))) {
            mBleService.setLanguagen(false);
        } else {
            mBleService.setLanguagen(true);
        }
        mBleService.setTaiWan(SharPreferenceUtils.getZhbraceletLeftTheWristToBright(getActivity()));
        if (SharPreferenceUtils.getZhbraceletWearPosition(getActivity()).equals(ResourcesUtils.getString(R.string.left_hand))) {
            mBleService.setWearType(true);
        } else {
            mBleService.setWearType(false);
        }
    }

    // Turns one SleepInfo into a SleepListBean holding a single SleepBean and uploads it. Segments
    // are read in order: type 1 sets the begin time from its first occurrence, type 5 sets the end
    // time, and types 2, 3 and 4 each add a segment that lasts until the next segment starts, with
    // counts kept for types 2 and 3.
    private void addSleepInfo(SleepInfo sleepInfo) {
        SleepListBean bean = new SleepListBean();
        bean.setUser_id(SharPreferenceUtils.getLoginUserId(DetectionFragment.this.getActivity()));
        List<SleepBean> sleepBeanList = new ArrayList<>();
        SleepBean sleepBean = new SleepBean();
        sleepBean.setUser_id(SharPreferenceUtils.getLoginUserId(DetectionFragment.this.getActivity()));
        sleepBean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(DetectionFragment.this.getActivity()));
        // Deep and light totals are multiplied by 60; for example, 95 becomes 5700.
        sleepBean.setDs_times(sleepInfo.getSleepDeepTime() * 60);
        sleepBean.setQs_times(sleepInfo.getSleepLightTime() * 60);
        List<SleepBean.MlistBean> mlistBeans = new ArrayList<>();
        String sbegin_time = "";
        String end_time = "";
        String sleepDatetamp;
        String date = "";
        int swqs = 0;
        int ds = 0;
        boolean isaddBeginTime = false;
        // With no segments, the bean is still uploaded, with zero counts, empty begin and end
        // times and an empty list.
        if (sleepInfo != null && sleepInfo.getSleepData() != null && sleepInfo.getSleepData().size() > 0) {
            sleepDatetamp = sleepInfo.getSleepDate();
            for (int i = 0; i < sleepInfo.getSleepData().size(); i++) {
                if (sleepInfo.getSleepData().get(i).getSleep_type().equals("1")) {//开始时间
                    // Only the first type-1 segment sets the begin time and the date used for
                    // later segments; later type-1 entries are ignored.
                    if (!isaddBeginTime) {
                        String beginTime = DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(i).getStartTime()));
                        // An hour of 8 or less keeps the sleep date, and a later hour moves the
                        // date back one day. For example, a start at 23:10 gives hour 23 and the
                        // day before, while 01:30 gives hour 1 and the sleep date itself.
                        if (Integer.parseInt(beginTime) <= 8) {
                            LogUtils.i("开始时间小于8");
                            date = sleepInfo.getSleepDate();
                        } else {
                            LogUtils.i("开始时间大于8");
                            date = DatetimeUtils.getBeforeDay(sleepInfo.getSleepDate());
                        }
                        LogUtils.i("开始时间：" + date);
                        // A space joins the date and time, and the appended ":00" supplies the
                        // seconds for the full date-time string.
                        sbegin_time = date + " " + sleepInfo.getSleepData().get(i).getStartTime() + ":00";
                        LogUtils.i("开始时间：" + sbegin_time);
                        isaddBeginTime = true;
                    }
                } else if (sleepInfo.getSleepData().get(i).getSleep_type().equals("5")) {//睡眠结束
                    // The end time always uses the sleep date itself, with no hour check.
                    end_time = sleepDatetamp + " " + sleepInfo.getSleepData().get(i).getStartTime() + ":00";
                    LogUtils.i("结束时间：" + end_time);
                } else if (sleepInfo.getSleepData().get(i).getSleep_type().equals("2")) { //浅睡
                    swqs++;
                    SleepBean.MlistBean mlistBean = new SleepBean.MlistBean();
                    String qsStartTime;
                    String qsendTime;
                    String time = DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(i).getStartTime()));
                    // Segment starts use the same hour split: 8 or less takes the sleep date, and
                    // later hours take the date worked out from the begin segment.
                    if (Integer.parseInt(time) <= 8) {
                        qsStartTime = sleepDatetamp + " " + sleepInfo.getSleepData().get(i).getStartTime() + ":00";
                    } else {
                        qsStartTime = date + " " + sleepInfo.getSleepData().get(i).getStartTime() + ":00";
                    }
                    // A segment ends where the next one starts; the last segment in the list gets
                    // an empty end string.
                    if (i + 1 < sleepInfo.getSleepData().size() && sleepInfo.getSleepData().get(i + 1) != null) {
                        time = DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(i + 1).getStartTime()));
                        if (Integer.parseInt(time) <= 8) {
                            qsendTime = sleepDatetamp + " " + sleepInfo.getSleepData().get(i + 1).getStartTime() + ":00";
                        } else {
                            qsendTime = date + " " + sleepInfo.getSleepData().get(i + 1).getStartTime() + ":00";
                        }
                    } else {
                        qsendTime = "";
                    }
                    // The length comes from dateSubtractSecond applied to the parsed end and start
                    // strings, then cast to int.
                    int sleepLong = (int) DatetimeUtils.dateSubtractSecond(DatetimeUtils.strToDateLong(qsendTime), DatetimeUtils.strToDateLong(qsStartTime));
                    String stime = DatetimeUtils.dateToStamp(qsStartTime);
                    // Light sleep is sent as type 2, with the start given as the stamp from
                    // dateToStamp.
                    mlistBean.setSleepType(2);
                    mlistBean.setStime(stime);
                    mlistBean.setSleepLong(sleepLong);
                    mlistBeans.add(mlistBean);
                } else if (sleepInfo.getSleepData().get(i).getSleep_type().equals("3")) { //深睡
                    ds++;
                    SleepBean.MlistBean mlistBean = new SleepBean.MlistBean();
                    String qsStartTime;
                    String qsendTime;
                    String time = DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(i).getStartTime()));
                    if (Integer.parseInt(time) <= 8) {
                        qsStartTime = sleepDatetamp + " " + sleepInfo.getSleepData().get(i).getStartTime() + ":00";
                    } else {
                        qsStartTime = date + " " + sleepInfo.getSleepData().get(i).getStartTime() + ":00";
                    }
                    if (i + 1 < sleepInfo.getSleepData().size() && sleepInfo.getSleepData().get(i + 1) != null) {
                        time = DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(i + 1).getStartTime()));
                        if (Integer.parseInt(time) <= 8) {
                            qsendTime = sleepDatetamp + " " + sleepInfo.getSleepData().get(i + 1).getStartTime() + ":00";
                        } else {
                            qsendTime = date + " " + sleepInfo.getSleepData().get(i + 1).getStartTime() + ":00";
                        }
                    } else {
                        qsendTime = "";
                    }
                    int sleepLong = (int) DatetimeUtils.dateSubtractSecond(DatetimeUtils.strToDateLong(qsendTime), DatetimeUtils.strToDateLong(qsStartTime));
                    // Deep sleep is sent as type 1; apart from that and its count, it follows the
                    // same steps as light sleep.
                    mlistBean.setSleepType(1);
                    mlistBean.setStime(DatetimeUtils.dateToStamp(qsStartTime));
                    mlistBean.setSleepLong(sleepLong);
                    mlistBeans.add(mlistBean);
                } else if (sleepInfo.getSleepData().get(i).getSleep_type().equals("4")) { //清醒
                    SleepBean.MlistBean mlistBean = new SleepBean.MlistBean();
                    String qsStartTime;
                    String qsendTime;
                    String time = DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(i).getStartTime()));
                    if (Integer.parseInt(time) <= 8) {
                        qsStartTime = sleepDatetamp + " " + sleepInfo.getSleepData().get(i).getStartTime() + ":00";
                    } else {
                        qsStartTime = date + " " + sleepInfo.getSleepData().get(i).getStartTime() + ":00";
                    }
                    if (i + 1 < sleepInfo.getSleepData().size() && sleepInfo.getSleepData().get(i + 1) != null) {
                        time = DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(i + 1).getStartTime()));
                        if (Integer.parseInt(time) <= 8) {
                            qsendTime = sleepDatetamp + " " + sleepInfo.getSleepData().get(i + 1).getStartTime() + ":00";
                        } else {
                            qsendTime = date + " " + sleepInfo.getSleepData().get(i + 1).getStartTime() + ":00";
                        }
                    } else {
                        qsendTime = "";
                    }
                    int sleepLong = (int) DatetimeUtils.dateSubtractSecond(DatetimeUtils.strToDateLong(qsendTime), DatetimeUtils.strToDateLong(qsStartTime));
                    // Awake segments are sent as type 0 and added to the list but not counted.
                    mlistBean.setSleepType(0);
                    mlistBean.setStime(DatetimeUtils.dateToStamp(qsStartTime));
                    mlistBean.setSleepLong(sleepLong);
                    mlistBeans.add(mlistBean);
                }
            }
        }
        // The counts, begin and end times and segment list are written only after the loop, so
        // each value reflects the whole night.
        sleepBean.setDs_count(ds);
        sleepBean.setQs_count(swqs);
        sleepBean.setBegin_time(sbegin_time);
        sleepBean.setEnd_time(end_time);
        sleepBean.setMlist(mlistBeans);
        sleepBeanList.add(sleepBean);
        bean.setSleepBeanList(sleepBeanList);
        // The presenter uploads the assembled bean; its success callback on this fragment is
        // empty.
        mPresenter.uploadZhbraceletSleep(bean);
    }
}
