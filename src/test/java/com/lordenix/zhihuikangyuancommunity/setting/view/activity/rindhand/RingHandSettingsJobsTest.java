/*
 * Drives the ring-hand band's settings screens under Robolectric against a simulated band,
 * checking both what reaches the band and what the screens show when opened again. Before each
 * test the band is reset, put in range, connected, and stored in preferences as the chosen device.
 * Each test walks from SettingRingHandActivity into a sub-screen with sub, changes values through
 * the shared helpers (clicks, wheel and time pickers, row taps), saves with the title's right
 * button, and then reads band.settings or band.alarms. Reopening a screen with an empty Intent
 * checks that it rebuilds its state from the band or from preferences, not from the earlier
 * instance.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity.rindhand;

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
import static com.lordenix.zhihuikangyuancommunity.setting.view.activity.BandUi.row;
import static com.lordenix.zhihuikangyuancommunity.setting.view.activity.BandUi.tapRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.SettingPubBean;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.YcSimulatedBand;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashMap;

/** The ring-hand band's settings, from the settings screen of a connected band. */
@RunWith(RobolectricTestRunner.class)
public class RingHandSettingsJobsTest {

    /**
     * The Robolectric application, used as the context for preferences and for expected string
     * resources.
     */
    private Application app;
    /**
     * The simulated band of the current test: its settings map, alarm list and theme record what
     * the app sent to it.
     */
    private YcSimulatedBand band;

    @Before
    public void connectBand() {
        // The band is reset before being put in range, so no settings or alarms carry over from an
        // earlier test.
        app = RuntimeEnvironment.getApplication();
        YcSimulatedBand.reset();
        band = YcSimulatedBand.putInRange("RING-SET", "C4:7C:8D:6A:00:01");
        YCBTClient.connectBle(band.mac, code -> { });
        // Blocks until the client reports state 10, which the later checks treat as connected; the
        // second argument bounds the wait.
        waitFor(() -> YCBTClient.connectState() == 10, 20000);
        // stored as DetectionFragment stores a connected ring-hand band
        SharPreferenceUtils.setChoiceDevice(app, 2);
        // The band's name is stored as its serial, which is why d1 expects the device-name text to
        // end with band.name.
        SharPreferenceUtils.setBluetoothSn(app, band.name);
        SharPreferenceUtils.setBluetoothMac(app, band.mac);
        SharPreferenceUtils.setBluetoothName(app, band.name);
    }

    /**
     * Opens with an empty Intent, so the screen depends only on the preferences written in
     * connectBand and the connected client.
     */
    private SettingRingHandActivity settings() {
        return open(SettingRingHandActivity.class, new Intent());
    }

    /**
     * Clicks a row or view on one screen and returns the activity it started, so a test can walk
     * down the menus one level at a time.
     */
    private <T extends Activity> T sub(Activity from, int row, Class<T> type) {
        click(from, row);
        return next(from, type);
    }

    /**
     * Reads the checked flag of the SettingPubBean at adapter position row in the screen's list,
     * so a test can see which option a screen marks without relying on row views.
     */
    private static boolean checked(Activity activity, int row) {
        return ((SettingPubBean) ((BaseQuickAdapter) list(activity).getAdapter()).getItem(row)).isChecked();
    }

    @Test
    public void d1ShowsTheBandNumberAndUnbinds() {
        SettingRingHandActivity settings = settings();
        assertTrue(text(settings, R.id.setting_device_name).endsWith(band.name));
        // Unbinding goes through a confirm dialog; only after confirm are the disconnect, the
        // cleared MAC and the finishing screen expected.
        click(settings, R.id.break_device);
        confirm();
        assertEquals(0, YCBTClient.connectState());
        assertTrue(TextUtils.isEmpty(SharPreferenceUtils.getBluetoothMac(app)));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void d2RaiseToWakeAndWearingHand() {
        WearActivity wear = sub(settings(), R.id.wear_setting, WearActivity.class);
        ((CompoundButton) wear.findViewById(R.id.setting_lift_the_wrist_switch)).setChecked(false);
        assertArrayEquals(new int[]{0}, band.settings.get("settingRaiseScreen"));
        click(wear, R.id.setting_wear_position);
        // Wheel position 1 is sent as {1}, and on reopening it shows as the right_hand string.
        pickWheel(1);
        assertArrayEquals(new int[]{1}, band.settings.get("settingHandWear"));

        // A fresh WearActivity must show the switch off and the right hand again, so both values
        // are read back from the band or from storage.
        WearActivity again = open(WearActivity.class, new Intent());
        assertFalse(((CompoundButton) again.findViewById(R.id.setting_lift_the_wrist_switch)).isChecked());
        assertEquals(app.getString(R.string.right_hand), text(again, R.id.screen_intensity_result));
    }

    @Test
    public void d3SkinColour() {
        WearActivity wear = sub(settings(), R.id.wear_setting, WearActivity.class);
        SkinColorActivity skin = sub(wear, R.id.setting_heart_skin, SkinColorActivity.class);
        // With no skin set, row 2 starts checked.
        assertTrue(checked(skin, 2));
        tapRow(list(skin), 3);
        // Nothing is sent until the title's right button is pressed; row 3 then goes out as {3}.
        click(skin, R.id.title_right);
        assertArrayEquals(new int[]{3}, band.settings.get("settingSkin"));
        // The stored skin colour is a resource id kept as a string, and it is compared exactly as
        // stored.
        assertEquals("2131099711", SharPreferenceUtils.getSkinColor(app));
        assertTrue(checked(open(SkinColorActivity.class, new Intent()), 3));
        open(WearActivity.class, new Intent()); // shows the stored colour id (pinned in public.xml) as its image
    }

    @Test
    public void d4SyncsTheTime() {
        BasicSettingActivity basic = sub(settings(), R.id.basic_setting, BasicSettingActivity.class);
        click(basic, R.id.syn_time_setting);
        confirm();
        // Only the year of the sent time is checked, taken from the current calendar, so the test
        // does not depend on the minute it runs.
        int[] time = band.settings.get("settingTime");
        assertNotNull(time);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), time[0]);
        assertEquals(app.getString(R.string.setting_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void d5FindsTheBand() {
        BasicSettingActivity basic = sub(settings(), R.id.basic_setting, BasicSettingActivity.class);
        click(basic, R.id.hand_ring_search_setting);
        confirm();
        // Find-band sends this exact three-value array and toasts the searching message.
        assertArrayEquals(new int[]{1, 0x10, 0x03}, band.settings.get("appFindDevice"));
        assertEquals(app.getString(R.string.hand_ring_search_load), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void d6FactoryReset() {
        // Brightness is preset to high and the band is given a skin, so the reset has something to
        // clear on both sides.
        SharPreferenceUtils.setBrightnessSetting(app, app.getString(R.string.hight));
        band.settings.put("settingSkin", new int[]{4});
        SettingRingHandActivity settings = settings();
        BasicSettingActivity basic = sub(settings, R.id.basic_setting, BasicSettingActivity.class);
        click(basic, R.id.heart_restore_factory_setting);
        confirm();
        // After a factory reset the band's settings map is empty, brightness falls back to middle,
        // the band disconnects, and both the settings screen and its sub-screen finish.
        assertTrue(band.settings.isEmpty());
        assertEquals(app.getString(R.string.middle), SharPreferenceUtils.getBrightnessSetting(app));
        assertEquals(0, YCBTClient.connectState());
        assertTrue(settings.isFinishing() && basic.isFinishing());
    }

    @Test
    public void d7DoNotDisturb() {
        BasicSettingActivity basic = sub(settings(), R.id.basic_setting, BasicSettingActivity.class);
        DonotDisturbeActivity dnd = sub(basic, R.id.heart_perturbed_setting, DonotDisturbeActivity.class);
        ((CompoundButton) dnd.findViewById(R.id.donot_disturbe_switch)).setChecked(true);
        click(dnd, R.id.donot_disturbe_start);
        pickTime(23, 15);
        click(dnd, R.id.donot_disturbe_end);
        pickTime(6, 45);
        click(dnd, R.id.title_right);
        assertArrayEquals(new int[]{1, 23, 15, 6, 45}, band.settings.get("settingNotDisturb"));

        DonotDisturbeActivity again = open(DonotDisturbeActivity.class, new Intent());
        assertEquals("23:15", text(again, R.id.donot_disturbe_start));
        // The reopened screen zero-pads hours, so 6 shows as "06".
        assertEquals("06:45", text(again, R.id.donot_disturbe_end));
        assertTrue(((CompoundButton) again.findViewById(R.id.donot_disturbe_switch)).isChecked());
    }

    @Test
    public void d8Brightness() {
        // the middle row's text as stored while the app ran in Chinese matches no row: Save sends nothing and shows no wait
        SharPreferenceUtils.setBrightnessSetting(app, "中");
        click(open(BrightnessActivity.class, new Intent()), R.id.title_right);
        assertNull(ShadowDialog.getLatestDialog());
        BasicSettingActivity basic = sub(settings(), R.id.basic_setting, BasicSettingActivity.class);
        BrightnessActivity brightness = sub(basic, R.id.screen_intensity_setting, BrightnessActivity.class);
        // Row 2 is high: it goes out as {2} and BasicSettingActivity then shows the high string.
        tapRow(list(brightness), 2);
        click(brightness, R.id.title_right);
        assertArrayEquals(new int[]{2}, band.settings.get("settingDisplayBrightness"));
        assertEquals(app.getString(R.string.hight),
                text(open(BasicSettingActivity.class, new Intent()), R.id.screen_intensity_result));
    }

    @Test
    public void d9Units() {
        BasicSettingActivity basic = sub(settings(), R.id.basic_setting, BasicSettingActivity.class);
        UnitActivity unit = sub(basic, R.id.unit_setting, UnitActivity.class);
        // Group 1 row 2 and group 3 row 1 are chosen; the other groups keep row 0, giving {0, 2,
        // 0, 1}, and group 1 row 2 stores st as the weight unit.
        tapRow(group(unit, 1), 2);
        tapRow(group(unit, 3), 1);
        click(unit, R.id.title_right);
        assertArrayEquals(new int[]{0, 2, 0, 1}, band.settings.get("settingUnit"));
        assertEquals(app.getString(R.string.st), SharPreferenceUtils.getDefaultWeight(app));

        UnitActivity again = open(UnitActivity.class, new Intent());
        assertTrue(((SettingPubBean) ((BaseQuickAdapter) group(again, 3).getAdapter()).getItem(1)).isChecked());
    }

    @Test
    public void d10BandLanguage() {
        // As in d8, a language stored as this text matches no row, so Save sends nothing and opens
        // no dialog.
        SharPreferenceUtils.setDefaultLanguage(app, "英语");
        click(open(LanguageActivity.class, new Intent()), R.id.title_right);
        assertNull(ShadowDialog.getLatestDialog());
        BasicSettingActivity basic = sub(settings(), R.id.basic_setting, BasicSettingActivity.class);
        LanguageActivity language = sub(basic, R.id.languages_setting, LanguageActivity.class);
        tapRow(list(language), 1);
        click(language, R.id.title_right);
        assertArrayEquals(new int[]{1}, band.settings.get("settingLanguage"));
        assertTrue(checked(open(LanguageActivity.class, new Intent()), 1));
    }

    @Test
    public void d11AlarmsListAddEditDelete() {
        FunctionActivity function = sub(settings(), R.id.function_setting, FunctionActivity.class);
        AlarmActivity alarms = sub(function, R.id.setting_alarm_clock, AlarmActivity.class);
        // The title's right button on the alarm list opens AlarmSettingActivity for a new alarm.
        click(alarms, R.id.title_right);
        AlarmSettingActivity add = next(alarms, AlarmSettingActivity.class);
        click(add, R.id.alarm_setting_time);
        pickTime(7, 30);
        click(add, R.id.alarm_setting_repeat);
        // The repeat screen's start Intent is captured so that its result can be handed back to
        // the alarm screen by hand with receiveResult.
        Intent repeatIntent = shadowOf(add).getNextStartedActivity();
        LongSitReplaceActivity repeat = open(LongSitReplaceActivity.class, repeatIntent);
        tapRow(list(repeat), 0); // every day, as a new alarm starts, less Monday and Wednesday
        tapRow(list(repeat), 2);
        click(repeat, R.id.title_right);
        shadowOf(add).receiveResult(repeatIntent, shadowOf(repeat).getResultCode(), shadowOf(repeat).getResultIntent());
        click(add, R.id.alarm_setting_label);
        // Wheel position 2 becomes alarmType 2, and position 10 on the later wheel becomes
        // alarmDelayTime 10.
        pickWheel(2);
        click(add, R.id.alarm_setting_uplater);
        pickWheel(10);
        ((CompoundButton) add.findViewById(R.id.alarm_setting_switch)).setChecked(true);
        click(add, R.id.title_right);
        assertEquals(1, band.alarms.size());
        HashMap alarm = band.alarms.get(0);
        assertEquals(7, alarm.get("alarmHour"));
        assertEquals(30, alarm.get("alarmMin"));
        assertEquals(2, alarm.get("alarmType"));
        // Bit 7 is the switch and bits 0 to 6 are Monday to Sunday: clearing Monday (bit 0) and
        // Wednesday (bit 2) from all days, with the switch on, gives 0b11111010.
        assertEquals(0b11111010, alarm.get("alarmRepeat"));
        assertEquals(10, alarm.get("alarmDelayTime"));
        assertTrue(add.isFinishing());

        // the list shows what the band holds; a tap edits it, a long press deletes it
        AlarmActivity list = open(AlarmActivity.class, new Intent());
        assertEquals(1, list(list).getAdapter().getItemCount());
        tapRow(list(list), 0);
        AlarmSettingActivity edit = next(list, AlarmSettingActivity.class);
        assertEquals("07:30", text(edit, R.id.alarm_setting_time));
        click(edit, R.id.alarm_setting_time);
        pickTime(8, 5);
        click(edit, R.id.title_right);
        assertEquals(8, band.alarms.get(0).get("alarmHour"));
        assertEquals(5, band.alarms.get(0).get("alarmMin"));
        // Editing only the time leaves the repeat byte the band held unchanged.
        assertEquals(0b11111010, band.alarms.get(0).get("alarmRepeat"));

        // The second alarm's repeat byte has bit 7 clear, so it is off, with Monday and Wednesday
        // set.
        YCBTClient.settingAddAlarm(0, 22, 10, 0b00000101, 0, (code, ratio, map) -> { }); // a second alarm, off
        AlarmActivity list2 = open(AlarmActivity.class, new Intent());
        // A long press on the first row, followed by confirm, deletes the 08:05 alarm, leaving the
        // 22:10 alarm in the list.
        row(list(list2), 0).performLongClick();
        confirm();
        assertEquals(1, list(list2).getAdapter().getItemCount());
        assertFalse(((CompoundButton) row(list(list2), 0).findViewById(R.id.alarm_time_switch)).isChecked());
        shadowOf(Looper.getMainLooper()).idle(); // what the rebound row's switch sent has reached the band
        // After the looper runs, the band still holds only the 22:10 alarm, still off and with the
        // same repeat byte, so rebinding the row's switch did not switch it on.
        assertEquals(1, band.alarms.size());
        assertEquals(22, band.alarms.get(0).get("alarmHour"));
        assertEquals(0b00000101, band.alarms.get(0).get("alarmRepeat"));
    }

    @Test
    public void alarmOnWorkDaysShowsAgainAsWorkDays() {
        // time, label and delay as the new alarm's screen shows them
        AlarmSettingActivity add = open(AlarmSettingActivity.class, new Intent().putExtra("type", "add"));
        click(add, R.id.alarm_setting_repeat);
        // Code 3001 and "replace" stand in for the repeat screen's result; days 1 to 5 with the
        // switch on give 0b10011111.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), 3001,
                new Intent().putExtra("replace", "1,2,3,4,5"));
        ((CompoundButton) add.findViewById(R.id.alarm_setting_switch)).setChecked(true);
        click(add, R.id.title_right);
        assertEquals(0b10011111, band.alarms.get(0).get("alarmRepeat"));
        assertEquals(text(add, R.id.alarm_setting_time), String.format("%02d:%02d", band.alarms.get(0).get("alarmHour"), band.alarms.get(0).get("alarmMin")));

        AlarmActivity list = open(AlarmActivity.class, new Intent());
        // A repeat byte holding exactly Monday to Friday shows as the work_day string, both in the
        // list row and in the edit screen.
        assertEquals(app.getString(R.string.work_day), ((TextView) row(list(list), 0).findViewById(R.id.alarm_value)).getText());
        tapRow(list(list), 0);
        assertEquals(app.getString(R.string.work_day), text(next(list, AlarmSettingActivity.class), R.id.alarm_setting_repeat_time));
    }

    @Test
    public void d12HeartRateAlarm() {
        FunctionActivity function = sub(settings(), R.id.function_setting, FunctionActivity.class);
        HeartRateAlarmActivity alarm = sub(function, R.id.setting_heart_rate_alarm, HeartRateAlarmActivity.class);
        ((CompoundButton) alarm.findViewById(R.id.heart_rate_alarm_switch)).setChecked(true);
        click(alarm, R.id.heart_rate_alarm_shock);
        // Wheel position 20 on the high-limit wheel is sent as 120, and position 10 on the
        // low-limit wheel as 40, after the switch value 1.
        pickWheel(20);
        click(alarm, R.id.heart_rate_alarm_shock_low);
        pickWheel(10);
        click(alarm, R.id.title_right);
        assertArrayEquals(new int[]{1, 120, 40}, band.settings.get("settingHeartAlarm"));

        HeartRateAlarmActivity again = open(HeartRateAlarmActivity.class, new Intent());
        assertEquals("120", text(again, R.id.heart_rate_result_txt));
        assertEquals("40", text(again, R.id.heart_rate_result_txt_low));
        assertTrue(((CompoundButton) again.findViewById(R.id.heart_rate_alarm_switch)).isChecked());
    }

    @Test
    public void d13LongSitReminder() {
        FunctionActivity function = sub(settings(), R.id.function_setting, FunctionActivity.class);
        LongsitActivity longSit = sub(function, R.id.setting_long_sit, LongsitActivity.class);
        ((CompoundButton) longSit.findViewById(R.id.long_sit_switch)).setChecked(true);
        int[] views = {R.id.long_sit_start_one, R.id.long_sit_end_one, R.id.long_sit_start_two, R.id.long_sit_end_two};
        int[] hours = {9, 12, 14, 18};
        // The four time views take 09:30, 12:30, 14:30 and 18:30, in start-one, end-one,
        // start-two, end-two order.
        for (int i = 0; i < 4; i++) {
            click(longSit, views[i]);
            pickTime(hours[i], 30);
        }
        click(longSit, R.id.long_sit_interval);
        pickWheel(1);
        click(longSit, R.id.long_sit_repeat);
        Intent repeatIntent = shadowOf(longSit).getNextStartedActivity();
        LongSitReplaceActivity repeat = open(LongSitReplaceActivity.class, repeatIntent);
        for (int day = 1; day < 7; day++) {
            // Rows 1 to 6 (Tuesday to Sunday) are cleared; the second tap on row 4 then turns
            // Friday back on, leaving Monday (bit 0) and Friday (bit 4) with the switch bit:
            // 0b10010001.
            tapRow(list(repeat), day); // every day was checked: Monday stays, the rest go but Friday
        }
        tapRow(list(repeat), 4);
        click(repeat, R.id.title_right);
        shadowOf(longSit).receiveResult(repeatIntent, shadowOf(repeat).getResultCode(), shadowOf(repeat).getResultIntent());
        click(longSit, R.id.title_right);
        // The order is the four times as hour and minute, then the interval in minutes (30 from
        // wheel position 1), then the repeat byte.
        assertArrayEquals(new int[]{9, 30, 12, 30, 14, 30, 18, 30, 30, 0b10010001},
                band.settings.get("settingLongsite"));

        LongsitActivity again = open(LongsitActivity.class, new Intent());
        assertEquals("14:30", text(again, R.id.long_sit_start_two));
        assertEquals(app.getString(R.string.min_30), text(again, R.id.long_sit_interval_time));
        // The repeat text after reopening must match what the first screen showed, so the stored
        // byte is turned back into the same day labels.
        assertEquals(text(longSit, R.id.long_sit_repeat_time), text(again, R.id.long_sit_repeat_time));

        // work days go out as Monday to Friday below the switch bit, in one byte
        click(again, R.id.long_sit_repeat);
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), 3001, new Intent().putExtra("replace", "1,2,3,4,5"));
        click(again, R.id.title_right);
        assertEquals(0b10011111, band.settings.get("settingLongsite")[9]);
    }

    @Test
    public void d14NotificationSwitches() {
        FunctionActivity function = sub(settings(), R.id.function_setting, FunctionActivity.class);
        click(function, R.id.setting_notice);
        // Without notification-listener access, the notice row sends the user to the system
        // listener settings instead of opening NotificationActivity.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(function).getNextStartedActivity().getAction());
        // Writing the app's listener into the secure setting grants access, so the same row now
        // opens NotificationActivity.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.lordenix.zhihuikangyuancommunity.service.NotificationService");
        NotificationActivity notification = sub(function, R.id.setting_notice, NotificationActivity.class);
        boolean qq = SharPreferenceUtils.getQQNotification(app);
        // Tapping row 2 flips the QQ flag in preferences straight away, and a reopened screen
        // shows the flipped value.
        tapRow(list(notification), 2);
        assertEquals(!qq, SharPreferenceUtils.getQQNotification(app));
        assertEquals(!qq, checked(open(NotificationActivity.class, new Intent()), 2));
    }

    @Test
    public void d15WatchFace() {
        band.theme = 2;
        FunctionActivity function = sub(settings(), R.id.function_setting, FunctionActivity.class);
        MainThemeActivity theme = sub(function, R.id.setting_main_theme, MainThemeActivity.class);
        // With band.theme at 2, row 2 starts checked; choosing row 1 and saving leaves band.theme
        // at 3, and a reopened screen checks row 1.
        assertTrue(checked(theme, 2));
        tapRow(list(theme), 1);
        click(theme, R.id.title_right);
        assertEquals(3, band.theme);
        assertTrue(checked(open(MainThemeActivity.class, new Intent()), 1));
    }

    @Test
    public void screensRefuseWhenTheBandIsGone() {
        SettingRingHandActivity settings = settings();
        // After the disconnect, the screen opens no sub-screen and only toasts
        // connect_device_first.
        YCBTClient.disconnectBle();
        click(settings, R.id.basic_setting);
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals(app.getString(R.string.connect_device_first), ShadowToast.getTextOfLatestToast());
    }
}
