package com.lordenix.zhihuikangyuancommunity.main;

import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordenix.zhihuikangyuancommunity.AppTestSupport;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.api.ReportApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand.SettingRingHandActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.zhbracelet.SettingZhbraceletActivity;
import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.bean.AnalysisData;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.EcgRecord;
import com.lordenix.zhihuikangyuancommunity.report.DataTab;
import com.lordenix.zhihuikangyuancommunity.report.model.ReportModel;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.CalibrationActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.CalibrationMeasurementActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.DetectionActivity;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialog;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.ReportResultActivity;
import com.lordenix.zhihuikangyuancommunity.view.EcgSurfaceView;
import com.lordenix.zhihuikangyuancommunity.bean.UserInfoBean;
import com.lordenix.zhihuikangyuancommunity.device.view.activity.BleDeviceListActivity;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.YcSimulatedBand;
import com.zjw.zhbraceletsdk.ZhSimulatedBand;
import com.zjw.zhbraceletsdk.bean.MotionInfo;
import com.zjw.zhbraceletsdk.bean.PoHeartInfo;
import com.zjw.zhbraceletsdk.bean.SleepData;
import com.zjw.zhbraceletsdk.bean.SleepInfo;
import com.zjw.zhbraceletsdk.application.ZhbraceletApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import kyai.server.StubServer;

/** Jobs of the Detection tab (MainActivity tab 0): connect the band, measure, calibrate, settings. */
@RunWith(RobolectricTestRunner.class)
public class DetectionJobsTest {

    public static final String MAC = "C1:22:33:44:55:66";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        YcSimulatedBand.reset();
        ZhSimulatedBand.IN_RANGE.clear();
    }


    /** Logs an account in through the server and stores the user as LoginActivity does. */
    public static UserInfoBean login(String account) throws Exception {
        UserInfoBean user = AppTestSupport.login(account);
        SharPreferenceUtils.setUser(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static MainActivity startMain(int choice) {
        SharPreferenceUtils.setChoiceDevice(RuntimeEnvironment.getApplication(), choice);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        return main;
    }

    /** Taps "connect", picks the band named in the list and hands the list's answer back. */
    static void connectThroughList(MainActivity main, String name) {
        main.findViewById(R.id.connect).performClick();
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(BleDeviceListActivity.class.getName(), listIntent.getComponent().getClassName());
        BleDeviceListActivity list = Robolectric.buildActivity(BleDeviceListActivity.class, listIntent).setup().get();
        idle(1000);
        RecyclerView recycler = list.findViewById(R.id.recyclerview);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        View chosen = null;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.device_name)).getText().toString())) {
                chosen = row;
            }
        }
        assertNotNull(name + " listed", chosen);
        chosen.performClick();
        assertTrue(list.isFinishing());
        shadowOf(main).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle(1000);
    }

    @Test
    public void c1_ringHandIsChosenFromTheListStoredAndReconnectedOnTheNextStart() throws Exception {
        login("13800000061");
        YcSimulatedBand.putInRange("E80 other", "A1:22:33:44:55:00");
        YcSimulatedBand.putInRange("E80 ring", MAC);
        MainActivity main = startMain(2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_connected_view).getVisibility());

        connectThroughList(main, "E80 ring");

        assertEquals(10, YCBTClient.connectState());
        assertEquals(MAC, SharPreferenceUtils.getBluetoothMac(main));
        assertEquals("E80 ring", SharPreferenceUtils.getBluetoothSn(main));
        assertEquals("E80 ring", ((TextView) main.findViewById(R.id.device_name)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.start_detecting_ecg_layout).getVisibility());

        // a later start finds the stored band again and connects without the list
        YCBTClient.disconnectBle();
        MainActivity again = startMain(2);
        idle(5000);
        assertEquals(10, YCBTClient.connectState());
        assertEquals(View.VISIBLE, again.findViewById(R.id.start_detecting_ecg_layout).getVisibility());
    }

    public static ZhSimulatedBand zhInRange(String name, String mac) {
        return ZhSimulatedBand.putInRange(name, mac);
    }

    @Test
    public void c1_zhbraceletIsChosenFromTheListBoundAndStored() throws Exception {
        login("13800000062");
        zhInRange("ZH other", "A1:22:33:44:55:01");
        zhInRange("ZH band", MAC);
        MainActivity main = startMain(3);
        connectThroughList(main, "ZH band");

        assertTrue(ZhbraceletApplication.getZhBraceletService().getBleConnectState());
        assertEquals(MAC, ZhbraceletApplication.getZhBraceletService().getBindDevice().getDeviceAddress());
        assertEquals(MAC, SharPreferenceUtils.getBluetoothMac(main));
        assertEquals("ZH band", SharPreferenceUtils.getBluetoothSn(main));
        assertEquals("ZH band", ((TextView) main.findViewById(R.id.device_name)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.start_detecting_ecg_layout).getVisibility());
    }

    @Test
    public void c2_storedBraceletPreferencesAreSentOnReconnect() throws Exception {
        login("13800000063");
        ZhSimulatedBand band = zhInRange("ZH band", MAC);
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        SharPreferenceUtils.setBluetoothMac(ctx, MAC);
        SharPreferenceUtils.setBluetoothSn(ctx, "ZH band");
        SharPreferenceUtils.setDefaultZhbraceletTime(ctx, ctx.getString(R.string.time_24));
        SharPreferenceUtils.setDefaultZhbraceletLanguage(ctx, ctx.getString(R.string.english));
        SharPreferenceUtils.setZhbraceletLeftTheWristToBright(ctx, true);
        SharPreferenceUtils.setZhbraceletWearPosition(ctx, ctx.getString(R.string.left_hand));

        MainActivity main = startMain(3);
        idle(2000);

        assertTrue(ZhbraceletApplication.getZhBraceletService().getBleConnectState());
        assertEquals(Boolean.TRUE, band.switches.get("setTimeFormat"));
        assertEquals(Boolean.FALSE, band.switches.get("setLanguagen"));
        assertEquals(Boolean.TRUE, band.switches.get("setTaiWan"));
        assertEquals(Boolean.TRUE, band.switches.get("setWearType"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.start_detecting_ecg_layout).getVisibility());
    }

    /** Lets real time pass (the measurement's timer thread) with the main looper's clock kept in step. */
    public static void runFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            idle(100);
            Thread.sleep(100);
        }
    }

    /** A stored band, as C1 leaves it. */
    public static void storeBand(String name) {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        SharPreferenceUtils.setBluetoothMac(ctx, MAC);
        SharPreferenceUtils.setBluetoothSn(ctx, name);
        SharPreferenceUtils.setBluetoothName(ctx, name);
    }

    /** Raw ring-hand samples of one beat each 200 samples (75 bpm at 250 Hz). */
    static void beats(List<Integer> samples, int period) {
        for (int i = 0; i < period; i++) {
            samples.add(i < 6 ? 40000 : 0);
        }
    }

    /** From the Detection tab with the stored ring-hand band: start an ECG and count down. */
    static DetectionActivity startRingHandMeasurement() {
        storeBand("E80 ring");
        YcSimulatedBand band = YcSimulatedBand.putInRange("E80 ring", MAC);
        beats(band.ecgSamples, 200);
        band.heartRate = 75;
        band.bloodSBP = 120;
        band.bloodDBP = 80;
        MainActivity main = startMain(2);
        idle(5000);
        main.findViewById(R.id.start_detecting_ecg).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DetectionActivity.class.getName(), next.getComponent().getClassName());
        DetectionActivity detection = Robolectric.buildActivity(DetectionActivity.class, next).setup().get();
        detection.findViewById(R.id.start).performClick();
        idle(6000); // the countdown
        return detection;
    }

    @Test
    public void c4_theMeasurementScreenClosesByItsBackArrow() throws Exception {
        login("13800000070");
        storeBand("Ring band");
        YcSimulatedBand.putInRange("Ring band", MAC);
        MainActivity main = startMain(2);
        DataTab.waitFor(() -> main.findViewById(R.id.start_detecting_ecg_layout).getVisibility() == View.VISIBLE, 10000);
        main.findViewById(R.id.start_detecting_ecg).performClick();
        ActivityController<DetectionActivity> screen = Robolectric.buildActivity(DetectionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        screen.get().findViewById(R.id.back).performClick();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    @Test
    public void c4_ringHandEcgIsMeasuredUploadedAfterA401AndAnalysedByTheServer() throws Exception {
        UserInfoBean user = login("13800000064");
        DetectionActivity detection = startRingHandMeasurement();
        runFor(25000);
        assertTrue(EcgSurfaceView.isRunning);
        AppTestSupport.server().expireSession(user.user_id);
        runFor(7000);
        AppTestSupport.waitFor(() -> shadowOf(detection).peekNextStartedActivity() != null, 10000);

        Intent report = shadowOf(detection).getNextStartedActivity();
        assertEquals(ReportResultActivity.class.getName(), report.getComponent().getClassName());
        EcgRecord record = (EcgRecord) report.getSerializableExtra("record");
        assertEquals(83, record.getSamplingRate());
        assertTrue(StubServer.log().contains("POST /api/ky_user/autoLogin -> 200"));
        BaseBean analysis = await(ReportModel.newInstance().getAnalysis(record.getServerRecordId(), user.user_id, ""));
        AnalysisData data = new Gson().fromJson(new Gson().toJson(analysis.data), AnalysisData.class);
        assertEquals(75, data.getReport().getHr());
        assertEquals("Normal sinus rhythm", data.getReport().getType());
    }

    @Test
    public void c3_zhbraceletStepsHeartAndSleepAreUploadedWhileOnTheDetectionTab() throws Exception {
        UserInfoBean user = login("13800000065");
        storeBand("ZH band");
        ZhSimulatedBand band = zhInRange("ZH band", MAC);
        band.motion.add(new MotionInfo("2026-12-14", 8523, 320f, 6.1f, java.util.Arrays.asList(100, 200)));
        band.poHeart.add(new PoHeartInfo("2026-12-14", java.util.Arrays.asList(0, 71, 73, 0)));
        band.sleep.add(new SleepInfo("2026-12-14", 90, 300, java.util.Arrays.asList(new SleepData("23:00", "1"),
                new SleepData("23:00", "2"), new SleepData("01:00", "3"), new SleepData("02:30", "2"), new SleepData("06:30", "5"))));
        String sleepUpload = "POST /api/ky_data/sleepUpload -> 200";
        int sleepUploads = java.util.Collections.frequency(StubServer.log(), sleepUpload);
        startMain(3);
        idle(2000);
        // the Detection tab and the Data tab's ECG page both hand the night on
        AppTestSupport.waitFor(() -> java.util.Collections.frequency(StubServer.log(), sleepUpload) >= sleepUploads + 2
                && StubServer.log().contains("POST /api/ky_data/zhbraceletHeartUpload -> 200")
                && StubServer.log().contains("POST /api/ky_data/zhbraceletSportUpload -> 200"), 10000);

        ReportApi api = RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME);
        String sport = new Gson().toJson(await(api.getUserStepNumInfo(user.user_id, "2026-12-14")).data);
        assertTrue(sport, sport.contains("\"step\":8523"));
        String heart = new Gson().toJson(await(api.getUserHeartRateInfo(user.user_id, "2026-12-14")).data);
        assertTrue(heart, heart.contains("73"));
        String sleep = new Gson().toJson(await(api.getUserSleepInfo(user.user_id, "2026-12-14")).data);
        assertTrue(sleep, sleep.contains("\"ds_times\":5400"));
        String nextDay = new Gson().toJson(await(api.getUserSleepInfo(user.user_id, "2026-12-15")).data);
        assertFalse(nextDay, nextDay.contains("sleep_detail"));
    }

    @Test
    public void c6_settingsOpenForTheConnectedBandTypeOnly() throws Exception {
        login("13800000066");
        YcSimulatedBand.putInRange("E80 ring", MAC);
        MainActivity ring = startMain(2);
        ring.findViewById(R.id.title_right).performClick();
        idle(100); // the click bindings take one click per frame
        assertEquals(null, shadowOf(ring).getNextStartedActivity());
        connectThroughList(ring, "E80 ring");
        ring.findViewById(R.id.title_right).performClick();
        Intent ringSettings = shadowOf(ring).getNextStartedActivity();
        assertEquals(SettingRingHandActivity.class.getName(), ringSettings.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(SettingRingHandActivity.class, ringSettings).setup().get();
        assertTrue(((TextView) shown.findViewById(R.id.setting_device_name)).getText().toString().endsWith("E80 ring"));

        YCBTClient.disconnectBle();
        zhInRange("ZH band", MAC);
        MainActivity zh = startMain(3);
        idle(2000);
        zh.findViewById(R.id.title_right).performClick();
        Intent zhSettings = shadowOf(zh).getNextStartedActivity();
        assertEquals(SettingZhbraceletActivity.class.getName(), zhSettings.getComponent().getClassName());
        Robolectric.buildActivity(SettingZhbraceletActivity.class, zhSettings).setup();
    }

    @Test
    public void n4_aMeasurementWhoseUploadFailedIsUploadedLaterInTheBackground() throws Exception {
        UserInfoBean user = login("13800000067");
        DetectionActivity detection = startRingHandMeasurement();
        runFor(25000);
        String host = UrlApi.APP_HOST_NAME;
        UrlApi.APP_HOST_NAME = "http://127.0.0.1:1"; // no network when the measurement ends
        try {
            AppTestSupport.waitFor(() -> detection.getString(R.string.network_unavailable).equals(ShadowToast.getTextOfLatestToast()), 15000);
        } finally {
            UrlApi.APP_HOST_NAME = host;
        }
        assertFalse("the wait dialog is closed once the record is queued", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(detection).getNextStartedActivity());
        ReportApi api = RetrofitCreateHelper.createApi(ReportApi.class, host);
        AppTestSupport.waitFor(() -> {
            try {
                return new Gson().toJson(await(api.getUserTrendInfo(user.user_id)).data).contains("\"hr\":75");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 40000);
    }

    @Test
    public void c5_zhbraceletBloodPressureCalibrationFromTypedReferenceValues() throws Exception {
        login("13800000068");
        storeBand("ZH band");
        ZhSimulatedBand band = zhInRange("ZH band", MAC);
        band.ecgHR = 72;
        for (int i = 0; i < 100; i++) {
            band.ecgSamples.add(i < 3 ? 1.0 : 0.0);
        }
        MainActivity main = startMain(3);
        idle(2000);
        main.findViewById(R.id.start_detecting_ecg).performClick();
        Intent detectionIntent = shadowOf(main).getNextStartedActivity();
        DetectionActivity detection = Robolectric.buildActivity(DetectionActivity.class, detectionIntent).setup().get();
        // not calibrated yet: the measurement sends the user to calibration
        Intent calibrationIntent = shadowOf(detection).getNextStartedActivity();
        assertEquals(CalibrationActivity.class.getName(), calibrationIntent.getComponent().getClassName());
        assertTrue(detection.isFinishing());
        CalibrationActivity calibration = Robolectric.buildActivity(CalibrationActivity.class, calibrationIntent).setup().get();

        calibration.findViewById(R.id.user_systolic_pressure).performClick();
        Dialog typed = ShadowDialog.getLatestDialog();
        ((EditText) typed.findViewById(R.id.systolic_pressure_hight_et_message)).setText("");
        typed.findViewById(R.id.yes).performClick();
        assertTrue(typed.isShowing()); // an empty value is refused
        ((EditText) typed.findViewById(R.id.systolic_pressure_hight_et_message)).setText("13512345678"); // the field keeps three digits
        ((EditText) typed.findViewById(R.id.diastolic_pressure_low_et_message)).setText("85");
        idle(100);
        typed.findViewById(R.id.yes).performClick();
        assertEquals("135", ((TextView) calibration.findViewById(R.id.user_systolic_pressure_result)).getText().toString());

        calibration.findViewById(R.id.start_calibration_btn).performClick();
        Intent measureIntent = shadowOf(calibration).getNextStartedActivity();
        CalibrationMeasurementActivity measure = Robolectric.buildActivity(CalibrationMeasurementActivity.class, measureIntent).setup().get();
        measure.findViewById(R.id.start).performClick();
        idle(6000); // the countdown
        runFor(47000);
        AppTestSupport.waitFor(() -> band.userCalibration != null, 5000);
        assertEquals(72, band.userCalibration.heartRate);
        assertEquals(135, band.userCalibration.highBlood);
        assertEquals(85, band.userCalibration.lowBlood);

        ((EcgDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_positive).performClick();
        assertTrue(SharPreferenceUtils.getUserCalibration(measure));
        assertTrue(measure.isFinishing());
        assertTrue(calibration.isFinishing());
    }

    @Test
    public void c4_zhbraceletEcgAndBloodPressureAreMeasuredAndUploaded() throws Exception {
        UserInfoBean user = login("13800000069");
        storeBand("ZH band");
        SharPreferenceUtils.setUserCalibration(RuntimeEnvironment.getApplication(), true);
        ZhSimulatedBand band = zhInRange("ZH band", MAC);
        band.ecgHR = 75;
        band.ecgSBP = 118;
        band.ecgDBP = 76;
        for (int i = 0; i < 100; i++) {
            band.ecgSamples.add(i < 3 ? -1.0 : 0.0); // the band's trace is inverted
        }
        MainActivity main = startMain(3);
        idle(2000);
        main.findViewById(R.id.start_detecting_ecg).performClick();
        DetectionActivity detection = Robolectric.buildActivity(DetectionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        detection.findViewById(R.id.start).performClick();
        idle(6000); // the countdown
        runFor(47000);
        AppTestSupport.waitFor(() -> shadowOf(detection).peekNextStartedActivity() != null, 10000);

        EcgRecord record = (EcgRecord) shadowOf(detection).getNextStartedActivity().getSerializableExtra("record");
        assertEquals(125, record.getSamplingRate());
        assertEquals(118, band.measureInfo.highBlood);
        BaseBean analysis = await(ReportModel.newInstance().getAnalysis(record.getServerRecordId(), user.user_id, ""));
        assertEquals(75, new Gson().fromJson(new Gson().toJson(analysis.data), AnalysisData.class).getReport().getHr());
        assertTrue(StubServer.log().contains("POST /api/ky_data/zhbraceletBloodUpload -> 200"));
    }
}
