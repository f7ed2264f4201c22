/*
 * Robolectric tests that drive the bracelet settings screens against a simulated ZH band. Before
 * each test, connectBracelet puts the band in range, binds it and connects it through
 * ZhBraceletService, then writes the preferences as for a connected bracelet. Each test reaches a
 * screen through the sub/basic/function chains (settings, then the basic or function screen, then
 * a sub-screen). It changes a control, then checks two things: what the simulated band received
 * (its switches map, drinkInfo, sitInfo, findDeviceCount), and what a freshly opened copy of the
 * screen shows. The last test unbinds the band first and checks that changes are refused.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.zhbracelet;

import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.click;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.confirm;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.next;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.open;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.text;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.waitFor;
import static com.lordenix.zhihuikangyuancommunity.setting.view.activity.BandUi.group;
import static com.lordenix.zhihuikangyuancommunity.setting.view.activity.BandUi.list;
import static com.lordenix.zhihuikangyuancommunity.setting.view.activity.BandUi.pickTime;
import static com.lordenix.zhihuikangyuancommunity.setting.view.activity.BandUi.pickWheel;
import static com.lordenix.zhihuikangyuancommunity.setting.view.activity.BandUi.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.SettingPubBean;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand.AlarmActivity;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.yucheng.ycbtsdk.YcSimulatedBand;
import com.zjw.zhbraceletsdk.ZhSimulatedBand;
import com.zjw.zhbraceletsdk.application.ZhbraceletApplication;
import com.zjw.zhbraceletsdk.bean.BleDeviceWrapper;
import com.zjw.zhbraceletsdk.bean.DrinkInfo;
import com.zjw.zhbraceletsdk.bean.SitInfo;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The zhbracelet's settings, from the settings screen of a connected bracelet. */
@RunWith(RobolectricTestRunner.class)
public class ZhbraceletSettingsJobsTest {

    private Application app;
    /**
     * Set anew in every connectBracelet call; the tests read back from it what the screens sent to
     * the band.
     */
    private ZhSimulatedBand band;

    @Before
    public void connectBracelet() {
        app = RuntimeEnvironment.getApplication();
        // Emptied first, so that a band put in range by an earlier test does not stay in range for
        // this one.
        ZhSimulatedBand.IN_RANGE.clear();
        YcSimulatedBand.reset(); // only the bracelet is connected
        band = ZhSimulatedBand.putInRange("ZH-BAND", "D0:11:22:33:44:55");
        ZhBraceletService service = ZhbraceletApplication.getZhBraceletService();
        BleDeviceWrapper device = new BleDeviceWrapper();
        device.setDeviceName(band.name);
        device.setDeviceAddress(band.mac);
        // Binding names the device to connect to; tryConnectDevice then starts the connection, and
        // waitFor watches getBleConnectState with a limit of 20000, so the screens opened later
        // find a connected bracelet.
        service.BindDevice(device);
        service.tryConnectDevice();
        waitFor(service::getBleConnectState, 20000);
        // stored as DetectionFragment stores a connected zhbracelet
        SharPreferenceUtils.setChoiceDevice(app, 3);
        // The serial number and the name both take band.name; e1 checks that the settings screen's
        // device name ends with it.
        SharPreferenceUtils.setBluetoothSn(app, band.name);
        SharPreferenceUtils.setBluetoothMac(app, band.mac);
        SharPreferenceUtils.setBluetoothName(app, band.name);
    }

    /**
     * Taps the view with id row on from, then hands over to next for the screen that tap started,
     * typed as type; a row that starts no activity of that type cannot give a result here.
     */
    private <T extends Activity> T sub(Activity from, int row, Class<T> type) {
        click(from, row);
        return next(from, type);
    }

    /**
     * Opens a new settings screen each time, goes through its basic_setting row into
     * BasicZhbraceletSettingActivity, then through row on that screen.
     */
    private <T extends Activity> T basic(int row, Class<T> type) {
        return sub(sub(settings(), R.id.basic_setting, BasicZhbraceletSettingActivity.class), row, type);
    }

    /**
     * Same chain as basic, but through the function_setting row into FunctionZhbraceletActivity.
     */
    private <T extends Activity> T function(int row, Class<T> type) {
        return sub(sub(settings(), R.id.function_setting, FunctionZhbraceletActivity.class), row, type);
    }

    /**
     * An empty Intent is used: none of these tests passes extras to any screen.
     */
    private SettingZhbraceletActivity settings() {
        return open(SettingZhbraceletActivity.class, new Intent());
    }

    /**
     * Reads the checked flag from the adapter's SettingPubBean at row, not from the row's view, so
     * it reports the state the list was built from.
     */
    private static boolean checked(RecyclerView list, int row) {
        return ((SettingPubBean) ((BaseQuickAdapter) list.getAdapter()).getItem(row)).isChecked();
    }

    /**
     * The return type comes from findViewById's generic result, so an id whose view is not a
     * CompoundButton fails at the cast in the caller.
     */
    private static CompoundButton toggle(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void e1DoNotDisturbFindAndFactoryReset() {
        SettingZhbraceletActivity settings = settings();
        assertTrue(text(settings, R.id.setting_device_name).endsWith(band.name));
        BasicZhbraceletSettingActivity basic = sub(settings, R.id.basic_setting, BasicZhbraceletSettingActivity.class);
        // No save button is clicked: setChecked alone carries the change to the band, which the
        // next line checks.
        toggle(basic, R.id.setting_heart_perturbed_switch).setChecked(true);
        assertEquals(true, band.switches.get("setNotDisturb"));
        // A second BasicZhbraceletSettingActivity is opened to show that the value was stored, not
        // just held in the first screen's switch.
        assertTrue(toggle(open(BasicZhbraceletSettingActivity.class, new Intent()),
                R.id.setting_heart_perturbed_switch).isChecked());

        click(basic, R.id.hand_ring_search_setting);
        // The search asks for confirmation first; confirm answers that dialog before
        // findDeviceCount is read.
        confirm();
        assertEquals(1, band.findDeviceCount);

        click(basic, R.id.heart_restore_factory_setting);
        confirm();
        // After the reset the band's switches map is empty, which also clears the setNotDisturb
        // entry written above.
        assertTrue(band.switches.isEmpty());
    }

    @Test
    public void e2Language() {
        LanguageZhbraceletActivity language = basic(R.id.languages_setting, LanguageZhbraceletActivity.class);
        // Tapping row 1 only selects it; the band gets setLanguagen when title_right saves, and a
        // reopened screen still shows row 1 checked.
        tapRow(list(language), 1);
        click(language, R.id.title_right);
        assertEquals(true, band.switches.get("setLanguagen"));
        assertTrue(checked(list(open(LanguageZhbraceletActivity.class, new Intent())), 1));
    }

    @Test
    public void e3TimeFormat() {
        UnitZhbraceletActivity unit = basic(R.id.unit_setting, UnitZhbraceletActivity.class);
        // Row 1 of group 0 is the 12-hour choice: after saving, the band holds false for
        // setTimeFormat and the default time preference is the time_12 string.
        tapRow(group(unit, 0), 1);
        click(unit, R.id.title_right);
        assertEquals(false, band.switches.get("setTimeFormat"));
        assertEquals(app.getString(R.string.time_12), SharPreferenceUtils.getDefaultZhbraceletTime(app));
        assertTrue(checked(group(open(UnitZhbraceletActivity.class, new Intent()), 0), 1));
    }

    @Test
    public void e4RaiseWristTurnAndWearHand() {
        WearZhbraceletActivity wear = sub(settings(), R.id.wear_setting, WearZhbraceletActivity.class);
        // The starting states are read and then flipped, so the test holds whichever way the
        // switches start.
        boolean raise = toggle(wear, R.id.setting_lift_the_wrist_switch).isChecked();
        boolean turn = toggle(wear, R.id.setting_zhuan_wan_switch).isChecked();
        toggle(wear, R.id.setting_lift_the_wrist_switch).setChecked(!raise);
        toggle(wear, R.id.setting_zhuan_wan_switch).setChecked(!turn);
        click(wear, R.id.setting_wear_position);
        // Wheel index 1 is the right hand: the band gets false for setWearType, and the reopened
        // screen shows right_hand.
        pickWheel(1);
        assertEquals(!raise, band.switches.get("setTaiWan"));
        assertEquals(!turn, band.switches.get("setZhuanWan"));
        assertEquals(false, band.switches.get("setWearType"));

        WearZhbraceletActivity again = open(WearZhbraceletActivity.class, new Intent());
        assertEquals(!raise, toggle(again, R.id.setting_lift_the_wrist_switch).isChecked());
        assertEquals(!turn, toggle(again, R.id.setting_zhuan_wan_switch).isChecked());
        assertEquals(app.getString(R.string.right_hand), text(again, R.id.screen_intensity_result));
    }

    @Test
    public void e5TimedHeartRate() {
        FunctionZhbraceletActivity function = sub(settings(), R.id.function_setting, FunctionZhbraceletActivity.class);
        // Flipping from the current state keeps the test independent of the stored value; the band
        // gets the new value with no save step.
        boolean on = toggle(function, R.id.setting_point_heart_switch).isChecked();
        toggle(function, R.id.setting_point_heart_switch).setChecked(!on);
        assertEquals(!on, band.switches.get("setPoHeart"));
        assertEquals(!on, toggle(open(FunctionZhbraceletActivity.class, new Intent()),
                R.id.setting_point_heart_switch).isChecked());
    }

    @Test
    public void e6AlarmOpensTheRingHandAlarmScreen() {
        // The returned activity is not used; reaching AlarmActivity from the function screen is
        // what raises the toast checked below.
        function(R.id.setting_alarm_clock, AlarmActivity.class);
        // the alarm screen speaks to the ring-hand SDK only, so with a zhbracelet it asks for a band
        assertEquals(app.getString(R.string.connect_device_first), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void e7NotificationForwardingNeedsAccess() {
        FunctionZhbraceletActivity function = sub(settings(), R.id.function_setting, FunctionZhbraceletActivity.class);
        // Without notification access, the click starts the system's notification-listener
        // settings instead of the app's notification screen.
        click(function, R.id.setting_notice);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(function).getNextStartedActivity().getAction());
        // Listing the app's NotificationService in enabled_notification_listeners grants that
        // access, so the same row now opens NotificationZhbraceletActivity.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.lordenix.zhihuikangyuancommunity.service.NotificationService");
        NotificationZhbraceletActivity notification = sub(function, R.id.setting_notice, NotificationZhbraceletActivity.class);
        boolean sms = SharPreferenceUtils.getSMSNotification(app);
        // Row 1 is SMS forwarding; tapping it flips the stored preference at once, with no save,
        // and the reopened list agrees.
        tapRow(list(notification), 1);
        assertEquals(!sms, SharPreferenceUtils.getSMSNotification(app));
        assertEquals(!sms, checked(list(open(NotificationZhbraceletActivity.class, new Intent())), 1));
    }

    @Test
    public void e8DrinkWaterReminder() {
        WaterClockZhbraceleActivity water = function(R.id.setting_drink_water, WaterClockZhbraceleActivity.class);
        toggle(water, R.id.long_sit_switch).setChecked(true);
        click(water, R.id.long_sit_start_one);
        pickTime(8, 30);
        click(water, R.id.long_sit_end_one);
        pickTime(20, 0);
        click(water, R.id.long_sit_interval);
        // Wheel index 2 reaches the band as a period of 3 and shows as three_hour, so interval
        // entries are index + 1 hours (e9: index 0 gives 1 and one_hour).
        pickWheel(2);
        // The asserts below read drinkInfo only after title_right has saved.
        click(water, R.id.title_right);
        DrinkInfo drink = band.drinkInfo;
        assertTrue(drink.getDrinkEnable());
        assertEquals(8, drink.getDrinkStartHour());
        assertEquals(30, drink.getDrinkStartMin());
        assertEquals(20, drink.getDrinkEndHour());
        assertEquals(3, drink.getDrinkPeriod());

        WaterClockZhbraceleActivity again = open(WaterClockZhbraceleActivity.class, new Intent());
        // The stored start 8:30 shows zero-padded as "08:30".
        assertEquals("08:30", text(again, R.id.long_sit_start_one));
        assertEquals(app.getString(R.string.three_hour), text(again, R.id.long_sit_interval_time));
    }

    @Test
    public void e9LongSitReminder() {
        LongsitZhbraceleActivity sit = function(R.id.setting_long_sit, LongsitZhbraceleActivity.class);
        toggle(sit, R.id.long_sit_switch).setChecked(true);
        click(sit, R.id.long_sit_start_one);
        pickTime(9, 0);
        click(sit, R.id.long_sit_end_one);
        pickTime(17, 45);
        click(sit, R.id.long_sit_interval);
        // Index 0 gives a period of 1, shown as one_hour; the end time 17:45 is checked both on
        // the band and as the reopened screen's text.
        pickWheel(0);
        click(sit, R.id.title_right);
        SitInfo info = band.sitInfo;
        assertTrue(info.getSitEnable());
        assertEquals(9, info.getSitStartHour());
        assertEquals(17, info.getSitEndHour());
        assertEquals(45, info.getSitEndMin());
        assertEquals(1, info.getSitPeriod());

        LongsitZhbraceleActivity again = open(LongsitZhbraceleActivity.class, new Intent());
        assertTrue(toggle(again, R.id.long_sit_switch).isChecked());
        assertEquals(app.getString(R.string.one_hour), text(again, R.id.long_sit_interval_time));
        assertEquals("17:45", text(again, R.id.long_sit_end_one));
    }

    @Test
    public void settingsRefuseWhenTheBraceletIsGone() {
        FunctionZhbraceletActivity function = sub(settings(), R.id.function_setting, FunctionZhbraceletActivity.class);
        // The function screen is opened while connected, then the band is unbound, and waitFor
        // gives getBleConnectState up to 10000 to turn false.
        ZhbraceletApplication.getZhBraceletService().UnBindDevice();
        waitFor(() -> !ZhbraceletApplication.getZhBraceletService().getBleConnectState(), 10000);
        boolean on = toggle(function, R.id.setting_point_heart_switch).isChecked();
        toggle(function, R.id.setting_point_heart_switch).setChecked(!on);
        // With no bracelet the switch springs back to its old state, and no setPoHeart key reaches
        // the band.
        assertEquals(on, toggle(function, R.id.setting_point_heart_switch).isChecked());
        assertFalse(band.switches.containsKey("setPoHeart"));
        click(function, R.id.setting_drink_water);
        // A null next started activity shows that the drink-water row opened no screen while
        // disconnected.
        assertEquals(null, shadowOf(function).getNextStartedActivity());
    }
}
