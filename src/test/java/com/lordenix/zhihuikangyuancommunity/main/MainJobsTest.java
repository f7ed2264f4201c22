/*
 * Exercises MainActivity beyond the Detection tab: that each bottom tab resumes only its own
 * fragment and shows a readable label, that the push alias and opened notices reach the stub
 * server, that "measure again" on a report goes back to the Detection tab, that switching band
 * type releases the ring band and shrinks the Data tab, and that an unknown session ends at login.
 * Each test signs in or stores a user, opens screens through AppTestSupport, and checks views,
 * preferences, sticky EventBus events or the server log. Every activity opened is closed after
 * each test.
 */
package com.lordenix.zhihuikangyuancommunity.main;

import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.click;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.confirm;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.next;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.open;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.signIn;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.tab;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lordenix.zhihuikangyuancommunity.AppTestSupport;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.api.ReportApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.ChoiceDeviceBean;
import com.lordenix.zhihuikangyuancommunity.bean.UserInfoBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.login.view.activity.ChoiceDeviceActivity;
import com.lordenix.zhihuikangyuancommunity.login.view.activity.LoginActivity;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.main.view.fragment.DetectionFragment;
import com.lordenix.zhihuikangyuancommunity.main.view.fragment.HealthFragment;
import com.lordenix.zhihuikangyuancommunity.main.view.fragment.MineFragment;
import com.lordenix.zhihuikangyuancommunity.main.view.fragment.RecordDataFragment;
import com.lordenix.zhihuikangyuancommunity.report.DataTab;
import com.lordenix.zhihuikangyuancommunity.report.EcgReportJobsTest;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.ReportResultActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.fragment.HeartRateDataFragment;
import com.lordenix.zhihuikangyuancommunity.report.view.fragment.TemperatureFragment;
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

import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import kyai.server.StubServer;

/** The main screen: its four tabs, the push alias bound on the server, an opened notice confirmed, "measure again" on a report, switching the band from the Detection tab, and an unknown session. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    /**
     * The Robolectric application, used for preferences, broadcasts and intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        // Activities left open would keep polling or connecting into the next test.
        AppTestSupport.closeAll();
    }

    @Test
    public void b1_fourTabsEachShowTheirFragment() throws Exception {
        signIn("13866660001", true, 2);
        MainActivity main = open(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.main_no_scroll_viewpager);
        Class<?>[] fragments = {DetectionFragment.class, RecordDataFragment.class, HealthFragment.class, MineFragment.class};
        // The tabs are walked from the last to the first, so every step changes the current page,
        // including the final return to tab 0.
        for (int i = 3; i >= 0; i--) {
            tab(main, i);
            assertEquals(i, pager.getCurrentItem());
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Every fragment is resumed exactly when it is the selected tab's fragment; the
                // message names the fragment that broke this.
                assertEquals(f.getClass().getSimpleName(), fragments[i].isInstance(f), f.isResumed());
            }
        }
        // The tab labels show whole in the bar, and not white on its white.
        View bar = main.findViewById(R.id.common_tablayout);
        TextView label = bar.findViewById(com.flyco.tablayout.R.id.tv_tab_title);
        int[] barAt = new int[2], labelAt = new int[2];
        bar.getLocationInWindow(barAt);
        label.getLocationInWindow(labelAt);
        // The label is at least as tall as its text, and its bottom edge is inside the bar, both
        // measured in window coordinates.
        assertTrue(label.getHeight() >= label.getTextSize() && labelAt[1] + label.getHeight() <= barAt[1] + bar.getHeight());
        assertNotEquals(Color.WHITE, label.getCurrentTextColor());
        // The installed version is the one offered, so no update dialog.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof com.lordenix.zhihuikangyuancommunity.widgets.EcgDialog));
    }

    @Test
    public void b3_pushAliasBindsTheUserOnTheDoctorPlatform() throws Exception {
        UserInfoBean user = signIn("13866660002", true, 0);
        // The choice screen is opened as after a first sign-in; picking the ring hand leads to
        // MainActivity, which registers the push alias.
        Intent first = new Intent(app, ChoiceDeviceActivity.class).putExtra("isFrom", 0);
        ChoiceDeviceActivity choice = open(ChoiceDeviceActivity.class, first);
        click(choice, R.id.device_ring_hand);
        next(choice, MainActivity.class);
        // The stub server writes this line when it binds the alias to the user.
        String line = "push account of " + user.user_id + ": user_" + user.user_id + " (13866660002)";
        waitFor(() -> StubServer.log().contains(line), 10000);
    }

    @Test
    public void b4_openedNoticeIsConfirmedToTheServer() throws Exception {
        UserInfoBean user = signIn("13866660003", true, 2);
        open(MainActivity.class);
        // The package is set so the broadcast reaches the app's own receiver; the extra carries
        // the notice as JSON with its id and text.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"key\":\"notic\",\"txt\":{\"notic_id\":\"77\",\"notic_content\":\"Clinic closed on Monday\"}}"));
        // confirm presses the notice dialog and returns it, so its text can still be read.
        assertEquals("Clinic closed on Monday", ((TextView) confirm().findViewById(R.id.tv_content)).getText().toString());
        // The id from the JSON extra must be reported back to the server as confirmed.
        waitFor(() -> StubServer.log().contains("notices confirmed by " + user.user_id + ": [77]"), 10000);
    }

    @Test
    public void b6_measureAgainOnAReportSelectsTheDetectionTab() throws Exception {
        UserInfoBean user = signIn("13866660004", true, 2);
        MainActivity main = open(MainActivity.class);
        // The main screen is moved off tab 0 first, so returning to tab 0 shows that the report
        // switched it.
        tab(main, 1);
        // A report is uploaded through the API so the report screen has a real record id to load.
        BaseBean upload = AppTestSupport.await(RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                .uploadEcgReport(user.user_id, "I", "[1,2,3,2,1]", "70", "band", "11", "83", "72"));
        Intent intent = new Intent(app, ReportResultActivity.class).putExtra("isFrom", 2)
                .putExtra("ecgRecord_id", String.valueOf(((Map<?, ?>) upload.data).get("record_id")));
        ReportResultActivity report = open(ReportResultActivity.class, intent);
        // The report is read first: its ECG picture is drawn and shown.
        waitFor(() -> EcgReportJobsTest.ecgPictureShown(report), 20000);
        click(report, R.id.detecting_ecg);
        assertTrue(report.isFinishing());
        // The report screen only finishes itself; the main screen behind it has selected the
        // Detection tab.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.main_no_scroll_viewpager)).getCurrentItem());
    }

    @Test
    public void a7_switchingTheBandReleasesTheOldOneAndTheDataTabFollows() throws Exception {
        signIn("13866660005", true, 2);
        MainActivity main = DetectionJobsTest.mainWithRingBand("RING");
        tab(main, 1);
        RecyclerView carousel = main.findViewById(R.id.clip_viewpager);
        // Eight Data pages are shown with the ring band; the zhbracelet shows five.
        assertEquals(8, carousel.getAdapter().getItemCount());
        DataTab.page(main, 5, TemperatureFragment.class);
        // Any sticky choice from earlier is removed, so the check below shows the switch posted a
        // new one.
        EventBus.getDefault().removeStickyEvent(ChoiceDeviceBean.class);

        // the Detection tab's device chooser
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DetectionFragment) {
                // The Detection fragment's back button opens the device chooser.
                click(f.getView().findViewById(R.id.back));
            }
        }
        ChoiceDeviceActivity choice = next(main, ChoiceDeviceActivity.class);
        click(choice, R.id.device_zhbracelet);
        // Confirming the switch disconnects the ring band and clears its stored MAC.
        confirm();
        assertEquals(0, YCBTClient.connectState());
        assertEquals(3, SharPreferenceUtils.getChoiceDevice(app));
        assertEquals("", SharPreferenceUtils.getBluetoothMac(app));
        assertTrue(EventBus.getDefault().getStickyEvent(ChoiceDeviceBean.class) != null);
        assertTrue(choice.isFinishing());

        // the Data tab shows the zhbracelet's pages only
        waitFor(() -> carousel.getAdapter().getItemCount() == 5, 20000);
        assertEquals(5, ((ViewPager) main.findViewById(R.id.record_data_viewpager)).getAdapter().getCount());
        // Opening a page that also exists on the zhbracelet makes its child fragments exist for
        // the check below.
        DataTab.page(main, 1, HeartRateDataFragment.class);
        for (Fragment f : DataTab.record(main).getChildFragmentManager().getFragments()) {
            assertTrue("no ring-hand-only page is left", !(f instanceof TemperatureFragment));
        }
        // This class has no setUp that resets the simulated ring band, so the band put in range
        // here is removed at the end.
        YcSimulatedBand.reset();
    }

    @Test
    public void a10_unknownSessionLeadsThroughTheDialogToLogin() throws Exception {
        // Only the server is started; no sign-in happens, so the stored user below is unknown to
        // it.
        AppTestSupport.server();
        UserInfoBean gone = new UserInfoBean();
        gone.user_id = "999999";
        gone.AccessToken = "forgotten";
        SharPreferenceUtils.setUser(app, gone);
        SharPreferenceUtils.setChoiceDevice(app, 2);
        MainActivity main = open(MainActivity.class);
        // The first request is refused, and the dialog confirmed here logs the user out.
        confirm();
        assertEquals(LoginActivity.class.getName(), next(app).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(SharPreferenceUtils.isLogin(app));
        // Logging out clears the push alias; the SDK reports it as the text "null".
        assertEquals("null", JPushInterface.getAlias());
    }
}
