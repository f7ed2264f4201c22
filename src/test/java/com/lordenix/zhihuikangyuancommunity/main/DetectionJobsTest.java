/*
 * Drives the Detection tab of the main screen end to end under Robolectric against simulated
 * ring-hand and zhbracelet bands and a stub server. The tests cover choosing a band from the scan
 * list, reconnecting a stored band, pushing stored bracelet settings, ECG and blood-pressure
 * measurement, calibration, background upload after a failed upload, and opening settings. Static
 * helpers put the band state in preferences and in the simulated SDK first, then open
 * MainActivity, which reads that state and connects. Several helpers are public so other test
 * classes can reuse a connected main screen. Simulated bands and the server are static and shared,
 * so setUp clears them before every test.
 */
package com.lordenix.zhihuikangyuancommunity.main;

import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.click;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.confirm;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.next;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.open;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.signIn;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.text;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.waitFor;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.content.Intent;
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
import com.lordenix.zhihuikangyuancommunity.report.model.ReportModel;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.CalibrationActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.CalibrationMeasurementActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.DetectionActivity;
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

import java.util.List;

import kyai.server.StubServer;

/** Jobs of the Detection tab (MainActivity tab 0): connect the band, measure, calibrate, settings. */
@RunWith(RobolectricTestRunner.class)
public class DetectionJobsTest {

    /**
     * Address shared by the stored band and the simulated band, so the app's stored MAC and the
     * band in range always agree.
     */
    public static final String MAC = "C1:22:33:44:55:66";

    @Before
    public void setUp() throws Exception {
        // Starts the stub server or returns the running one; later tests read its request log and
        // data.
        AppTestSupport.server();
        // The simulated bands keep static lists of bands in range, so they are emptied here or a
        // band from an earlier test would still be found.
        YcSimulatedBand.reset();
        ZhSimulatedBand.IN_RANGE.clear();
    }


    public static MainActivity startMain(int choice) {
        // The device choice is written before the activity opens, so MainActivity finds it when it
        // starts and shows the matching band type.
        SharPreferenceUtils.setChoiceDevice(RuntimeEnvironment.getApplication(), choice);
        return open(MainActivity.class);
    }

    /** Whether the Detection tab shows the band as connected: its name, and the ECG start. */
    static boolean shownConnected(MainActivity main, String name) {
        // Both checks are needed: the name alone can show before the ECG start button becomes
        // visible.
        return name.equals(text(main, R.id.device_name))
                && main.findViewById(R.id.start_detecting_ecg_layout).getVisibility() == View.VISIBLE;
    }

    /** Taps "connect", picks the band named in the list, hands the list's answer back and waits until it is connected. */
    static void connectThroughList(MainActivity main, String name) {
        click(main, R.id.connect);
        // The intent MainActivity started is taken from its shadow; the list screen is then
        // created from that same intent, so any extras reach it unchanged.
        Intent listIntent = next(main);
        assertEquals(BleDeviceListActivity.class.getName(), listIntent.getComponent().getClassName());
        BleDeviceListActivity list = open(BleDeviceListActivity.class, listIntent);
        RecyclerView recycler = list.findViewById(R.id.recyclerview);
        // One-element array as a holder the lambda can write to; if two rows carry the name, the
        // last one seen wins.
        View[] chosen = new View[1];
        // Robolectric does not lay views out by itself, so each poll measures and lays out the
        // recycler to turn scan results that arrived since the last poll into child rows.
        waitFor(() -> {
            recycler.measure(0, 0);
            recycler.layout(0, 0, 1000, 2000);
            for (int i = 0; i < recycler.getChildCount(); i++) {
                View row = recycler.getChildAt(i);
                if (name.equals(((TextView) row.findViewById(R.id.device_name)).getText().toString())) {
                    chosen[0] = row;
                }
            }
            return chosen[0] != null;
        }, 20000);
        chosen[0].performClick();
        assertTrue(list.isFinishing());
        // Robolectric does not pass results between separately created activities, so the list's
        // result code and intent are handed to MainActivity by hand, as onActivityResult would get
        // them.
        shadowOf(main).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        waitFor(() -> shownConnected(main, name), 20000);
    }

    @Test
    public void c1_ringHandIsChosenFromTheListStoredAndReconnectedOnTheNextStart() throws Exception {
        signIn("13800000061");
        YcSimulatedBand.putInRange("RING other", "A1:22:33:44:55:00");
        YcSimulatedBand.putInRange("RING band", MAC);
        MainActivity main = startMain(2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_connected_view).getVisibility());

        connectThroughList(main, "RING band");

        // The stored MAC and name are checked too, because the reconnect below relies on them
        // alone.
        assertEquals(10, YCBTClient.connectState());
        assertEquals(MAC, SharPreferenceUtils.getBluetoothMac(main));
        assertEquals("RING band", SharPreferenceUtils.getBluetoothSn(main));

        // a later start finds the stored band again and connects without the list
        YCBTClient.disconnectBle();
        MainActivity again = startMain(2);
        waitFor(() -> YCBTClient.connectState() == 10 && shownConnected(again, "RING band"), 20000);
    }

    @Test
    public void c1_zhbraceletIsChosenFromTheListBoundAndStored() throws Exception {
        signIn("13800000062");
        ZhSimulatedBand.putInRange("ZH other", "A1:22:33:44:55:01");
        ZhSimulatedBand.putInRange("ZH band", MAC);
        MainActivity main = startMain(3);
        connectThroughList(main, "ZH band");

        // The bracelet service must be both connected and bound to this MAC; a connection to the
        // other band in range would fail the second check.
        assertTrue(ZhbraceletApplication.getZhBraceletService().getBleConnectState());
        assertEquals(MAC, ZhbraceletApplication.getZhBraceletService().getBindDevice().getDeviceAddress());
        assertEquals(MAC, SharPreferenceUtils.getBluetoothMac(main));
        assertEquals("ZH band", SharPreferenceUtils.getBluetoothSn(main));
    }

    @Test
    public void c2_storedBraceletPreferencesAreSentOnReconnect() throws Exception {
        signIn("13800000063");
        ZhSimulatedBand band = ZhSimulatedBand.putInRange("ZH band", MAC);
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        SharPreferenceUtils.setBluetoothMac(ctx, MAC);
        SharPreferenceUtils.setBluetoothSn(ctx, "ZH band");
        // Each preference is stored as the localized string the settings screen writes, so the app
        // reads it just as after a real choice.
        SharPreferenceUtils.setDefaultZhbraceletTime(ctx, ctx.getString(R.string.time_24));
        SharPreferenceUtils.setDefaultZhbraceletLanguage(ctx, ctx.getString(R.string.english));
        SharPreferenceUtils.setZhbraceletLeftTheWristToBright(ctx, true);
        SharPreferenceUtils.setZhbraceletWearPosition(ctx, ctx.getString(R.string.left_hand));

        MainActivity main = startMain(3);
        // The wait lasts until all four setter calls have reached the band, because they can
        // arrive after the band already shows as connected.
        waitFor(() -> shownConnected(main, "ZH band") && band.switches.keySet().containsAll(
                java.util.Arrays.asList("setTimeFormat", "setLanguagen", "setTaiWan", "setWearType")), 20000);

        assertTrue(ZhbraceletApplication.getZhBraceletService().getBleConnectState());
        // The expected values fix how each stored choice is turned into the band's switch value.
        assertEquals(Boolean.TRUE, band.switches.get("setTimeFormat"));
        assertEquals(Boolean.FALSE, band.switches.get("setLanguagen"));
        assertEquals(Boolean.TRUE, band.switches.get("setTaiWan"));
        assertEquals(Boolean.TRUE, band.switches.get("setWearType"));
    }

    /** A stored band, as choosing it from the band list leaves it. */
    public static void storeBand(String name) {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        SharPreferenceUtils.setBluetoothMac(ctx, MAC);
        SharPreferenceUtils.setBluetoothSn(ctx, name);
        // The same name is stored as both serial and name, the way picking a row from the list
        // leaves them.
        SharPreferenceUtils.setBluetoothName(ctx, name);
    }

    /** The main screen with a stored ring-hand band in range, once the Detection tab has connected it. */
    public static MainActivity mainWithRingBand(String name) {
        storeBand(name);
        YcSimulatedBand.putInRange(name, MAC);
        // The choice of device is not set here; callers set it themselves, for example through
        // signIn.
        MainActivity main = open(MainActivity.class);
        waitFor(() -> YCBTClient.connectState() == 10, 20000);
        return main;
    }

    /** Raw ring-hand samples of one beat each 200 samples (75 bpm at 250 Hz). */
    static void beats(List<Integer> samples, int period) {
        // Each call appends exactly period samples, of which the first six are high and the rest
        // zero; with period 200 one call adds one 200-sample pulse.
        for (int i = 0; i < period; i++) {
            samples.add(i < 6 ? 40000 : 0);
        }
    }

    /** The stored band connected on the Detection tab, whose ECG start opens the measurement screen. */
    static DetectionActivity measurementScreen(String name, int choice) {
        MainActivity main = startMain(choice);
        waitFor(() -> shownConnected(main, name), 20000);
        click(main, R.id.start_detecting_ecg);
        // next casts the started intent's activity to DetectionActivity, so the test fails if the
        // ECG start opens something else.
        return next(main, DetectionActivity.class);
    }

    /** From the Detection tab with the stored ring-hand band: start an ECG and wait until it has run for 25 of its 30 s. */
    static DetectionActivity ringHandMeasuredFor25Seconds() {
        storeBand("RING band");
        YcSimulatedBand band = YcSimulatedBand.putInRange("RING band", MAC);
        // The band's heart rate and pressures are set to match the beat spacing, so the later
        // analysis can be checked against 75.
        beats(band.ecgSamples, 200);
        band.heartRate = 75;
        band.bloodSBP = 120;
        band.bloodDBP = 80;
        DetectionActivity detection = measurementScreen("RING band", 2);
        click(detection, R.id.start);
        // the countdown, then the measurement's clock on its start button
        waitFor(() -> text(detection, R.id.start).matches("\\d\\d:\\d\\d:\\d\\d")
                && text(detection, R.id.start).compareTo("00:00:25") >= 0, 60000);
        return detection;
    }

    @Test
    public void c4_theMeasurementScreenClosesByItsBackArrow() throws Exception {
        signIn("13800000070");
        storeBand("RING band");
        YcSimulatedBand.putInRange("RING band", MAC);
        MainActivity main = startMain(2);
        waitFor(() -> main.findViewById(R.id.start_detecting_ecg_layout).getVisibility() == View.VISIBLE, 10000);
        main.findViewById(R.id.start_detecting_ecg).performClick();
        // An ActivityController is built here rather than using open, so the test itself can drive
        // the screen through pause, stop and destroy.
        ActivityController<DetectionActivity> screen = Robolectric.buildActivity(DetectionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        screen.get().findViewById(R.id.back).performClick();
        assertTrue(screen.get().isFinishing());
        // Running the full lifecycle to destroy stops whatever the screen started before the next
        // test begins.
        screen.pause().stop().destroy();
    }

    @Test
    public void c4_ringHandEcgIsMeasuredUploadedAfterA401AndAnalysedByTheServer() throws Exception {
        UserInfoBean user = signIn("13800000064");
        DetectionActivity detection = ringHandMeasuredFor25Seconds();
        // The ECG trace is still being drawn when the session expires, so the upload at the end of
        // the measurement meets a 401.
        assertTrue(EcgSurfaceView.isRunning);
        AppTestSupport.server().expireSession(user.user_id);
        // peek leaves the intent queued, so next below still gets it.
        waitFor(() -> shadowOf(detection).peekNextStartedActivity() != null, 60000);

        Intent report = next(detection);
        assertEquals(ReportResultActivity.class.getName(), report.getComponent().getClassName());
        EcgRecord record = (EcgRecord) report.getSerializableExtra("record");
        assertEquals(83, record.getSamplingRate());
        // The logged auto-login shows the 401 was resolved by signing in again before the upload
        // went through.
        assertTrue(StubServer.log().contains("POST /api/ky_user/autoLogin -> 200"));
        BaseBean analysis = await(ReportModel.newInstance().getAnalysis(record.getServerRecordId(), user.user_id, ""));
        // The response's generic data field is written back to JSON and read as AnalysisData so
        // its report fields can be read with their types.
        AnalysisData data = new Gson().fromJson(new Gson().toJson(analysis.data), AnalysisData.class);
        assertEquals(75, data.getReport().getHr());
        assertEquals("Normal sinus rhythm", data.getReport().getType());
    }

    @Test
    public void c3_zhbraceletStepsHeartAndSleepAreUploadedWhileOnTheDetectionTab() throws Exception {
        UserInfoBean user = signIn("13800000065");
        storeBand("ZH band");
        ZhSimulatedBand band = ZhSimulatedBand.putInRange("ZH band", MAC);
        // Motion, oxygen/heart and sleep entries all carry the same day, so each one is read back
        // below for that day.
        band.motion.add(new MotionInfo("2026-12-14", 8523, 320f, 6.1f, java.util.Arrays.asList(100, 200)));
        band.poHeart.add(new PoHeartInfo("2026-12-14", java.util.Arrays.asList(0, 71, 73, 0)));
        band.sleep.add(new SleepInfo("2026-12-14", 90, 300, java.util.Arrays.asList(new SleepData("23:00", "1"),
                new SleepData("23:00", "2"), new SleepData("01:00", "3"), new SleepData("02:30", "2"), new SleepData("06:30", "5"))));
        String sleepUpload = "POST /api/ky_data/sleepUpload -> 200";
        // The server log lasts across tests, so sleep uploads are counted before the start and the
        // wait needs two more than that count.
        int sleepUploads = java.util.Collections.frequency(StubServer.log(), sleepUpload);
        startMain(3);
        // the Detection tab and the Data tab's ECG page both hand the night on
        waitFor(() -> java.util.Collections.frequency(StubServer.log(), sleepUpload) >= sleepUploads + 2
                && StubServer.log().contains("POST /api/ky_data/zhbraceletHeartUpload -> 200")
                && StubServer.log().contains("POST /api/ky_data/zhbraceletSportUpload -> 200"), 30000);

        ReportApi api = RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME);
        // The stored data is read back from the server as JSON text, so the checks below look for
        // fragments and print the whole text if one fails.
        String sport = new Gson().toJson(await(api.getUserStepNumInfo(user.user_id, "2026-12-14")).data);
        assertTrue(sport, sport.contains("\"step\":8523"));
        String heart = new Gson().toJson(await(api.getUserHeartRateInfo(user.user_id, "2026-12-14")).data);
        // Only the nonzero heart values are looked for; 73 is the last of them.
        assertTrue(heart, heart.contains("73"));
        String sleep = new Gson().toJson(await(api.getUserSleepInfo(user.user_id, "2026-12-14")).data);
        assertTrue(sleep, sleep.contains("\"ds_times\":5400"));
        String nextDay = new Gson().toJson(await(api.getUserSleepInfo(user.user_id, "2026-12-15")).data);
        // The night began before midnight, and asking for the next day must not return its sleep
        // detail, so the night is filed under the day the test put in.
        assertFalse(nextDay, nextDay.contains("sleep_detail"));
    }

    @Test
    public void c6_settingsOpenForTheConnectedBandTypeOnly() throws Exception {
        signIn("13800000066");
        YcSimulatedBand.putInRange("RING band", MAC);
        MainActivity ring = startMain(2);
        click(ring, R.id.title_right);
        // With no band connected, the settings button starts no activity.
        assertEquals(null, shadowOf(ring).getNextStartedActivity());
        connectThroughList(ring, "RING band");
        click(ring, R.id.title_right);
        Activity shown = next(ring, SettingRingHandActivity.class);
        assertTrue(text(shown, R.id.setting_device_name).endsWith("RING band"));

        // The ring band is disconnected before the zhbracelet start, so its connection cannot make
        // the second main screen look connected.
        YCBTClient.disconnectBle();
        ZhSimulatedBand.putInRange("ZH band", MAC);
        MainActivity zh = startMain(3);
        waitFor(() -> shownConnected(zh, "ZH band"), 20000);
        click(zh, R.id.title_right);
        next(zh, SettingZhbraceletActivity.class);
    }

    @Test
    public void n4_aMeasurementWhoseUploadFailedIsUploadedLaterInTheBackground() throws Exception {
        UserInfoBean user = signIn("13800000067");
        DetectionActivity detection = ringHandMeasuredFor25Seconds();
        String host = UrlApi.APP_HOST_NAME;
        // The host is a static field, so every request made while it is changed goes to an
        // unreachable address and fails.
        UrlApi.APP_HOST_NAME = "http://127.0.0.1:1"; // no network when the measurement ends
        try {
            waitFor(() -> detection.getString(R.string.network_unavailable).equals(ShadowToast.getTextOfLatestToast()), 30000);
        } finally {
            // Restored in finally, so the background retry and later tests reach the stub server
            // even if the wait times out.
            UrlApi.APP_HOST_NAME = host;
        }
        assertFalse("the wait dialog is closed once the record is queued", ShadowDialog.getLatestDialog().isShowing());
        // The failed upload opens no report screen.
        assertEquals(null, shadowOf(detection).getNextStartedActivity());
        // The API is built with the saved host because UrlApi.APP_HOST_NAME was changed and then
        // restored above.
        ReportApi api = RetrofitCreateHelper.createApi(ReportApi.class, host);
        // The trend only reaches hr 75 once the queued record has been uploaded in the background,
        // with no screen left to trigger it.
        waitFor(() -> new Gson().toJson(await(api.getUserTrendInfo(user.user_id)).data).contains("\"hr\":75"), 60000);
    }

    @Test
    public void c5_zhbraceletBloodPressureCalibrationFromTypedReferenceValues() throws Exception {
        signIn("13800000068");
        storeBand("ZH band");
        ZhSimulatedBand band = ZhSimulatedBand.putInRange("ZH band", MAC);
        band.ecgHR = 72;
        for (int i = 0; i < 100; i++) {
            // One short pulse of three high samples in a hundred.
            band.ecgSamples.add(i < 3 ? 1.0 : 0.0);
        }
        DetectionActivity detection = measurementScreen("ZH band", 3);
        // not calibrated yet: the measurement sends the user to calibration
        CalibrationActivity calibration = next(detection, CalibrationActivity.class);
        assertTrue(detection.isFinishing());

        click(calibration, R.id.user_systolic_pressure);
        Dialog typed = ShadowDialog.getLatestDialog();
        ((EditText) typed.findViewById(R.id.systolic_pressure_hight_et_message)).setText("");
        // The empty systolic field must keep the dialog open; only after the valid values below
        // does yes close it.
        click(typed.findViewById(R.id.yes));
        assertTrue(typed.isShowing()); // an empty value is refused
        ((EditText) typed.findViewById(R.id.systolic_pressure_hight_et_message)).setText("13512345678"); // the field keeps three digits
        ((EditText) typed.findViewById(R.id.diastolic_pressure_low_et_message)).setText("85");
        click(typed.findViewById(R.id.yes));
        // The eleven typed digits are cut to the first three, so 135 reaches the result and the
        // band.
        assertEquals("135", text(calibration, R.id.user_systolic_pressure_result));

        click(calibration, R.id.start_calibration_btn);
        CalibrationMeasurementActivity measure = next(calibration, CalibrationMeasurementActivity.class);
        click(measure, R.id.start);
        // the countdown, then 45 s of measurement
        waitFor(() -> band.userCalibration != null, 120000);
        assertEquals(72, band.userCalibration.heartRate);
        assertEquals(135, band.userCalibration.highBlood);
        assertEquals(85, band.userCalibration.lowBlood);

        // Confirming the final dialog stores the calibration flag and closes both calibration
        // screens.
        confirm();
        assertTrue(SharPreferenceUtils.getUserCalibration(measure));
        assertTrue(measure.isFinishing());
        assertTrue(calibration.isFinishing());
    }

    @Test
    public void c4_zhbraceletEcgAndBloodPressureAreMeasuredAndUploaded() throws Exception {
        UserInfoBean user = signIn("13800000069");
        storeBand("ZH band");
        // The calibration flag is set beforehand so the ECG start measures here instead of sending
        // the user to calibration as in the test above.
        SharPreferenceUtils.setUserCalibration(RuntimeEnvironment.getApplication(), true);
        ZhSimulatedBand band = ZhSimulatedBand.putInRange("ZH band", MAC);
        band.ecgHR = 75;
        band.ecgSBP = 118;
        band.ecgDBP = 76;
        for (int i = 0; i < 100; i++) {
            band.ecgSamples.add(i < 3 ? -1.0 : 0.0); // the band's trace is inverted
        }
        DetectionActivity detection = measurementScreen("ZH band", 3);
        click(detection, R.id.start);
        // the countdown, then 45 s of measurement, then the report
        waitFor(() -> shadowOf(detection).peekNextStartedActivity() != null, 120000);
        EcgRecord record = (EcgRecord) next(detection).getSerializableExtra("record");
        assertEquals(125, record.getSamplingRate());
        // The systolic value the app sent to the band, taken from the band's own ECG result.
        assertEquals(118, band.measureInfo.highBlood);
        BaseBean analysis = await(ReportModel.newInstance().getAnalysis(record.getServerRecordId(), user.user_id, ""));
        assertEquals(75, new Gson().fromJson(new Gson().toJson(analysis.data), AnalysisData.class).getReport().getHr());
        // The blood pressure goes to a separate upload from the ECG record, checked in the server
        // log.
        assertTrue(StubServer.log().contains("POST /api/ky_data/zhbraceletBloodUpload -> 200"));
    }
}
