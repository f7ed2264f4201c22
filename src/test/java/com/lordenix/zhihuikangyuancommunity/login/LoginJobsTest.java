/*
 * Covers the launcher and login screens against the stub server. It checks FlashActivity's routing
 * by stored login, the code login with its local checks, the routes by account state and device
 * choice, the country code chosen in CountryActivity, and the host switch by repeated taps. Each
 * test starts the server with AppTestSupport.server(), and the After hook closes everything
 * opened. Most routes are checked by the class name of the next started Intent instead of opening
 * that screen.
 */
package com.lordenix.zhihuikangyuancommunity.login;

import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.click;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.confirm;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.next;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.open;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordenix.zhihuikangyuancommunity.AppTestSupport;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.login.view.activity.ChoiceDeviceActivity;
import com.lordenix.zhihuikangyuancommunity.login.view.activity.CountryActivity;
import com.lordenix.zhihuikangyuancommunity.login.view.activity.FlashActivity;
import com.lordenix.zhihuikangyuancommunity.login.view.activity.LoginActivity;
import com.lordenix.zhihuikangyuancommunity.login.view.activity.RegisterActivity;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import kyai.server.StubServer;

/** From the launcher and the login screen: the stored login renewed or refused, the code login and its checks, the routes by account state, the country code, the host switch. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        AppTestSupport.closeAll();
    }

    /**
     * This fills both fields; an empty code is used when only a code request is wanted.
     */
    private static void type(LoginActivity login, String account, String code) {
        ((EditText) login.findViewById(R.id.edit_phone)).setText(account);
        ((EditText) login.findViewById(R.id.edit_verify_code)).setText(code);
    }

    @Test
    public void a1_startOpensLoginOrRenewsTheStoredLogin() throws Exception {
        AppTestSupport.server();
        // With no stored login the launcher goes to the login screen.
        assertEquals(LoginActivity.class.getName(), next(open(FlashActivity.class)).getComponent().getClassName());

        signIn("13811110001", true, 2);
        // After signIn has stored a login, the launcher renews it and goes to MainActivity.
        assertEquals(MainActivity.class.getName(), next(open(FlashActivity.class)).getComponent().getClassName());

        // A login elsewhere replaces the token: the stored one is refused, and the dialog leads to login.
        String stale = SharPreferenceUtils.getLoginAccessToken(app);
        // A second sign-in issues a new token on the server; putting the old one back makes the
        // stored login stale.
        signIn("13811110001", true, 2);
        SharPreferenceUtils.setLoginAccessTokenn(app, stale);
        open(FlashActivity.class);
        // The refusal shows a dialog; confirming it starts the login screen from the application.
        confirm();
        assertEquals(LoginActivity.class.getName(), next(app).getComponent().getClassName());
        // The refused login is also cleared from the stored preferences.
        assertFalse(SharPreferenceUtils.isLogin(app));
    }

    @Test
    public void a2_loginWithTheSentCodeOpensRegistrationForANewAccount() throws Exception {
        AppTestSupport.server();
        LoginActivity login = open(LoginActivity.class);
        type(login, "13822220001", "");
        click(login, R.id.btn_get_code);
        // The button is disabled once the code request has gone out, which ensures the server
        // holds a code before it is read back.
        AppTestSupport.waitFor(() -> !login.findViewById(R.id.btn_get_code).isEnabled(), 10000);

        // Appending "1" makes the code wrong, so the login must stop at the toast.
        type(login, "13822220001", AppTestSupport.code("13822220001") + "1");
        click(login, R.id.login_btn);
        AppTestSupport.waitFor(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, "13822220001", AppTestSupport.code("13822220001"));
        click(login, R.id.login_btn);
        // A new account goes to RegisterActivity and stores the phone as both phone and user name.
        RegisterActivity profile = next(login, RegisterActivity.class);
        assertEquals("13822220001", SharPreferenceUtils.getLoginUserPhone(app));
        assertEquals("13822220001", SharPreferenceUtils.getLoginUserName(app));

        // Left by its back arrow, the profile form opens again on the next start.
        click(profile, R.id.back);
        // The profile was never completed, so the next start opens the form again.
        assertEquals(RegisterActivity.class.getName(), next(open(FlashActivity.class)).getComponent().getClassName());
    }

    @Test
    public void a2_accountChecksAndTheRoutesByAccountState() throws Exception {
        AppTestSupport.server();
        LoginActivity login = open(LoginActivity.class);
        // The server log length is recorded so the checks below can be shown to send nothing.
        int lines = StubServer.log().size();
        type(login, "", "");
        click(login, R.id.btn_get_code);
        assertEquals(app.getString(R.string.phone_empty), ShadowToast.getTextOfLatestToast());
        // "138-0000" is refused locally as a malformed phone number.
        type(login, "138-0000", "");
        click(login, R.id.btn_get_code);
        assertEquals(app.getString(R.string.input_phone_error), ShadowToast.getTextOfLatestToast());
        // The switch to email login makes the account be checked as an email, and
        // "ann.example.org" has no @.
        click(login, R.id.change_login_type);
        type(login, "ann.example.org", "1234");
        click(login, R.id.login_btn);
        assertEquals(app.getString(R.string.input_email_error), ShadowToast.getTextOfLatestToast());
        // An unchanged log length proves that all three refusals were made without a request.
        assertEquals(lines, StubServer.log().size());

        // An old account with no device chooses one; with a device it goes home and gets its push alias.
        String id = signIn("ann@example.org", true, 0).user_id;
        SharPreferenceUtils.loginOut(app);
        login = open(LoginActivity.class);
        type(login, "ann@example.org", "");
        click(login, R.id.btn_get_code);
        // This effectively final copy is needed for the lambda, because login is reassigned below.
        LoginActivity screen = login;
        AppTestSupport.waitFor(() -> !screen.findViewById(R.id.btn_get_code).isEnabled(), 10000);
        type(login, "ann@example.org", AppTestSupport.code("ann@example.org"));
        click(login, R.id.login_btn);
        // An existing account with no stored device choice goes to ChoiceDeviceActivity.
        assertEquals(ChoiceDeviceActivity.class.getName(), next(login).getComponent().getClassName());

        // With device choice 3 stored, the same login goes home and registers "user_" plus the
        // user id as the push alias.
        SharPreferenceUtils.setChoiceDevice(app, 3);
        login = open(LoginActivity.class);
        LoginActivity again = login;
        click(login, R.id.btn_get_code);
        AppTestSupport.waitFor(() -> !again.findViewById(R.id.btn_get_code).isEnabled(), 10000);
        type(login, "ann@example.org", AppTestSupport.code("ann@example.org"));
        click(login, R.id.login_btn);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("user_" + id, JPushInterface.getAlias());
    }

    @Test
    public void a3_chosenCountryIsShownAndSentAsNationCode() throws Exception {
        AppTestSupport.server();
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_type_by_phone);
        CountryActivity country = next(login, CountryActivity.class);
        RecyclerView list = country.findViewById(R.id.recyclerview);
        // The test waits for at least two rows; row 1 is expected to show the "+852" code.
        AppTestSupport.waitFor(() -> list.getChildCount() > 1, 10000);
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.item_city_name)).getText().toString().endsWith("+852"));
        click(list.getChildAt(1));
        // Picking a country finishes the picker.
        assertTrue(country.isFinishing());

        login = open(LoginActivity.class);
        // A new login screen shows "+852", so the choice was stored and not just passed back.
        assertEquals("+852", ((TextView) login.findViewById(R.id.phone_num_area_code)).getText().toString());
        type(login, "61234567", "");
        click(login, R.id.btn_get_code);
        // The stub server's log line shows the code was sent with the chosen country prefix.
        AppTestSupport.waitFor(() -> StubServer.log().contains("sms to +852 61234567"), 10000);
    }

    @Test
    public void a4_fiveTapsSwitchBetweenTheConfiguredHosts() throws Exception {
        AppTestSupport.server();
        // The debug host points to an unused local port, so the two hosts can be told apart.
        System.setProperty("api.host.debug", "http://127.0.0.1:1");
        try {
            LoginActivity login = open(LoginActivity.class);
            // Five taps switch to the debug host.
            for (int i = 0; i < 5; i++) {
                click(login, R.id.login_change);
            }
            assertTrue(KyAiApplication.isIsdebug());
            assertEquals("http://127.0.0.1:1", UrlApi.APP_HOST_NAME);
            // Four more taps leave the debug host in place; the fifth switches back to the
            // api.host property.
            for (int i = 0; i < 4; i++) {
                click(login, R.id.login_change);
            }
            assertTrue(KyAiApplication.isIsdebug());
            click(login, R.id.login_change);
            assertFalse(KyAiApplication.isIsdebug());
            assertEquals(System.getProperty("api.host"), UrlApi.APP_HOST_NAME);
        } finally {
            // The debug host is reset to the normal one so that later tests in the same JVM see a
            // single host.
            System.setProperty("api.host.debug", System.getProperty("api.host"));
        }
    }
}
