/*
 * Runs a timed ECG calibration on the bracelet and shows the live trace while it runs. Pressing
 * Start (device choice 3, logged in) opens a countdown dialog. Its startAnimation callback resets
 * the run and opens measurement, and endAnimation starts TimeThread. The thread ticks once a
 * second until the stored record time is passed, then stopDetection posts message 0 to mHandler.
 * The handler saves the collected samples to a file, sends a UserCalibration built from the last
 * heart rate, and asks the user to confirm. The same listener also uploads step, sleep and heart
 * data through the presenter. timeNow is shared by the timer thread and the UI thread, and it ends
 * the loop when set to 0.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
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
import com.lordenix.zhihuikangyuancommunity.base.AppManager;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.EcgBean;
import com.lordenix.zhihuikangyuancommunity.bean.EcgDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListZhbraceleBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumberZhBraceletBean;
import com.lordenix.zhihuikangyuancommunity.login.view.activity.LoginActivity;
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
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialog;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialogAction;
import com.zjw.zhbraceletsdk.application.ZhbraceletApplication;
import com.zjw.zhbraceletsdk.bean.DeviceInfo;
import com.zjw.zhbraceletsdk.bean.EcgInfo;
import com.zjw.zhbraceletsdk.bean.MotionInfo;
import com.zjw.zhbraceletsdk.bean.OffLineEcgInfo;
import com.zjw.zhbraceletsdk.bean.PoHeartInfo;
import com.zjw.zhbraceletsdk.bean.SleepData;
import com.zjw.zhbraceletsdk.bean.SleepInfo;
import com.zjw.zhbraceletsdk.bean.UserCalibration;
import com.zjw.zhbraceletsdk.linstener.SimplePerformerListener;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：校准测量
 */
public class CalibrationMeasurementActivity extends BaseMVPCompatActivity<ZhbraceletDataContract.ZhbraceletDataPresenter> implements ZhbraceletDataContract.IZhbraceleDatatView {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.device_name)
    TextView deviceName;
    @BindView(R.id.bat_imageview)
    ImageView batImageview;
    @BindView(R.id.connected_view)
    RelativeLayout connectedView;
    @BindView(R.id.ecg_surface_view)
    EcgSurfaceView ecgSurfaceView;
    @BindView(R.id.gain)
    TextView gain;
    @BindView(R.id.progressBarCollect)
    ProgressWheel progressBarCollect;
    @BindView(R.id.ecg)
    TextView ecg;
    @BindView(R.id.start)
    TextView start;

    /**
     * The first Start press always goes straight to the countdown. Later presses first check
     * whether the drawing surface is running.
     */
    private boolean isFirst = true;
    /**
     * Replaced at each run start by record time / 45 using integer division: 45 or 60 gives 1, 90
     * gives 2, and anything under 45 gives 0, which turns off progress updates.
     */
    private int methodType = 30;
    /**
     * Elapsed seconds of the current run. TimeThread keeps looping only while this is above 0, so
     * every stop path sets it to 0.
     */
    private int timeNow = 0;
    TimeThread timeThread;
    private ZhBraceletService zhBraceletService;
    /**
     * Sign-flipped ECG samples gathered during one run. The list is cleared when a run starts and
     * joined into a comma-separated string when it stops.
     */
    private List<Double> ecgdataList = new ArrayList<>();
    /**
     * Overwritten by every ECG packet, so calibration uses the heart rate from the last packet
     * received before the stop.
     */
    private int EcgBeanHR;
    /**
     * Only what == 0 is handled, and only stopDetection sends it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    start.setText(ResourcesUtils.getString(R.string.start));
                    // At least two samples are needed, since size > 1 already implies size > 0.
                    // For samples [1.0, -2.5] the loop builds "1.0,-2.5," and the substring
                    // removes the trailing comma.
                    if (ecgdataList != null && ecgdataList.size() > 0 && ecgdataList.size() > 1) {
                        LogUtils.e("aaaaaaaaaaa长度"+ecgdataList.size());
                        String s = "";
                        for (int i = 0; i < ecgdataList.size(); i++) {
                            s = s + ecgdataList.get(i) + ",";
                        }
                        s = s.substring(0, s.length() - 1);
                        writeTxt(s);
                    }

                    // Calibration is sent only while the BLE link is up. Otherwise the user just
                    // sees a toast and nothing is stored.
                    if (zhBraceletService.getBleConnectState()) {
                        // Pairs the last ECG heart rate with the high and low blood-pressure
                        // values kept in preferences.
                        zhBraceletService.setUserCalibration(new UserCalibration(EcgBeanHR, SharPreferenceUtils.getCalibrationHightBlood(getApplicationContext()), SharPreferenceUtils.getCalibrationLowBlood(getApplicationContext())));
                        EcgDialog d = EcgDialog.build(AppManager.getAppManager().getTopActivity());
                        d.title(ResourcesUtils.getString(R.string.app_tip));
                        d.content(ResourcesUtils.getString(R.string.calibration_success));
                        d.positiveText(ResourcesUtils.getString(R.string.confirm)).negativeText(ResourcesUtils.getString(R.string.reset_calibration));
                        d.onPositive(new EcgDialog.SingleButtonCallback() {

                            @Override
                            public void onClick(EcgDialog dialog, EcgDialogAction which) {
                                // Confirming marks calibration as done in preferences, then closes
                                // both CalibrationActivity and this screen.
                                SharPreferenceUtils.setUserCalibration(getApplicationContext(), true);
                                AppManager.getAppManager().finishActivity(CalibrationActivity.class);
                                finish();
                            }
                        });
                        // The reset choice does nothing in code. The screen stays open, and since
                        // the surface was stopped, the next Start press leads back to the
                        // countdown.
                        d.onNegative(new EcgDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(EcgDialog dialog, EcgDialogAction which) {


                            }
                        });
                        d.show();

                    } else {
                        ToastUtils.showToast(ResourcesUtils.getString(R.string.ble_is_closed));
                    }
                    break;
            }
        }
    };
    private int num = 0;
    /**
     * Receives bracelet callbacks. It is registered in initDataLayout only when the service
     * exists, and removed in onDestroy.
     */
    private SimplePerformerListener mPerformerListener = new SimplePerformerListener() {
        //心电图
        @Override
        public void onResponseEcgInfo(EcgInfo ecgInfo) {
            LogUtils.i("血压数据：EcgSBP(高压):" + ecgInfo.getEcgSBP() + ",EcgDBP(低压):" + ecgInfo.getEcgDBP() + ",心率EcgBeanHR:" + EcgBeanHR);
            EcgBeanHR = ecgInfo.getEcgHR();
            // 获取原始心电包数据
            List<Double> sampleDataList = ecgInfo.getEcgData();
            EcgDataBean ecgDataBean = new EcgDataBean();
            // Each sample is wrapped in an EcgBean, negated and stored as a double. It is also
            // cast to int for drawing, so a bean value of 3.0 is stored as -3.0 and drawn as -3 *
            // 200 = -600.
            int size = sampleDataList.size();
            for (int i = 0; i < size; i++) {
                // 单个心电包数据
                EcgBean ecgBean = new EcgBean(ecgInfo, sampleDataList.get(i));
                ecgdataList.add(-ecgBean.getEcgBeanData());
                ecgDataBean.setEcgVal((int) -ecgBean.getEcgBeanData());
                drawEcgView(ecgDataBean);
            }
        }

        // 设备电量
        @Override
        public void onResponseDeviceInfo(final DeviceInfo deviceInfo) {
            LogUtils.i("设备电量:" + deviceInfo.getDeviceBattery());
            // The battery icon is chosen by thresholds: above 75 uses battery_3, 51 to 75 uses
            // battery_2, 26 to 50 uses battery_1, and 25 or below uses battery_0. For example,
            // exactly 50 shows battery_1.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (deviceInfo != null) {
                        if (deviceInfo.getDeviceBattery() > 75) {
                            batImageview.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.battery_3));
                        } else if (deviceInfo.getDeviceBattery() > 50) {
                            batImageview.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.battery_2));
                        } else if (deviceInfo.getDeviceBattery() > 25) {
                            batImageview.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.battery_1));
                        } else {
                            batImageview.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.battery_0));
                        }
                    }
                }
            });
        }

        // 运动数据
        @Override
        public void onResponseMotionInfo(final MotionInfo info) {
            LogUtils.i("运动信息步数界面");
            // Motion totals become a step record with count_type 1. Distance is multiplied by
            // 1000, so 1.2 becomes 1200.0.
            StepNumberZhBraceletBean bean = new StepNumberZhBraceletBean();
            bean.setCakl(info.getMotionCalorie());
            bean.setDate(info.getMotionDate());
            bean.setDes(info.getMotionDistance()*1000.0F);
            bean.setStep(info.getMotionStep());
            bean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getApplicationContext()));
            bean.setUser_id(SharPreferenceUtils.getLoginUserId(getApplicationContext()));
            bean.setStep_data(info.getMotionData());
            bean.setCount_type(1);
            mPresenter.uploadZhbraceletStepNum(bean);
            //上傳
        }

        // 睡眠数据
        @Override
        public void onResponseSleepInfo(final SleepInfo info) {
            //上传睡眠数据
            addSleepInfo(info);
        }

        //普通心电数据
        @Override
        public void onResponsePoHeartInfo(PoHeartInfo info) {
            super.onResponsePoHeartInfo(info);

            // Forwards the heart data list and its date, tagged with the logged-in user and the
            // bracelet serial, to the presenter for upload.
            HeartListZhbraceleBean heartbean = new HeartListZhbraceleBean();
            heartbean.setUser_id(SharPreferenceUtils.getLoginUserId(getApplicationContext()));
            heartbean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getApplicationContext()));
            heartbean.setDate(info.getPoHeartDate());
            heartbean.setPo_heart_data(info.getPoHeartData());
            mPresenter.uploadZhbraceletHeart(heartbean);
        }

        @Override
        public void onResponseOffLineInfo(OffLineEcgInfo info) {
            super.onResponseOffLineInfo(info);
            //离线数据
            LogUtils.i("离线心电数据存入手机sdk卡为txt");
            // Offline ECG records are written whole as Gson JSON through FilesUtil, with the
            // record's offline date as the first argument.
            FilesUtil.writeTxt(info.getOffLineEcgDate(), new Gson().toJson(info));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title bar is set up first. Then the surface is configured and the listener
        // registered.
        initViewLayout();
        initDataLayout();
    }

    private void initDataLayout() {
        deviceName.setText(SharPreferenceUtils.getBluetoothSn(getApplicationContext()));
        ecgSurfaceView.setVisibility(View.VISIBLE);
        // The surface is set up but left stopped. Its running flag is what the back handling and
        // startShow check, and startAnimation is what starts it.
        ecgSurfaceView.setSpeedAndGain(25d, 10);
        ecgSurfaceView.setSample(125);
        ecgSurfaceView.setScreenDPI(AppUtils.getDisplaySize(getApplicationContext()), AppUtils.getScreenWidth(getApplicationContext()), AppUtils.getScreenHeight(getApplicationContext()));
        ecgSurfaceView.setRunning(false);
        connectedView.setVisibility(View.VISIBLE);
        // The service comes from the application. If it is null, no listener is added and no
        // bracelet callbacks reach this screen.
        zhBraceletService = ZhbraceletApplication.getZhBraceletService();
        if (zhBraceletService != null) {
            zhBraceletService.addSimplePerformerListenerLis(mPerformerListener);
        }
    }

    private void initViewLayout() {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        back.setVisibility(View.VISIBLE);
        topTitle.setText(ResourcesUtils.getString(R.string.measurement_calibration));
    }

    @Override
    protected int getLayoutId() {
        //添加这个flag之后，该activity下的所有界面都已经设置了不灭屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_calibration_measurement;
    }

    @Override
    public BasePresenter initPresenter() {
        return ZhbraceletDataPresenter.newInstance();
    }

    @OnClick({R.id.back, R.id.start})
    public void onViewClicked(View view) {
        // Back stops any run in progress before finishing. Start acts only when device choice 3 is
        // saved, and sends a logged-out user to login.
        switch (view.getId()) {
            case R.id.back:
                if (ecgSurfaceView.isRunning) {
                    timeNow = 0;
                    if (timeThread != null) {
                        timeThread.interrupt();
                        timeThread = null;
                    }
                    progressBarCollect.resetCount();
                    ecgSurfaceView.stopThread();
                    zhBraceletService.closeMeasurement();
                }
                finish();
                break;
            case R.id.start:
                if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3) {
                    if (SharPreferenceUtils.isLogin(getApplicationContext())) {
                        startShow();
                    } else {
                        startNewActivity(LoginActivity.class);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * On the first press, or when the surface is stopped, the countdown starts. During a run, a
     * record time of 0 means continuous mode, so the press stops the run; with a fixed record time
     * it only shows a "measuring" toast.
     */
    private void startShow() {
        if (isFirst) {
            isFirst = false;
            //开始倒计时
            startCountdownDialog();
        } else {
            if (ecgSurfaceView.isRunning) {
                if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3) {
                    if (SharPreferenceUtils.getZhbraceletRecordTime(getApplicationContext(), 45) == 0) {//连续测量 停止测量
                        timeNow = 0;
                        stopDetection();
                    } else {//测量中
                        ToastUtils.showToast(ResourcesUtils.getString(R.string.detectioning));
                    }
                }
            } else {
                //开始倒计时
                startCountdownDialog();
            }
        }
    }


    /**
     * The dialog gets 5 and a listener. startAnimation prepares and opens the measurement, and
     * endAnimation starts the one-second timer. Outside touches can't dismiss it.
     */
    protected void startCountdownDialog() {
        //倒计时展示
        CountdownDialog dialog = new CountdownDialog(this, R.style.MenuDialog, 5, new CountdownDialog.CountdownListener() {
            @Override
            public void startAnimation() {

                int finalDefIndex = SharPreferenceUtils.getZhbraceletRecordTime(getApplicationContext(), 45);
                // timeNow is 0 here after any stop, so the label shows the zero time until the
                // timer starts.
                start.setText(DatetimeUtils.second2Time(timeNow));
                progressBarCollect.resetCount();
                if (ecgdataList != null && ecgdataList.size() > 0)
                    ecgdataList.clear();
                // Restarts the per-run count of drawn samples.
                num = 0;
                // Computed before the measurement opens, so the first timer tick already knows
                // whether to advance progress.
                methodType = finalDefIndex / 45;
                if (SharPreferenceUtils.getChoiceDevice(getApplicationContext()) == 3) {
                    zhBraceletService.openMeasurement();
                }
                ecgSurfaceView.startThread();
            }

            @Override
            public void endAnimation() {
                showTime();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * timeNow is set to 1 before start() because TimeThread leaves its loop at once when timeNow
     * is 0.
     */
    private void showTime() {

        if (timeThread != null)
            timeThread = null;

        timeThread = new TimeThread();
        timeNow = 0;
        timeNow++;
        timeThread.start();
    }

    // 显示测量时间
    public class TimeThread extends Thread {
        @Override
        public void run() {
            while (timeNow > 0) {
                try {
                    // An interrupt during sleep is caught and the loop re-checks timeNow.
                    // stopDetection zeroes it before interrupting, so the thread then exits.
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }   //1000为1秒钟

                // The record time is read again on every tick, so a changed preference affects a
                // run already in progress.
                if (SharPreferenceUtils.getZhbraceletRecordTime(getApplicationContext(), 45) != 0) {
                    if (timeNow > SharPreferenceUtils.getZhbraceletRecordTime(getApplicationContext(), 45)) {
                        //结束测量发送信息
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //停止测量
                                timeNow = 0;
                                if (zhBraceletService != null)
                                    zhBraceletService.closeMeasurement();
                                stopDetection();
                            }
                        });
                    } else {
                        //时间刷新
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The runnable runs later than it was posted, so a stop in between
                                // may already have set timeNow to 0. The check keeps it from
                                // showing or counting past the stop.
                                if (timeNow > 0) {
                                    String time = DatetimeUtils.second2Time(timeNow);
                                    start.setText(time);
                                    // Progress only advances when the record time is at least 45
                                    // seconds, because methodType is 0 otherwise.
                                    if (methodType != 0)
                                        progressBarCollect.incrementProgress(timeNow, SharPreferenceUtils.getChoiceDevice(getApplicationContext()), methodType, true);
                                    // The counter is raised here on the UI thread, not in the
                                    // timer loop, so one second is added for each refresh that
                                    // actually runs.
                                    timeNow++;
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Assumes timeThread is set, which showTime guarantees for any run started through the
     * countdown. Stopping ends with message 0 so the handler can save and calibrate.
     */
    private void stopDetection() {
        timeNow = 0;
        timeThread.interrupt();
        timeThread = null;
        progressBarCollect.resetCount();
        ecgSurfaceView.stopThread();
        Message msg = new Message();
        msg.what = 0;
        mHandler.sendMessage(msg);
    }

    public void writeTxt(final String temp) {
        // Files go in a fixed subfolder of the app's private files directory. If mkdirs fails, a
        // plain file is created at that path instead.
        File mFileParent = new File(getFilesDir(), "123321");

        if (!mFileParent.exists()) {
            if (!mFileParent.mkdirs()) {
                try {
                    mFileParent.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // Each save is named from the current time plus ".txt". Opening a FileOutputStream
            // replaces any file of the same name. Every exception is printed and ignored, so a
            // failed save doesn't block calibration.
            File mFile = new File(mFileParent, DatetimeUtils.currentTime() + ".txt");
            if (!mFile.exists()) {
                mFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(mFile);
            try {
                fos.write(temp.getBytes());
                fos.close();  //关闭文件输出流
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //绘制ecgview
    private void drawEcgView(final EcgDataBean ecgBeanData) {
        // num counts samples drawn in the current run and is reset in startAnimation.
        num++;
        String s = num + "";
        // Each sample is scaled by 200 and passed to the surface as a one-element array.
        float data_y = ecgBeanData.getEcgVal() * 200.0F;
        ecgSurfaceView.addEcgData0(new float[]{data_y});
    }

    /**
     * Builds one SleepBean from the bracelet's segment list and uploads it through the presenter.
     * Deep and light totals are multiplied by 60. Type "2" segments are counted as qs with mlist
     * type 2, type "3" as ds with type 1, type "4" become type 0 without a count, the first type
     * "1" sets begin_time, and the last type "5" sets end_time.
     */
    private void addSleepInfo(final SleepInfo info) {
        SleepListBean bean = new SleepListBean();
        bean.setUser_id(SharPreferenceUtils.getLoginUserId(getApplicationContext()));
        List<SleepBean> sleepBeanList = new ArrayList<>();
        SleepBean sleepBean = new SleepBean();
        sleepBean.setUser_id(SharPreferenceUtils.getLoginUserId(getApplicationContext()));
        sleepBean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getApplicationContext()));
        sleepBean.setDs_times(info.getSleepDeepTime() * 60);
        sleepBean.setQs_times(info.getSleepLightTime() * 60);
        List<SleepBean.MlistBean> mlist = new ArrayList<>();
        String begin_time = "";
        String end_time = "";
        int ds_count = 0;
        int qs_count = 0;
        boolean b = true;
        if (info != null && info.getSleepData() != null && info.getSleepData().size() > 0) {
            String sleep_date = info.getSleepDate();
            String ssSubtractSs = "";
            for (int i = 0; i < info.getSleepData().size(); i++) {
                if (info.getSleepData().get(i).getSleep_type().equals("1")) {
                    if (b) {
                        // A segment starting at hour 8 or earlier belongs to the sleep date, and a
                        // later one to the day before. With sleep date D, a "23:10" start is dated
                        // D minus one day and "06:30" is dated D.
                        if (Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(info.getSleepData().get(i).getStartTime()))) <= 8) {
                            ssSubtractSs = info.getSleepDate();
                        } else {
                            ssSubtractSs = DatetimeUtils.getBeforeDay(info.getSleepDate());
                        }
                        // b makes sure only the first type "1" segment sets begin_time and the
                        // base date ssSubtractSs. Segments after 8 o'clock before it get an empty
                        // date prefix.
                        begin_time = ssSubtractSs + " " + info.getSleepData().get(i).getStartTime() + ":00";
                        b = false;
                    }
                } else if (info.getSleepData().get(i).getSleep_type().equals("5")) {
                    end_time = sleep_date + " " + info.getSleepData().get(i).getStartTime() + ":00";
                } else if (info.getSleepData().get(i).getSleep_type().equals("2")) {
                    qs_count++;
                    String qsStime = "";
                    String qsEtime = "";
                    String stime = "";
                    int sleepLong = 0;
                    SleepBean.MlistBean mlistBean = new SleepBean.MlistBean();
                    if (Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(info.getSleepData().get(i).getStartTime()))) <= 8) {
                        qsStime = sleep_date + " " + info.getSleepData().get(i).getStartTime() + ":00";
                    } else {
                        qsStime = ssSubtractSs + " " + info.getSleepData().get(i).getStartTime() + ":00";
                    }
                    // A segment ends where the next one starts. The last segment gets an empty end
                    // string.
                    if (i + 1 < info.getSleepData().size()) {
                        if (Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(info.getSleepData().get(i + 1).getStartTime()))) <= 8) {
                            qsEtime = sleep_date + " " + info.getSleepData().get(i + 1).getStartTime() + ":00";
                        } else {
                            qsEtime = ssSubtractSs + " " + info.getSleepData().get(i + 1).getStartTime() + ":00";
                        }
                    } else {
                        qsEtime = "";
                    }
                    // The length in seconds comes from dateSubtractSecond applied to the end and
                    // start strings parsed as dates. The start is stored as a stamp string.
                    long qsSecond = DatetimeUtils.dateSubtractSecond(DatetimeUtils.strToDateLong(qsEtime), DatetimeUtils.strToDateLong(qsStime));
                    sleepLong = (int) qsSecond;
                    stime = DatetimeUtils.dateToStamp(qsStime);
                    mlistBean.setSleepType(2);
                    mlistBean.setStime(stime);
                    mlistBean.setSleepLong(sleepLong);
                    mlist.add(mlistBean);
                } else if (info.getSleepData().get(i).getSleep_type().equals("3")) {
                    ds_count++;
                    String qsStime = "";
                    String qsEtime = "";
                    String stime = "";
                    int sleepLong = 0;
                    SleepBean.MlistBean mlistBean = new SleepBean.MlistBean();
                    if (Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(info.getSleepData().get(i).getStartTime()))) <= 8) {
                        qsStime = sleep_date + " " + info.getSleepData().get(i).getStartTime() + ":00";
                    } else {
                        qsStime = ssSubtractSs + " " + info.getSleepData().get(i).getStartTime() + ":00";
                    }
                    if (i + 1 < info.getSleepData().size()) {
                        if (Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(info.getSleepData().get(i + 1).getStartTime()))) <= 8) {
                            qsEtime = sleep_date + " " + info.getSleepData().get(i + 1).getStartTime() + ":00";
                        } else {
                            qsEtime = ssSubtractSs + " " + info.getSleepData().get(i + 1).getStartTime() + ":00";
                        }
                    } else {
                        qsEtime = "";
                    }
                    long qsSecond = DatetimeUtils.dateSubtractSecond(DatetimeUtils.strToDateLong(qsEtime), DatetimeUtils.strToDateLong(qsStime));
                    sleepLong = (int) qsSecond;
                    stime = DatetimeUtils.dateToStamp(qsStime);
                    mlistBean.setSleepType(1);
                    mlistBean.setStime(stime);
                    mlistBean.setSleepLong(sleepLong);
                    mlist.add(mlistBean);
                } else if (info.getSleepData().get(i).getSleep_type().equals("4")) {
                    String qsStime = "";
                    String qsEtime = "";
                    String stime = "";
                    int sleepLong = 0;
                    SleepBean.MlistBean mlistBean = new SleepBean.MlistBean();
                    if (Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(info.getSleepData().get(i).getStartTime()))) <= 8) {
                        qsStime = sleep_date + " " + info.getSleepData().get(i).getStartTime() + ":00";
                    } else {
                        qsStime = ssSubtractSs + " " + info.getSleepData().get(i).getStartTime() + ":00";
                    }
                    if (i + 1 < info.getSleepData().size()) {
                        if (Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(info.getSleepData().get(i + 1).getStartTime()))) <= 8) {
                            qsEtime = sleep_date + " " + info.getSleepData().get(i + 1).getStartTime() + ":00";
                        } else {
                            qsEtime = ssSubtractSs + " " + info.getSleepData().get(i + 1).getStartTime() + ":00";
                        }
                    } else {
                        qsEtime = "";
                    }
                    long qsSecond = DatetimeUtils.dateSubtractSecond(DatetimeUtils.strToDateLong(qsEtime), DatetimeUtils.strToDateLong(qsStime));
                    sleepLong = (int) qsSecond;
                    stime = DatetimeUtils.dateToStamp(qsStime);
                    mlistBean.setSleepType(0);
                    mlistBean.setStime(stime);
                    mlistBean.setSleepLong(sleepLong);
                    mlist.add(mlistBean);
                }
            }
        }
        sleepBean.setDs_count(ds_count);
        sleepBean.setQs_count(qs_count);
        sleepBean.setBegin_time(begin_time);
        sleepBean.setEnd_time(end_time);
        sleepBean.setMlist(mlist);
        sleepBeanList.add(sleepBean);
        bean.setSleepBeanList(sleepBeanList);
        mPresenter.uploadZhbraceletSleep(bean);
    }

    /**
     * Stops drawing if a run is still active and detaches the listener so the service stops
     * calling into this closed screen. It also drops keep-screen-on.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ecgSurfaceView.getIsRunning()) {
            ecgSurfaceView.stopThread();
        }
        if (zhBraceletService != null) {
            zhBraceletService.removeSimplePerformerListenerLis(mPerformerListener);
        }
        ecgSurfaceView.destroyDrawingCache();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key does the same as the title-bar back button, stopping any run
        // first. Returning true keeps the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ecgSurfaceView.isRunning) {
                timeNow = 0;
                if (timeThread != null) {
                    timeThread.interrupt();
                    timeThread = null;
                }
                progressBarCollect.resetCount();
                ecgSurfaceView.stopThread();
                zhBraceletService.closeMeasurement();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The presenter's result callbacks don't change the UI here, so failed or successful uploads
     * show nothing on this screen.
     */
    @Override
    public void showNetworkError(String text) {

    }

    @Override
    public void uploadZhbraceletSleepSuccess() {

    }

    @Override
    public void uploadZhbraceletHeartSuccess() {

    }

    @Override
    public void uploadZhbraceletStepNumSuccess() {

    }

    @Override
    public void uploadZhbraceletBloodSuccess() {

    }
}
