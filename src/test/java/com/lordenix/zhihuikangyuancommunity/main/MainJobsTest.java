package com.lordenix.zhihuikangyuancommunity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lordenix.zhihuikangyuancommunity.AppTestSupport;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.api.ReportApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.ChoiceDeviceBean;
import com.lordenix.zhihuikangyuancommunity.bean.UserInfoBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.login.Session;
import com.lordenix.zhihuikangyuancommunity.login.view.activity.ChoiceDeviceActivity;
import com.lordenix.zhihuikangyuancommunity.login.view.activity.LoginActivity;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.main.view.fragment.DetectionFragment;
import com.lordenix.zhihuikangyuancommunity.main.view.fragment.HealthFragment;
import com.lordenix.zhihuikangyuancommunity.main.view.fragment.MineFragment;
import com.lordenix.zhihuikangyuancommunity.main.view.fragment.RecordDataFragment;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.ReportResultActivity;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.YcSimulatedBand;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import kyai.server.StubServer;

/** Issue 5: the main shell (B1, B3, B4, B6), switching the band from the Detection tab (A7) and the expired session (A10). */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        Session.closeAll();
    }

    private static void tab(MainActivity main, int i) throws InterruptedException {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tablayout)).getChildAt(0);
        Session.click(tabs.getChildAt(i));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void confirm() throws InterruptedException {
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
        Session.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
    }

    @Test
    public void b1_fourTabsEachShowTheirFragment() throws Exception {
        Session.login("13866660001", true, 2);
        MainActivity main = Session.open(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.main_no_scroll_viewpager);
        Class<?>[] fragments = {DetectionFragment.class, RecordDataFragment.class, HealthFragment.class, MineFragment.class};
        for (int i = 3; i >= 0; i--) {
            tab(main, i);
            assertEquals(i, pager.getCurrentItem());
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                assertEquals(f.getClass().getSimpleName(), fragments[i].isInstance(f), f.isResumed());
            }
        }
        // The tab labels show whole in the bar, and not white on its white.
        View bar = main.findViewById(R.id.common_tablayout);
        TextView label = bar.findViewById(com.flyco.tablayout.R.id.tv_tab_title);
        int[] barAt = new int[2], labelAt = new int[2];
        bar.getLocationInWindow(barAt);
        label.getLocationInWindow(labelAt);
        assertTrue(label.getHeight() >= label.getTextSize() && labelAt[1] + label.getHeight() <= barAt[1] + bar.getHeight());
        assertNotEquals(Color.WHITE, label.getCurrentTextColor());
        // The installed version is the one offered, so no update dialog.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof com.lordenix.zhihuikangyuancommunity.widgets.EcgDialog));
    }

    @Test
    public void b3_pushAliasBindsTheUserOnTheDoctorPlatform() throws Exception {
        UserInfoBean user = Session.login("13866660002", true, 0);
        Intent first = new Intent(app, ChoiceDeviceActivity.class).putExtra("isFrom", 0);
        ChoiceDeviceActivity choice = Session.open(ChoiceDeviceActivity.class, first);
        Session.click(choice, R.id.device_ring_hand);
        Session.follow(Session.next(choice));
        String line = "push account of " + user.user_id + ": user_" + user.user_id + " (13866660002)";
        AppTestSupport.waitFor(() -> StubServer.log().contains(line), 10000);
    }

    @Test
    public void b4_openedNoticeIsConfirmedToTheServer() throws Exception {
        UserInfoBean user = Session.login("13866660003", true, 2);
        Session.open(MainActivity.class);
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"key\":\"notic\",\"txt\":{\"notic_id\":\"77\",\"notic_content\":\"Clinic closed on Monday\"}}"));
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
        assertEquals("Clinic closed on Monday", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        confirm();
        AppTestSupport.waitFor(() -> StubServer.log().contains("notices confirmed by " + user.user_id + ": [77]"), 10000);
    }

    @Test
    public void b6_measureAgainOnAReportSelectsTheDetectionTab() throws Exception {
        UserInfoBean user = Session.login("13866660004", true, 2);
        MainActivity main = Session.open(MainActivity.class);
        tab(main, 1);
        BaseBean upload = AppTestSupport.await(RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                .uploadEcgReport(user.user_id, "I", "[1,2,3,2,1]", "70", "band", "11", "83", "72"));
        Intent intent = new Intent(app, ReportResultActivity.class).putExtra("isFrom", 2)
                .putExtra("ecgRecord_id", String.valueOf(((Map<?, ?>) upload.data).get("record_id")));
        ReportResultActivity report = Session.open(ReportResultActivity.class, intent);
        // The report is read first: its ECG picture is drawn and shown.
        java.io.File pictures = new java.io.File(app.getExternalFilesDir(null), "ecgData/" + user.user_id);
        AppTestSupport.waitFor(() -> pictures.listFiles() != null && pictures.listFiles().length == 1, 10000);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        Session.click(report, R.id.detecting_ecg);
        assertTrue(report.isFinishing());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.main_no_scroll_viewpager)).getCurrentItem());
    }

    @Test
    public void a7_switchingTheBandReleasesTheOldOne() throws Exception {
        Session.login("13866660005", true, 2);
        YcSimulatedBand.putInRange("E80", "C0:11:22:33:44:55");
        SharPreferenceUtils.setBluetoothMac(app, "C0:11:22:33:44:55");
        SharPreferenceUtils.setBluetoothSn(app, "E80");
        MainActivity main = Session.open(MainActivity.class);
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return YCBTClient.connectState() == 10;
        }, 10000);
        EventBus.getDefault().removeStickyEvent(ChoiceDeviceBean.class);

        Session.click(main, R.id.back);
        ChoiceDeviceActivity choice = (ChoiceDeviceActivity) Session.follow(Session.next(main));
        Session.click(choice, R.id.device_zhbracelet);
        confirm();
        assertEquals(0, YCBTClient.connectState());
        assertEquals(3, SharPreferenceUtils.getChoiceDevice(app));
        assertEquals("", SharPreferenceUtils.getBluetoothMac(app));
        assertTrue(EventBus.getDefault().getStickyEvent(ChoiceDeviceBean.class) != null);
        assertTrue(choice.isFinishing());
        YcSimulatedBand.reset();
    }

    @Test
    public void a10_unknownSessionLeadsThroughTheDialogToLogin() throws Exception {
        AppTestSupport.server();
        UserInfoBean gone = new UserInfoBean();
        gone.user_id = "999999";
        gone.AccessToken = "forgotten";
        SharPreferenceUtils.setUser(app, gone);
        SharPreferenceUtils.setChoiceDevice(app, 2);
        MainActivity main = Session.open(MainActivity.class);
        confirm();
        AppTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(SharPreferenceUtils.isLogin(app));
        assertEquals("null", JPushInterface.getAlias());
    }
}
