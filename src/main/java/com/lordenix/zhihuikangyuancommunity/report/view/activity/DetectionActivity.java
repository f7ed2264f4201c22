/*
 * Runs a live ECG measurement screen for two wearable back-ends, picked by the stored device
 * choice: choice 2 drives YCBTClient, choice 3 drives the ZhBraceletService. Start shows a
 * countdown dialog, which starts the device test and the surface-view drawing thread. When the
 * countdown ends, sample recording and the one-second TimeThread begin. Samples arrive through the
 * YCBTClient real-data callback or through mPerformerListener, and both routes go through
 * drawEcgView, which plots each point and buffers it in ecgdataList. Stopping, by timer or by a
 * manual second press, posts to mHandler. The handler then builds an EcgRecord and uploads it over
 * Retrofit, retrying once after auto-login on 401 and queueing it in EcgRecordUploadTask on
 * failure.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.BloodBean;
import com.lordenix.zhihuikangyuancommunity.bean.BloodListBean;
import com.lordenix.zhihuikangyuancommunity.bean.EcgBean;
import com.lordenix.zhihuikangyuancommunity.bean.EcgDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.EcgRecord;
import com.lordenix.zhihuikangyuancommunity.bean.EcgReportUploadBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListZhbraceleBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumberZhBraceletBean;
import com.lordenix.zhihuikangyuancommunity.common.ContantParameter;
import com.lordenix.zhihuikangyuancommunity.helper.EcgRecordUploadTask;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.login.view.activity.LoginActivity;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.report.contract.ZhbraceletDataContract;
import com.lordenix.zhihuikangyuancommunity.report.presenter.ZhbraceletDataPresenter;
import com.lordenix.zhihuikangyuancommunity.utils.AppUtils;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.FilesUtil;
import com.lordenix.zhihuikangyuancommunity.utils.LogUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.lordenix.zhihuikangyuancommunity.view.CountdownDialog;
import com.lordenix.zhihuikangyuancommunity.view.EcgSurfaceView;
import com.lordenix.zhihuikangyuancommunity.view.ProgressWheel;
import com.yucheng.ycbtsdk.AITools;
import com.yucheng.ycbtsdk.Response.BleDataResponse;
import com.yucheng.ycbtsdk.Response.BleRealDataResponse;
import com.yucheng.ycbtsdk.YCBTClient;
import com.zjw.zhbraceletsdk.application.ZhbraceletApplication;
import com.zjw.zhbraceletsdk.bean.DeviceInfo;
import com.zjw.zhbraceletsdk.bean.EcgInfo;
import com.zjw.zhbraceletsdk.bean.MesureInfo;
import com.zjw.zhbraceletsdk.bean.MotionInfo;
import com.zjw.zhbraceletsdk.bean.OffLineEcgInfo;
import com.zjw.zhbraceletsdk.bean.PoHeartInfo;
import com.zjw.zhbraceletsdk.bean.SleepData;
import com.zjw.zhbraceletsdk.bean.SleepInfo;
import com.zjw.zhbraceletsdk.linstener.SimplePerformerListener;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description: 心电检测界面
 */
public class DetectionActivity extends BaseMVPCompatActivity<ZhbraceletDataContract.ZhbraceletDataPresenter> implements ZhbraceletDataContract.IZhbraceleDatatView {

    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.ecg_surface_view)
    EcgSurfaceView ecgSurfaceView;
    @BindView(R.id.bat_imageview)
    ImageView batImageview;
    @BindView(R.id.device_name)
    TextView deviceName;
    @BindView(R.id.connected_view)
    RelativeLayout connectedView;
    /**
     * Progress wheel reset at the start of each countdown and on stop; TimeThread advances it once
     * per second when methodType is non-zero.
     */
    @BindView(R.id.progressBarCollect)
    ProgressWheel progressBarCollect;

    @BindView(R.id.title_right)
    LinearLayout titleRight;
    @BindView(R.id.title_right_txt)
    TextView titleRightTxt;

    private int ecgSample = 250;
    /**
     * Record time divided by the device's base period (30 or 45), computed in startAnimation and
     * passed to the progress wheel. For example, 90 s on device choice 2 gives 3. A record time of
     * 0 (manual mode) gives 0, and the progress wheel is then never advanced.
     */
    private int methodType = 30;
    private int dangerDataSize;

    private boolean isFirst = true;//表示第一次进入该界面，需要进行自动弹出拿起设备

    /**
     * Timestamp of the last blood upload. It is assigned only in uploadZhbraceletBlood and is read
     * back as the ECG record's creation time, so for device choice 2 it keeps its initial value.
     */
    private String rtime = "";

    /**
     * Zero means no timer is running. TimeThread loops only while this is positive, so setting it
     * to 0 stops the loop at its next check. showTime starts the count at 1.
     */
    private int timeNow = 0;//用于计时
    /**
     * Gate for buffering device-choice-3 samples. It stays false during the countdown, so points
     * drawn then are not recorded; endAnimation sets it true.
     */
    private boolean isStartZhBracelet = false;
    /**
     * Same gate for device choice 2, cleared in startAnimation and set in endAnimation. The timer
     * clears it when a timed measurement ends.
     */
    private boolean isStartRindHand = false;
    /**
     * Current timer thread; stopDetection and the back key interrupt it and drop the reference.
     */
    TimeThread timeThread;
    /**
     * Peak-to-peak amplitudes that perGcdMsg gathers over 400-input windows, cleared at the start
     * of every perGcdMsg call.
     */
    private List<Integer> vpp_array = new ArrayList<>();
    /**
     * Main-thread handler used by stopDetection to run the end-of-measurement work (blood upload
     * and ECG record upload) as a separate message after the device has been told to stop.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    start.setText(ResourcesUtils.getString(R.string.start));

                    // The wait dialog stays up until addDataToEcgRecord rejects short data or the
                    // upload callbacks hide it.
                    showWaitDialog(ResourcesUtils.getString(R.string.query_load));

                    // The blood-pressure and heart values handed to the service here were last
                    // stored by onResponseEcgInfo during the measurement.
                    if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3) {
                        //守护者手环血压回调获取，将手环血压的测量结果传递到服务中
                        if (zhBraceletService.getBleConnectState()) {
                            zhBraceletService.setMeasureInfo(new MesureInfo(EcgHR, EcgSBP, EcgDBP));
                        } else {
                            ToastUtils.showToast(ResourcesUtils.getString(R.string.ble_is_closed));
                        }
                        //上传守护者手环血压数据
                        uploadZhbraceletBlood();
                    }

                    //点击结束按钮出现ProgressBar，直到心电数据结果出来
                    //上传数据
                    addDataToEcgRecord();
                    break;
            }
        }
    };

    /**
     * Record built for the most recent upload; the upload callbacks update its URLs, server id and
     * status in place.
     */
    private EcgRecord ecgRecord;
    /**
     * Count of raw AI samples processed by perGcdMsg. It decides which inputs are averaged (every
     * third) and when a 400-input amplitude window closes. Nothing in this class resets it between
     * measurements.
     */
    private int ecg_dataCnt;
    /**
     * Running extremes of the scaled output within the current 400-input window. Both start at 0
     * for the first window and are reset to 500 and -500 after each window.
     */
    private int max_val, min_val;
    /**
     * The two previous inputs used in the three-point average. They carry over across perGcdMsg
     * calls, so averaging continues across batch boundaries.
     */
    private float pre_predata, predata;
    private AITools aiTools;
    /**
     * Last heart rate as text. For device choice 2 it comes from the 0x603 callback, for device
     * choice 3 from onResponseEcgInfo. It is sent with the ECG record.
     */
    private String heartRate = "";
    /**
     * Number of points drawn since the last countdown start; startAnimation resets it.
     */
    private int num = 0;
    /**
     * 要发送到服务器的实时心电数据
     */
    private List<Float> ecgdataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the screen, then for device choice 3 redirects to calibration and closes this screen
     * if the user has not calibrated yet.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initViewLayout();//初始化界面布局
        initDataLayout();


        if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3) {
            if (!SharPreferenceUtils.getUserCalibration(getApplicationContext())) {
                ToastUtils.showToast(ResourcesUtils.getString(R.string.calibration_first));
                startNewActivity(CalibrationActivity.class);
                finish();
            }
        }
    }

    /**
     * Registers the bracelet listener for device choice 3. It removes the listener first, so
     * repeated resumes never add it twice.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3) {
            if (zhBraceletService != null) {
                if (null != mPerformerListener)
                    zhBraceletService.removeSimplePerformerListenerLis(mPerformerListener);
                zhBraceletService.addSimplePerformerListenerLis(mPerformerListener);
            }
        }
    }

    /**
     * Unregisters the listener so bracelet callbacks stop reaching this screen while it is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3) {
            if (zhBraceletService != null) {
                if (null != mPerformerListener)
                    zhBraceletService.removeSimplePerformerListenerLis(mPerformerListener);
            }

        }
    }

    /**
     * Sets up the ECG view. The sample rate given to the view (83 for choice 2, 125 for choice 3)
     * is the same rate later written into the uploaded record. The bracelet service reference is
     * fetched here only for choice 3, so elsewhere it may be null for other devices.
     */
    private void initDataLayout() {
        //初始化设备名称
        deviceName.setText(SharPreferenceUtils.getBluetoothSn(getApplicationContext()));

        ecgSurfaceView.setVisibility(View.VISIBLE);
        ecgSurfaceView.setSpeedAndGain(25, 10);

        if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 2) {
            //初始化AI设备
            ecgSurfaceView.setSample(83);
        } else if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3) {
            ecgSurfaceView.setSample(125);
            //初始化手环
            zhBraceletService = ZhbraceletApplication.getZhBraceletService();
        }

        ecgSurfaceView.setScreenDPI(AppUtils.getDisplaySize(getApplicationContext()), AppUtils.getScreenWidth(getApplicationContext()), AppUtils.getScreenHeight(getApplicationContext()));
        // The view starts idle; startThread in the countdown callback begins drawing.
        ecgSurfaceView.setRunning(false);


        connectedView.setVisibility(View.VISIBLE);
    }

    private void initViewLayout() {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));

        topTitle.setText(ResourcesUtils.getString(R.string.fragment_detection_text));
        back.setVisibility(View.VISIBLE);
        //如果是守护者就显示右上角身体计测校正入口
        if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3) {
            titleRight.setVisibility(View.VISIBLE);
            titleRightTxt.setVisibility(View.VISIBLE);
            titleRightTxt.setText(ResourcesUtils.getString(R.string.measurement_calibration));
        }
    }

    /**
     * Adds the keep-screen-on flag whenever the layout is requested, so a long measurement is not
     * interrupted by screen lock; onDestroy clears it.
     */
    @Override
    protected int getLayoutId() {
        //       保持屏幕不会锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_detection;
    }

    /**
     * Presenter whose upload methods are used for the bracelet's blood, sleep, step and heart
     * data.
     */
    @Override
    public BasePresenter initPresenter() {
        return ZhbraceletDataPresenter.newInstance();
    }

    /**
     * Back key: if a measurement is drawing, it stops the device test and timer before closing. It
     * always consumes the key and finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ecgSurfaceView.isRunning) {
                //测量过程中退出测量
                timeNow = 0;
                if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 2) {
                    stopSurFaceViewData();
                } else if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3) {
                    // For device choice 3 the timer and view thread are stopped here directly,
                    // instead of through stopDetection, so no end-of-measurement upload is posted
                    // when leaving.
                    if (timeThread != null) {
                        timeThread.interrupt();
                        timeThread = null;
                    }
                    progressBarCollect.resetCount();

                    ecgSurfaceView.stopThread();

                    //调用守护者手环测量接口，结束当前测量
                    zhBraceletService.closeMeasurement();

                }
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Click handler for the back button, the start button and the calibration entry.
     */
    @OnClick({R.id.back, R.id.start, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回页面，结束测试，步骤参考onKeyDown
            case R.id.back:
                // Ends the running device test without uploading, then closes.
                if (ecgSurfaceView.isRunning) {
                    //测量过程中退出测量
                    timeNow = 0;
                    if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 2) {
                        stopSurFaceViewData();
                    } else if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3) {
                        //调用守护者手环测量接口，结束当前测量
                        zhBraceletService.closeMeasurement();
                    }
                }
                finish();
                break;
            //开始测试，具体的测试实现在startShow
            case R.id.start:
                // Start requires login and an active device link for either device. Missing login
                // opens the login screen; a missing link shows a toast and closes this screen.
                if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 2) {
                    //安怡心电设备测试
                    if (SharPreferenceUtils.isLogin(getApplicationContext())) {
                        // YCBTClient.connectState() must equal 10 to start; any other state counts
                        // as not connected.
                        if (YCBTClient.connectState() == 10) {
                            startShow();
                        } else {
                            ToastUtils.showToast(ResourcesUtils.getString(R.string.ble_is_closed));
                            finish();
                        }
                    } else {
                        startNewActivity(LoginActivity.class);
                    }
                } else if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3 ) {
                    //守护者手环设备
                    if(SharPreferenceUtils.getUserCalibration(getApplicationContext())){
                            // Calibration is checked before login for device choice 3, so an
                            // uncalibrated user is sent to calibration even when logged out.
                            if (SharPreferenceUtils.isLogin(getApplicationContext()) ) {
                                if (zhBraceletService.getBleConnectState()) {
                                    startShow();
                                } else {
                                    ToastUtils.showToast(ResourcesUtils.getString(R.string.ble_is_closed));
                                    finish();
                                }
                            } else {
                                startNewActivity(LoginActivity.class);
                                // Also closes MainActivity, so after logging in the user does not
                                // return to a stale main screen.
                                AppManager.getAppManager().finishActivity(MainActivity.class);
                                finish();
                            }
                    }else{
                        ToastUtils.showToast(ResourcesUtils.getString(R.string.calibration_first));

                        startNewActivity(CalibrationActivity.class);
                    }




                }
                break;
            //校准功能入口（守护者手环）
            case R.id.title_right:
                // Calibration can be reopened at any time from the title bar.
                startNewActivity(CalibrationActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 进行开始计时操作
     */
    private void startShow() {

        //第一次弹出立即测量弹窗
        if (isFirst) {
            // The very first press always goes straight to the countdown, whatever the running
            // state.
            isFirst = false;
            startCountdownDialog();
        } else {
            // In timed mode, a press while measuring only shows a toast. In manual mode (record
            // time 0), the press ends the measurement, because the timer never stops it on its
            // own.
            if (ecgSurfaceView.isRunning) {
                //测量过程中点击测量
                if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 2) {
                    //如果当前是安怡的心电采集设备
                    if (SharPreferenceUtils.getRindHandRecordTime(getApplicationContext(), 30) == 0) {
                        //如果时间调成0，就是手动测量，此次检测时间结束，点击开始检测的时候，就是结束当前检测
                        timeNow = 0;
                        stopDetection();
                    } else {
                        //定时测量时候的提示
                        ToastUtils.showToast(ResourcesUtils.getString(R.string.detectioning));
                    }
                } else if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3) {
                    //如果当前是守护者手环设备
                    if (SharPreferenceUtils.getZhbraceletRecordTime(getApplicationContext(), 45) == 0) {
                        //如果时间调成0，就是手动测量，此次检测时间结束，点击开始检测的时候，就是结束当前检测
                        timeNow = 0;
                        stopDetection();
                    } else {
                        //定时测量时候的提示
                        ToastUtils.showToast(ResourcesUtils.getString(R.string.detectioning));
                    }
                }
            } else {
                //在不显示表面心电图的情况下.表示未测量，或者测量完毕了再次测量的情况，此时都需要重新启动测量
                startCountdownDialog();
            }
        }
    }

    /**
     * 心电采集过程开始时的倒计时弹窗
     */
    protected void startCountdownDialog() {
        // Countdown dialog created with the value 5. startAnimation prepares and starts the device
        // test and drawing when the countdown starts; endAnimation turns on recording and the
        // timer when it ends.
        final CountdownDialog dialog = new CountdownDialog(DetectionActivity.this, R.style.MenuDialog, 5,
                new CountdownDialog.CountdownListener() {
                    @Override
                    public void startAnimation() {
                        // timeNow is 0 at this point, so the button shows the zero time.
                        start.setText(DatetimeUtils.second2Time(timeNow));

                        progressBarCollect.resetCount();

                        // Drops samples buffered by the previous measurement, so each upload holds
                        // only one session.
                        if (ecgdataList != null && ecgdataList.size() > 0) {
                            ecgdataList.clear();
                        }
                        num = 0;

                        if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 2) {

                            //安怡的心电初始化
                            isStartRindHand = false;
                            //修改控制台中心电测量数值。
                            ContantParameter.TYPE_DETECTION_DEFAULT = 301;

                            // Shared static detection state read elsewhere is set to the start
                            // state before the device test begins.
                            ContantParameter.TYPE_DETECTION_RESULT = ContantParameter.TYPE_DETECTION_START;
                            ybClientEcgStart();

                            // With the default 30 s, methodType is 30 / 30 = 1. A stored 0 gives 0
                            // and selects manual stop.
                            int testTime = SharPreferenceUtils.getRindHandRecordTime(getApplicationContext(), 30);
                            methodType = testTime / 30;
                        } else if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3) {

                            //守护者手环的心电初始化
                            isStartZhBracelet = false;
                            // Same as above with base 45: the default 45 s gives 1, and 0 means
                            // manual.
                            int testTime = SharPreferenceUtils.getZhbraceletRecordTime(getApplicationContext(), 45);
                            methodType = testTime / 45;

                            //守护者手环
                            zhBraceletService.openMeasurement();

                        }
                        // The view starts drawing during the countdown; samples arriving now are
                        // plotted but not buffered until endAnimation.
                        ecgSurfaceView.startThread();

                    }

                    @Override
                    public void endAnimation() {
                        // Both flags are set regardless of device; drawEcgView only reads the one
                        // for the current device.
                        isStartRindHand = true;
                        isStartZhBracelet = true;
                        //计时开始
                        showTime();
                    }
                });
        // Only the countdown's own flow can dismiss it, since touching outside is disabled.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 调用设备手机，开始心电检测
     */
    private void ybClientEcgStart() {

        // Initialises the AI helper before the test starts, so the first real-data batch can be
        // handled.
        AITools.getInstance().Init();

        // Starts the YCBTClient ECG test. The first response is ignored; the real-data listener
        // feeds the screen.
        YCBTClient.appEcgTestStart(new BleDataResponse() {//开始测量回调
            @Override
            public void onDataResponse(int i, float ratio, HashMap resultMap) {
            }
        }, new BleRealDataResponse() {//实时数据回调
            @Override
            public void onRealDataResponse(int datatype, HashMap resultMap) {
                if (null != resultMap) {
                    LogUtils.e("onRealDataResponse " + datatype + " dataType " + (int) resultMap.get("dataType"));
                    // Datatype 0x605 carries a list of raw integer samples. They are downsampled
                    // by perGcdMsg and drawn one by one on the UI thread, since drawEcgView
                    // touches the view and the shared sample buffer.
                    if (datatype == 0x605) { //AI回调
                        runOnUiThread(new Runnable() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void run() {
                                List<Integer> ecgStrings = perGcdMsg((ArrayList<Integer>) resultMap.get("data"));
                                for (int k = 0; k < ecgStrings.size(); k++) {
                                    LogUtils.e("AI每点数据 " + ecgStrings.get(k));
                                    EcgDataBean ecgDatas = new EcgDataBean();
                                    ecgDatas.setEcgVal(ecgStrings.get(k));
                                    drawEcgView(ecgDatas);
                                }
                            }
                        });
                    } else if (datatype == 0x6F0) { //HRV数据
                        LogUtils.e("HRV: " + (float) resultMap.get("data"));
                    } else if (datatype == 0x6F1) { //RR数据
                        LogUtils.e("RR invo " + (float) resultMap.get("data"));
                    } else if (datatype == 0x603) { //血压和心率回调
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // Only the heart value is kept, in heartRate for the upload; the
                                // blood-pressure values read here are not stored.
                                int heart = (int) resultMap.get("heartValue");

                                heartRate = heart + "";

                                LogUtils.e("AI心率 " + heartRate);

                                int bloodDBP = (int) resultMap.get("bloodDBP");
                                int bloodSBP = (int) resultMap.get("bloodSBP");
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * 测量过程计时显示
     */
    public class TimeThread extends Thread {
        /**
         * Ticks once per second while timeNow is positive. In timed mode each tick either stops
         * the measurement, once timeNow exceeds the record time, or posts a display and progress
         * update that also increments timeNow. In manual mode nothing is posted and the loop just
         * sleeps until stopDetection sets timeNow to 0.
         */
        @Override
        public void run() {
            while (timeNow > 0) {
                try {
                    // An interrupt only cuts the sleep short; the loop then ends because the
                    // interrupter has already set timeNow to 0.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 2) {
                    if (SharPreferenceUtils.getRindHandRecordTime(getApplicationContext(), 30) != 0) {
                        // Worked case with a record time of 30: showTime sets 1, and ticks 1 to 30
                        // display 1..30 and raise it to 31. On the next tick 31 > 30, so
                        // stopDetection runs, about 31 s after the countdown.
                        if (timeNow > SharPreferenceUtils.getRindHandRecordTime(getApplicationContext(), 30)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Zeroing timeNow first ends this loop, and the recording flag
                                    // is cleared so no more samples are buffered.
                                    timeNow = 0;
                                    isStartRindHand = false;
                                    stopDetection();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    // Re-checked on the UI thread because a stop may have zeroed
                                    // timeNow between the post and this run.
                                    if (timeNow > 0) {
                                        String newTime = DatetimeUtils.second2Time(timeNow);
                                        start.setText(newTime); // 显示时间

                                        if (methodType != 0) {
                                            progressBarCollect.incrementProgress(timeNow, SharPreferenceUtils.getChoiceDevice(getApplicationContext()), methodType, true);
                                        }
                                        // The increment runs on the UI thread, so the worker sees
                                        // the new value on its next tick.
                                        timeNow++;
                                    }
                                }
                            });
                        }
                    }
                } else if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3) {
                    if (SharPreferenceUtils.getZhbraceletRecordTime(getApplicationContext(), 45) != 0) {
                        // Same stop rule with the device-choice-3 record time; with the default 45
                        // the measurement stops on the tick where timeNow reaches 46.
                        if (timeNow > SharPreferenceUtils.getZhbraceletRecordTime(getApplicationContext(), 45)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    timeNow = 0;
                                    isStartZhBracelet = false;
                                    stopDetection();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    // Same guard as the device-choice-2 branch against a stop that
                                    // arrived after posting.
                                    if (timeNow > 0) {
                                        String newTime = DatetimeUtils.second2Time(timeNow);
                                        start.setText(newTime); // 显示时间

                                        if (methodType != 0) {
                                            progressBarCollect.incrementProgress(timeNow, SharPreferenceUtils.getChoiceDevice(getApplicationContext()), methodType, true);
                                        }
                                        // Advancing timeNow past 15 also enables buffering in
                                        // drawEcgView for device choice 3.
                                        timeNow++;
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns one batch of raw AI integers into drawable values: only every third input (by the
     * running ecg_dataCnt) produces an output. Each output is the mean of that input and the two
     * previous ones, scaled by 0.007 and clamped to ±400. It also records peak-to-peak amplitudes
     * per 400 inputs.
     */
    public List<Integer> perGcdMsg(List<Integer> ecgAidata) {
        List<Integer> ecg_dataList = new ArrayList<>();
        if (ecg_dataList.size() > 0) {
            ecg_dataList.clear();
        }

        // The amplitude list only keeps windows completed in the current batch.
        if (vpp_array != null && vpp_array.size() > 0) {
            vpp_array.clear();
        }

        int n = ecgAidata.size();
        for (int i = 0; i < n; ++i) {
            int new_val = ecgAidata.get(i);

            // 每三个点取一次平均值并缩放
            if (ecg_dataCnt % 3 == 0) {
                // Example: with the input and both previous values at 30000, the mean is 30000,
                // and 30000 × 0.007 gives 210.
                int hex_val = (int) (((new_val + pre_predata + predata) / 3) * 0.007);

                // Clamping keeps every output within -400..400, whatever the input size.
                if (hex_val > 400)
                    hex_val = 400;
                if (hex_val < -400) {
                    hex_val = -400;
                }
                ecg_dataList.add(hex_val);

                if (hex_val > max_val) {
                    max_val = hex_val;
                } else if (hex_val < min_val) {
                    min_val = hex_val;
                }
                // The scaled value, not the raw one, becomes part of the history for the next
                // averages.
                new_val = hex_val;
            }
            pre_predata = predata;
            predata = new_val;
            ecg_dataCnt++;

            // Every 400 inputs (about 133 outputs) the window's max minus min is stored if
            // positive. The extremes are then reset so the next window's first output replaces
            // them.
            if (ecg_dataCnt % 400 == 0) {
                int vpp = max_val - min_val;
                if (vpp > 0) {
                    vpp_array.add(vpp);
                }
                min_val = 500;
                max_val = -500;
            }

        }
        return ecg_dataList;

    }


    /**
     * 计时方法
     */
    private void showTime() {
        // Starts a new timer thread with timeNow at 1, which satisfies the thread's loop
        // condition. Any previous thread reference is simply replaced.
        if (timeThread != null) {
            timeThread = null;
        }
        timeThread = new TimeThread();
        timeNow = 0;
        timeNow = timeNow + 1;
        timeThread.start();
    }

    /**
     * 停止测试心电，结束界面倒计时，设置好界面元素
     */
    private void stopDetection() {
        // Stops the timer, progress and drawing, ends the device test for the current device, and
        // then posts message 0. The handler builds and uploads the record from the buffered
        // samples.
        timeNow = 0;
        if (timeThread != null) {
            timeThread.interrupt();
            timeThread = null;
        }

        progressBarCollect.resetCount();

        ecgSurfaceView.stopThread();

        //SDK用户可结束当次测试
        if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 2) {
            stopSurFaceViewData();//结束YC设备设备
        } else if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3) {

            //调用守护者手环测量接口，结束当前测量
            if (zhBraceletService != null) {
                zhBraceletService.closeMeasurement();
            }
        }

        // The upload runs in a later handler pass rather than inline, after the stop calls have
        // returned.
        Message message = new Message();
        message.what = 0;
        mHandler.sendMessage(message);

    }

    /**
     * Marks the shared detection state as closed and ends the YCBTClient ECG test, ignoring its
     * response.
     */
    private void stopSurFaceViewData() {
        ContantParameter.TYPE_DETECTION_DEFAULT = 301;
        ContantParameter.TYPE_DETECTION_RESULT = ContantParameter.TYPE_DETECTION_CLOSE;

        YCBTClient.appEcgTestEnd(new BleDataResponse() {
            @Override
            public void onDataResponse(int i, float ratio, HashMap resultMap) {
            }
        });//调用安怡手环结束测量接口
    }

    /**
     * 上传守护者手环血压数据
     */

    private void uploadZhbraceletBlood() {
        // Wraps the last bracelet blood reading in a one-entry list for the presenter.
        BloodListBean bloodListBean = new BloodListBean();
        bloodListBean.setUser_id(SharPreferenceUtils.getLoginUserId(getApplicationContext()));

        List<BloodBean> bloodListBeans = new ArrayList<>();
        BloodBean bloodBean = new BloodBean();
        bloodBean.setDBP(EcgSBP);
        bloodBean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getApplicationContext()));
        bloodBean.setSBP(EcgDBP);
        bloodBean.setUser_id(SharPreferenceUtils.getLoginUserId(getApplicationContext()));

        // This timestamp is also reused as the ECG record's creation time in addDataToEcgRecord.
        rtime = DatetimeUtils.currentTimeFormat();
        bloodBean.setRtime(rtime);

        bloodListBeans.add(bloodBean);
        bloodListBean.setBloodBeanList(bloodListBeans);

        mPresenter.uploadZhbraceletBlood(bloodListBean);
    }

    /**
     * 守护者手环睡眠上传(字段解析)
     */


    private void addSleepInfo(SleepInfo sleepInfo) {
        // Converts a bracelet sleep report into the upload bean. Deep and light totals are
        // multiplied by 60. Type "1" sets the start, type "5" the end, and types "2", "3" and "4"
        // each add a segment whose length runs until the next segment's start.
        SleepListBean list = new SleepListBean();
        list.setUser_id(SharPreferenceUtils.getLoginUserId(getApplicationContext()));

        List<SleepBean> strings = new ArrayList<>();
        SleepBean sleepBean = new SleepBean();
        sleepBean.setUser_id(SharPreferenceUtils.getLoginUserId(getApplicationContext()));
        sleepBean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getApplicationContext()));
        sleepBean.setDs_times(sleepInfo.getSleepDeepTime() * 60);
        sleepBean.setQs_times(sleepInfo.getSleepLightTime() * 60);

        List<SleepBean.MlistBean> mlistBeans = new ArrayList<>();
        int deepsleep_count = 0;
        int lightsleep_count = 0;
        String begin_time = "";
        String end_time = "";
        if (sleepInfo != null) {
            if (sleepInfo.getSleepData() != null && sleepInfo.getSleepData().size() > 0) {
                String sleepDate = sleepInfo.getSleepDate();
                String currentDate = "";
                boolean isFirstTime = false;
                for (int r = 0; r < sleepInfo.getSleepData().size(); r++) {
                    // Only the first type "1" entry fixes the base date. With sleep date D and a
                    // start of 23:10, the hour is 23 > 8, so the base date is the day before D and
                    // begin_time becomes that day plus " 23:10:00".
                    if (sleepInfo.getSleepData().get(r).getSleep_type().equals("1")) {
                        if (!isFirstTime) {
                            isFirstTime = true;
                            if (Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(r).getStartTime()))) <= 8) {
                                currentDate = sleepInfo.getSleepDate();
                            } else {
                                currentDate = DatetimeUtils.getBeforeDay(sleepInfo.getSleepDate());

                            }
                            begin_time = currentDate + " " + sleepInfo.getSleepData().get(r).getStartTime() + ":00";

                        }
                    } else if (sleepInfo.getSleepData().get(r).getSleep_type().equals("5")) {

                        // The end time always uses the report's own sleep date, with no
                        // before-midnight adjustment.
                        end_time = sleepDate + " " + sleepInfo.getSleepData().get(r).getStartTime() + ":00";

                    } else if (sleepInfo.getSleepData().get(r).getSleep_type().equals("2")) {
                        // Segment times of hour 8 or earlier take the sleep date, later ones take
                        // the base date from the type "1" entry. So 01:30 is placed on D and 23:40
                        // on the day before D.
                        lightsleep_count++;
                        SleepBean.MlistBean mlistBean = new SleepBean.MlistBean();

                        String begin = "";
                        if (Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(r).getStartTime()))) <= 8) {
                            begin = sleepDate + " " + sleepInfo.getSleepData().get(r).getStartTime() + ":00";

                        } else {
                            begin = currentDate + " " + sleepInfo.getSleepData().get(r).getStartTime() + ":00";

                        }
                        String end = "";
                        // The segment's end is the next entry's start time, converted with the
                        // same hour rule.
                        if (r + 1 < sleepInfo.getSleepData().size() && sleepInfo.getSleepData().get(r + 1) != null) {

                            if (Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(r + 1).getStartTime()))) <= 8) {
                                end = sleepDate + " " + sleepInfo.getSleepData().get(r + 1).getStartTime() + ":00";

                            } else {
                                end = currentDate + " " + sleepInfo.getSleepData().get(r + 1).getStartTime() + ":00";

                            }
                        }

                        // The segment length is the difference in seconds between end and begin.
                        long timems = DatetimeUtils.dateSubtractSecond(DatetimeUtils.strToDateLong(end), DatetimeUtils.strToDateLong(begin));

                        String time = DatetimeUtils.dateToStamp(begin);

                        // Source type "2" is sent as sleep type 2, "3" as 1 and "4" as 0.
                        mlistBean.setSleepType(2);
                        mlistBean.setStime(time);
                        mlistBean.setSleepLong((int) (timems));

                        mlistBeans.add(mlistBean);
                    } else if (sleepInfo.getSleepData().get(r).getSleep_type().equals("3")) {
                        // Type "3" segments are counted as deep sleep; type "2" segments above are
                        // counted as light sleep.
                        deepsleep_count++;
                        SleepBean.MlistBean mlistBean = new SleepBean.MlistBean();

                        String begin = "";
                        if (Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(r).getStartTime()))) <= 8) {
                            begin = sleepDate + " " + sleepInfo.getSleepData().get(r).getStartTime() + ":00";

                        } else {
                            begin = currentDate + " " + sleepInfo.getSleepData().get(r).getStartTime() + ":00";

                        }
                        String end = "";
                        if (r + 1 < sleepInfo.getSleepData().size() && sleepInfo.getSleepData().get(r + 1) != null) {

                            if (Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(r + 1).getStartTime()))) <= 8) {
                                end = sleepDate + " " + sleepInfo.getSleepData().get(r + 1).getStartTime() + ":00";

                            } else {
                                end = currentDate + " " + sleepInfo.getSleepData().get(r + 1).getStartTime() + ":00";

                            }
                        }
                        long timems = DatetimeUtils.dateSubtractSecond(DatetimeUtils.strToDateLong(end), DatetimeUtils.strToDateLong(begin));

                        mlistBean.setSleepType(1);
                        mlistBean.setStime(DatetimeUtils.dateToStamp(begin));
                        mlistBean.setSleepLong((int) (timems));

                        mlistBeans.add(mlistBean);
                    } else if (sleepInfo.getSleepData().get(r).getSleep_type().equals("4")) {
                        SleepBean.MlistBean mlistBean = new SleepBean.MlistBean();

                        String begin = "";
                        if (Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(r).getStartTime()))) <= 8) {
                            begin = sleepDate + " " + sleepInfo.getSleepData().get(r).getStartTime() + ":00";

                        } else {
                            begin = currentDate + " " + sleepInfo.getSleepData().get(r).getStartTime() + ":00";

                        }
                        String end = "";
                        if (r + 1 < sleepInfo.getSleepData().size() && sleepInfo.getSleepData().get(r + 1) != null) {

                            if (Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(r + 1).getStartTime()))) <= 8) {
                                end = sleepDate + " " + sleepInfo.getSleepData().get(r + 1).getStartTime() + ":00";

                            } else {
                                end = currentDate + " " + sleepInfo.getSleepData().get(r + 1).getStartTime() + ":00";

                            }
                        }
                        long timems = DatetimeUtils.dateSubtractSecond(DatetimeUtils.strToDateLong(end), DatetimeUtils.strToDateLong(begin));

                        // Type "4" segments are listed but not counted in either total.
                        mlistBean.setSleepType(0);
                        mlistBean.setStime(DatetimeUtils.dateToStamp(begin));
                        mlistBean.setSleepLong((int) (timems));

                        mlistBeans.add(mlistBean);
                    }
                }
            }
        }

        // The counts, bounds and segment list are set even when no segments were found, so an
        // empty report is still uploaded.
        sleepBean.setDs_count(deepsleep_count);
        sleepBean.setQs_count(lightsleep_count);
        sleepBean.setBegin_time(begin_time);
        sleepBean.setEnd_time(end_time);
        sleepBean.setMlist(mlistBeans);

        strings.add(sleepBean);
        list.setSleepBeanList(strings);

        mPresenter.uploadZhbraceletSleep(list);
    }


    @Override
    public void uploadZhbraceletSleepSuccess() {
    }

    /**
     * 上传数据到服务器，用于查看报告
     */
    private void addDataToEcgRecord() {
        // Turns the buffered samples into an EcgRecord and uploads it. It rejects sessions of 20
        // seconds or less at the device's view sample rate: 20 × 83 = 1660 points for choice 2,
        // and 20 × 125 = 2500 points for choice 3.
        if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 2) {
            // Short data hides the wait dialog and asks the user to measure again, so no spinner
            // is left behind.
            if (ecgdataList == null || ecgdataList.size() <= 0 || ecgdataList.size() <= 20 * 83) {
                hideWaitDialog();
                ToastUtils.showToast(ResourcesUtils.getString(R.string.please_check_again));
                return;
            }
        } else if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3) {
            if (ecgdataList == null || ecgdataList.size() <= 0 || ecgdataList.size() <= 20 * 125) {
                hideWaitDialog();
                ToastUtils.showToast(ResourcesUtils.getString(R.string.please_check_again));
                return;
            }
        }

        // Also guards devices other than 2 and 3, which skip the size checks above.
        if (ecgdataList == null || ecgdataList.size() <= 0 || ecgdataList.size() <= 1) {
            return;
        }
        LogUtils.e("aaaaaaaaaaa长度" + ecgdataList.size());
        // Samples are joined with commas into a JSON-style array string, e.g. 1.5, -2.0 and 3.25
        // become "[1.5,-2.0,3.25]".
        StringBuilder ecgBuilder = new StringBuilder();
        for (int f = 0; f < ecgdataList.size(); f++) {
            if (f == ecgdataList.size() - 1) {
                ecgBuilder.append(ecgdataList.get(f));
            } else {
                ecgBuilder.append(ecgdataList.get(f) + ",");
            }
        }

        ecgRecord = new EcgRecord();
        // The record id and user id are both the logged-in user id.
        ecgRecord.setRecordUuid(SharPreferenceUtils.getLoginUserId(getApplicationContext()));
        ecgRecord.setUid(SharPreferenceUtils.getLoginUserId(getApplicationContext()));
        ecgRecord.setCreateTime(DatetimeUtils.formatDate(rtime));

        //设置采样率
        if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 2) {
            ecgRecord.setSamplingRate(83);
        } else if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3) {
            ecgRecord.setSamplingRate(125);
        }

        //设置设备sn
        LogUtils.e("设备sn：" + SharPreferenceUtils.getBluetoothSn(getApplicationContext()));
        ecgRecord.setDeviceSn(SharPreferenceUtils.getBluetoothSn(getApplicationContext()));

        // Status 2 lets canUpload accept the record; a successful upload moves it to 3.
        ecgRecord.setRecordStatus(2);
        ecgRecord.setLead_name("I");
        ecgRecord.setLead_data("[" + ecgBuilder.toString() + "]");

        //设置比例值
        if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 2) {
            // The scale sent with the trace differs per device (70 vs 5000), matching the
            // different multipliers used when buffering in drawEcgView.
            ecgRecord.setScale_value(70);
        } else if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3) {
            ecgRecord.setScale_value(5000);
        }
        //心率这里，守护者手环的心率是从回调中获取，安怡设备的心率从ai分析结果中获取
        ecgRecord.setHeart_beat(heartRate);
        ecgRecord.setIsDebug("1");


        startUploadRecord(ecgRecord, true);
    }


    /**
     * 上传心电记录
     */
    private void startUploadRecord(final EcgRecord ecgRecord, final boolean isStartResult) {
        // Uploads one record. On a 200 reply the record is updated with server data and, if
        // isStartResult is set, the report screen opens. A 401 triggers autoLogin, which retries
        // this method. Any other code or a transport error puts the record into
        // EcgRecordUploadTask.
        if (!canUpload(ecgRecord)) {
            return;
        }


        try {
            //上传记录
            new RxManager().register(RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                    .uploadEcgReport(
                    SharPreferenceUtils.getLoginUserId(KyAiApplication.getContext()),
                    "" + ecgRecord.getLead_name(),
                    "" + ecgRecord.getLead_data(),
                    "" + ecgRecord.getScale_value(),
                    "" + ecgRecord.getDeviceSn(),
                    "11",
                    "" + ecgRecord.getSamplingRate(),
                    ecgRecord.getHeart_beat())
                    .compose(RxHelper.rxSchedulerHelper())
                    .subscribe(new MyConsumer<Object>(KyAiApplication.getContext(), 1, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object o) {
                            Gson gson = new Gson();
                            BaseBean baseBean = gson.fromJson(gson.toJson(o), BaseBean.class);
                            // The reply is round-tripped through Gson to read a BaseBean, then its
                            // data field is parsed the same way as EcgReportUploadBean.
                            if (baseBean.code == 200) {
                                EcgReportUploadBean ecgReportUploadBean = gson.fromJson(gson.toJson(baseBean.data), EcgReportUploadBean.class);

                                //上传成功
                                ecgRecord.setViewUrl(ecgReportUploadBean.getViewUrl());
                                ecgRecord.setFileUrl(ecgReportUploadBean.getFile_path());
                                ecgRecord.setServerRecordId(ecgReportUploadBean.getRecord_id());
                                // Status 3 makes canUpload refuse this record from now on, so it
                                // is not sent twice.
                                ecgRecord.setRecordStatus(3);
                                hideWaitDialog();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only measurement-triggered uploads open the report; the
                                        // bundle's isFrom 1 marks that origin for the result
                                        // screen.
                                        if (isStartResult) {
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("record", ecgRecord);
                                            //测量时候跳过来的
                                            bundle.putInt("isFrom", 1);//1 测量时候跳过来的； 0 历史记录

                                            startNewActivity(ReportResultActivity.class, bundle);
                                        }
                                    }
                                });

                                LogUtils.i("记录上传成功！");
                            } else if (baseBean.code == 401) {
                                // The retry after re-login reuses the same record object; its
                                // status is still 2, so canUpload accepts it again.
                                autoLogin(ecgRecord, isStartResult);
                            } else {
                                LogUtils.i("记录上传失败！\n" + baseBean.msg);
                                // Failed records go to the upload task's queue instead of being
                                // dropped.
                                EcgRecordUploadTask.getInstance().put(ecgRecord);
                                hideWaitDialog();
                            }
                        }

                        @Override
                        public void acceptError(String message) {

                        }
                    }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object o) {

                        }

                        @Override
                        public void acceptError(String message) {
                            // A network or parsing error also queues the record and clears the
                            // wait dialog.
                            EcgRecordUploadTask.getInstance().put(ecgRecord);
                            hideWaitDialog();
                        }
                    })));
        } catch (Exception e) {
            //上传失败
            LogUtils.e("记录上传失败！\n" + e);
        }
    }

    /**
     * 判断能否正常上传
     */
    private boolean canUpload(EcgRecord record) {
        // Refuses a null record, one already marked uploaded (status 3), or one without a device
        // serial. The last case marks the record -1 before refusing.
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

    /**
     * Re-authenticates with the stored user id and access token. Only on a 200 reply is the upload
     * retried, so any other outcome leaves the record unsent and the wait dialog up.
     */
    private void autoLogin(EcgRecord record, boolean isStartResult) {
        LoginApi loginApi = RetrofitCreateHelper.createApi(LoginApi.class, UrlApi.APP_HOST_NAME);
        RxManager rxManager = new RxManager();
        rxManager.register(loginApi.setAutoLoginIn(SharPreferenceUtils.getLoginUserId(KyAiApplication.getContext()), SharPreferenceUtils.getLoginAccessToken(KyAiApplication.getContext()))
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new MyConsumer<Object>(KyAiApplication.getContext(), 1, new HttpAcceptBack() {
                    @Override
                    public void acceptSuccess(Object o) {
                        Gson gsonutil = new Gson();
                        BaseBean baseBean = gsonutil.fromJson(gsonutil.toJson(o), BaseBean.class);
                        if (baseBean.code == 200) {
                            startUploadRecord(record, isStartResult);
                        }
                    }

                    @Override
                    public void acceptError(String message) {
                    }
                }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                    @Override
                    public void acceptSuccess(Object o) {

                    }

                    @Override
                    public void acceptError(String message) {

                    }
                })));
    }

    @Override
    public void showNetworkError(String message) {

    }

    /**
     * 上传守护者手环计步相关数据成功回调
     */
    @Override
    public void uploadZhbraceletStepNumSuccess() {

    }

    /**
     * 上传守护者手环心率相关数据成功回调
     */
    @Override
    public void uploadZhbraceletHeartSuccess() {

    }

    /**
     * 上传守护者手环血压成功回调
     */
    @Override
    public void uploadZhbraceletBloodSuccess() {

    }

    /**
     * Last bracelet ECG readings, written by onResponseEcgInfo and read when the measurement ends
     * to report blood pressure and heart rate.
     */
    private int EcgSBP;
    private int EcgDBP;
    private int EcgHR;
    /**
     * 守护者手环服务接口
     */
    private ZhBraceletService zhBraceletService;

    /**
     * Bracelet callbacks, registered in onResume and removed in onPause. ECG info drives the live
     * drawing, and the other callbacks forward device data to the presenter or to a file.
     */
    private SimplePerformerListener mPerformerListener = new SimplePerformerListener() {
        @Override
        public void onResponseEcgInfo(EcgInfo measureInfo) {
            // These values are overwritten on every ECG callback, so the stop handler uses the
            // latest reading.
            EcgHR = measureInfo.getEcgHR();
            EcgSBP = measureInfo.getEcgSBP();
            EcgDBP = measureInfo.getEcgDBP();

            LogUtils.i("血压数据：" + "EcgSBP(高压):" + measureInfo.getEcgSBP() + ",EcgDBP(低压):" + measureInfo.getEcgDBP() + ",心率EcgBeanHR:" + EcgHR);

            List<Double> ecgInfoEcgData = measureInfo.getEcgData();

            heartRate = EcgHR + "";

            //心电画板实时绘制
            for (int i = 0; i < ecgInfoEcgData.size(); i++) {
                EcgDataBean liveEcgDataBean = new EcgDataBean();
                // Each sample is converted through EcgBean and sign-inverted before being drawn
                // and possibly buffered.
                float ecgData = (float) -new EcgBean(measureInfo, ecgInfoEcgData.get(i)).getEcgBeanData();

                liveEcgDataBean.setEcgVal(ecgData);
                drawEcgView(liveEcgDataBean);
            }

        }

        @Override
        public void onResponseDeviceInfo(final DeviceInfo deviceInfo) {
            LogUtils.i("设备电量:" + deviceInfo.getDeviceBattery());

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (deviceInfo != null) {
                        // Battery thresholds: above 75 shows three bars, 51–75 two, 26–50 one, 25
                        // or less none. For example, 60 shows battery_2.
                        if (deviceInfo.getDeviceBattery() > 75) {
                            batImageview.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.battery_3));
                        } else if (deviceInfo.getDeviceBattery() > 50 && deviceInfo.getDeviceBattery() <= 75) {
                            batImageview.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.battery_2));
                        } else if (deviceInfo.getDeviceBattery() > 25 && deviceInfo.getDeviceBattery() <= 50) {
                            batImageview.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.battery_1));
                        } else {
                            batImageview.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.battery_0));
                        }
                    }
                }
            });
        }

        @Override
        public void onResponseMotionInfo(MotionInfo motionInfo) {
            LogUtils.i("运动信息步数界面");
            StepNumberZhBraceletBean stepNumberZhBraceletBean = new StepNumberZhBraceletBean();
            stepNumberZhBraceletBean.setCakl(motionInfo.getMotionCalorie());
            stepNumberZhBraceletBean.setDate(motionInfo.getMotionDate());
            // Distance is multiplied by 1000 before upload; the existing note gives the result as
            // metres.
            stepNumberZhBraceletBean.setDes(motionInfo.getMotionDistance() * 1000.0f);//米
            stepNumberZhBraceletBean.setStep(motionInfo.getMotionStep());
            stepNumberZhBraceletBean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getApplicationContext()));
            stepNumberZhBraceletBean.setUser_id(SharPreferenceUtils.getLoginUserId(getApplicationContext()));
            stepNumberZhBraceletBean.setStep_data(motionInfo.getMotionData());
            stepNumberZhBraceletBean.setCount_type(1);

            //上传守护者手环计步相关数据
            mPresenter.uploadZhbraceletStepNum(stepNumberZhBraceletBean);
        }

        @Override
        public void onResponseSleepInfo(SleepInfo sleepInfo) {
            // Each sleep report is converted and uploaded immediately.
            addSleepInfo(sleepInfo);
        }

        @Override
        public void onResponsePoHeartInfo(PoHeartInfo poHeartInfo) {
            super.onResponsePoHeartInfo(poHeartInfo);
            // Heart data is forwarded with the user and device serial attached.
            HeartListZhbraceleBean heartListZhbraceleBean = new HeartListZhbraceleBean();
            heartListZhbraceleBean.setUser_id(SharPreferenceUtils.getLoginUserId(getApplicationContext()));
            heartListZhbraceleBean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getApplicationContext()));
            heartListZhbraceleBean.setDate(poHeartInfo.getPoHeartDate());
            heartListZhbraceleBean.setPo_heart_data(poHeartInfo.getPoHeartData());

            mPresenter.uploadZhbraceletHeart(heartListZhbraceleBean);
        }

        @Override
        public void onResponseOffLineInfo(OffLineEcgInfo offLineEcgInfo) {
            super.onResponseOffLineInfo(offLineEcgInfo);
            //离线心电数据存入手机sd卡为txt
            LogUtils.i("离线心电数据存入手机sdk卡为txt");
            // Offline ECG data is saved as JSON, with the offline ECG date passed as the file name
            // argument.
            FilesUtil.writeTxt(offLineEcgInfo.getOffLineEcgDate(), new Gson().toJson(offLineEcgInfo));
        }
    };

    /**
     * Plots one sample and, while recording is on, buffers it for upload. Choice 2 draws value ×
     * 100 / 12 (e.g. 6 → 50) and buffers the raw value. Choice 3 draws value × 200 and buffers
     * value × 1000, but only once timeNow passes 15, skipping the first 15 seconds of the timed
     * run.
     */
    private void drawEcgView(EcgDataBean ecgDataBean) {
        // The counter string is built for each point but not used further.
        num++;
        String sbhn = "" + num;//数组序列数值

        float baselineMargin = 0f;
        if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 2) {
            baselineMargin = ecgDataBean.getEcgVal() * 100 / 12;
            if (isStartRindHand) {
                ecgdataList.add(ecgDataBean.getEcgVal());
            }
        } else if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3) {
            baselineMargin = ecgDataBean.getEcgVal() * 200;
            if (isStartZhBracelet) {
                if (timeNow > 15) {
                    ecgdataList.add(ecgDataBean.getEcgVal() * 1000);
                }
            }
        }

        // The view takes one point per call, wrapped in a one-element array.
        ecgSurfaceView.addEcgData0(new float[]{baselineMargin});

    }

    /**
     * Stops drawing if still running. For device choice 2 it resets the shared detection state to
     * 0 and ends the YCBTClient test, even when no test was started on this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (ecgSurfaceView.getIsRunning()) {
            ecgSurfaceView.stopThread();
        }

        ecgSurfaceView.destroyDrawingCache();

        if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 2) {
            //安怡手环测量结束调用退出，返回控制台首页
            ContantParameter.TYPE_DETECTION_DEFAULT = 0;
            ContantParameter.TYPE_DETECTION_RESULT = 0;
            YCBTClient.appEcgTestEnd(new BleDataResponse() {
                @Override
                public void onDataResponse(int i, float ratio, HashMap resultMap) {

                }
            });//调用安怡手环结束测量接口
        }


        // Removes the keep-screen-on flag added in getLayoutId.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
