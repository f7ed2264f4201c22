/*
 * Covers a new account's first setup against the stub server. The profile form in RegisterActivity
 * is filled through its text fields and wheel pop-ups, then the stored profile is read back from
 * the server with LoginModel. The tests also check the form's local refusals, the agreement page
 * loaded from the server's host, and ChoiceDeviceActivity storing the band type and setting the
 * push alias. The After hook closes what each test opened.
 */
package com.lordenix.zhihuikangyuancommunity.login;

import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.click;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.next;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.open;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.contrarywind.view.WheelView;
import com.lordenix.zhihuikangyuancommunity.AppTestSupport;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.UserInfoBean;
import com.lordenix.zhihuikangyuancommunity.login.model.LoginModel;
import com.lordenix.zhihuikangyuancommunity.login.view.activity.ChoiceDeviceActivity;
import com.lordenix.zhihuikangyuancommunity.login.view.activity.RegisterActivity;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.widgets.CommonWebviewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.jpush.android.api.JPushInterface;

/** A new account's first setup: its profile stored by the server, the agreement page, the band type chosen and the push alias set. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        AppTestSupport.closeAll();
    }

    /** Opens the wheel of the height or weight row, turns it to the item and confirms. */
    static void pick(Activity screen, int row, int item) {
        // A touch-down at (1,1) with equal down and event times opens the row's wheel pop-up; a
        // click is not used here.
        long t = SystemClock.uptimeMillis();
        screen.findViewById(row).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The latest pop-up window of the shadow application is the wheel this touch just opened.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) pop.findViewById(R.id.wheelview)).setCurrentItem(item);
        click(pop.findViewById(R.id.wheel_view_ok));
    }

    /**
     * Only the three text fields are filled; sex, height and weight are set by other controls.
     */
    static void fill(Activity screen, String name, String age, String steps) {
        ((EditText) screen.findViewById(R.id.edit_name)).setText(name);
        ((EditText) screen.findViewById(R.id.edit_age)).setText(age);
        ((EditText) screen.findViewById(R.id.edit_step_num)).setText(steps);
    }

    @Test
    public void a5_newProfileIsStoredByTheServerAndLeadsToTheDeviceChoice() throws Exception {
        UserInfoBean user = signIn("13855550001", false, 0);
        RegisterActivity register = open(RegisterActivity.class);
        fill(register, "Lina", "34", "8000");
        // The R.id.nv choice is stored as user_sex "1", as the read-back below expects.
        click(register, R.id.nv);
        // Wheel item 68 is expected to store a height of 168, and item 22 a weight of 52.
        pick(register, R.id.edit_height, 68);
        pick(register, R.id.edit_weight, 22);
        // The agreement box must be ticked, or the last form check refuses.
        click(register, R.id.checkbox_read);
        click(register, R.id.register_btn);

        assertEquals(ChoiceDeviceActivity.class.getName(), next(register).getComponent().getClassName());
        // A successful submit marks the account as old with "1", and the height is stored locally
        // as well.
        assertEquals("1", SharPreferenceUtils.getLoginUserIsOld(app));
        assertEquals(168, SharPreferenceUtils.getLoginUserHeight(app));
        // Logging in again with the user id and token fetches the profile as the server stored it.
        UserInfoBean stored = AppTestSupport.await(LoginModel.newInstance().setAutoLoginIn(user.user_id, user.AccessToken)).data;
        assertEquals("Lina", stored.user_fullname);
        assertEquals("1", stored.user_sex);
        assertEquals("34", stored.user_age);
        assertEquals(168, stored.user_height);
        assertEquals(52, stored.user_weight);
        assertEquals("8000", stored.user_target_step);
    }

    @Test
    public void a5_formChecksRefuseBeforeAnythingIsSent() throws Exception {
        signIn("13855550002", false, 0);
        RegisterActivity register = open(RegisterActivity.class);
        pick(register, R.id.edit_height, 70);
        pick(register, R.id.edit_weight, 30);
        // Each row is {name, age, steps, expected toast} with one field failing. A name with a
        // space is refused, ages 5 and 101 fall outside the accepted range, and steps 30 and
        // 99999999999 both give the step message. The last row passes every field but leaves the
        // agreement unticked.
        String[][] cases = {
                {"", "30", "8000", app.getString(R.string.input_full_name)},
                {"Li Na", "30", "8000", app.getString(R.string.name_illegal)},
                {"Lina", "5", "8000", app.getString(R.string.age_range)},
                {"Lina", "101", "8000", app.getString(R.string.age_range)},
                {"Lina", "30", "30", app.getString(R.string.step_num_min)},
                {"Lina", "30", "99999999999", app.getString(R.string.step_num_min)},
                {"Lina", "30", "8000", app.getString(R.string.accept_agreement)},
        };
        for (String[] c : cases) {
            fill(register, c[0], c[1], c[2]);
            click(register, R.id.register_btn);
            // The inputs form the failure message, so a failing row is named.
            assertEquals(c[0] + "/" + c[1] + "/" + c[2], c[3], ShadowToast.getTextOfLatestToast());
        }
        // No row may start a screen, and the account stays not old with "0".
        assertNull(shadowOf(register).getNextStartedActivity());
        assertEquals("0", SharPreferenceUtils.getLoginUserIsOld(app));
    }

    @Test
    public void a5_profileWithoutHeightAndWeightLeadsToTheDeviceChoice() throws Exception {
        // Height and weight are never picked here, so they are not required for the submit.
        signIn("13855550005", false, 0);
        RegisterActivity register = open(RegisterActivity.class);
        fill(register, "Lina", "34", "8000");
        click(register, R.id.checkbox_read);
        click(register, R.id.register_btn);
        assertEquals(ChoiceDeviceActivity.class.getName(), next(register).getComponent().getClassName());
    }

    @Test
    public void a6_agreementPageFromTheServerInTheWebScreen() throws Exception {
        signIn("13855550003", false, 0);
        RegisterActivity register = open(RegisterActivity.class);
        click(register, R.id.textview_protocal);
        CommonWebviewActivity web = next(register, CommonWebviewActivity.class);
        // The URL the web screen last loaded is fetched directly to read the page's text.
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("User agreement"));
        }
        // The page must come from the host given by the api.host property.
        assertTrue(url.startsWith(System.getProperty("api.host")));
    }

    @Test
    public void a7_firstSetupStoresTheBandTypeAndSetsThePushAlias() throws Exception {
        UserInfoBean user = signIn("13855550004", true, 0);
        // The extra isFrom set to 0 opens the choice as first setup, which goes on to
        // MainActivity.
        Intent first = new Intent(app, ChoiceDeviceActivity.class).putExtra("isFrom", 0);
        ChoiceDeviceActivity choice = open(ChoiceDeviceActivity.class, first);
        click(choice, R.id.device_zhbracelet);
        assertEquals(MainActivity.class.getName(), next(choice).getComponent().getClassName());
        // The test expects R.id.device_zhbracelet to store device choice 3 and a record time of 45
        // for index 0.
        assertEquals(3, SharPreferenceUtils.getChoiceDevice(app));
        assertEquals(45, SharPreferenceUtils.getZhbraceletRecordTime(app, 0));
        assertEquals("user_" + user.user_id, JPushInterface.getAlias());
    }
}
