package com.lordenix.zhihuikangyuancommunity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
import com.lordenix.zhihuikangyuancommunity.widgets.CommonWebviewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.jpush.android.api.JPushInterface;
import kyai.server.StubServer;

/** Issue 5, jobs A1-A7 and the push alias (N3), from the launcher and the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        Session.closeAll();
    }

    private static void type(LoginActivity login, String account, String code) {
        ((EditText) login.findViewById(R.id.edit_phone)).setText(account);
        ((EditText) login.findViewById(R.id.edit_verify_code)).setText(code);
    }

    private static void click(android.app.Activity a, int id) throws InterruptedException {
        Session.click(a, id);
    }

    @Test
    public void a1_startOpensLoginOrRenewsTheStoredLogin() throws Exception {
        AppTestSupport.server();
        assertEquals(LoginActivity.class.getName(), Session.next(Session.open(FlashActivity.class)).getComponent().getClassName());

        Session.login("13811110001", true, 2);
        assertEquals(MainActivity.class.getName(), Session.next(Session.open(FlashActivity.class)).getComponent().getClassName());

        // A login elsewhere replaces the token: the stored one is refused, and the dialog leads to login.
        String stale = SharPreferenceUtils.getLoginAccessToken(app);
        Session.login("13811110001", true, 2);
        SharPreferenceUtils.setLoginAccessTokenn(app, stale);
        Session.open(FlashActivity.class);
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
        Session.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        AppTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SharPreferenceUtils.isLogin(app));
    }

    @Test
    public void a2_loginWithTheSentCodeOpensRegistrationForANewAccount() throws Exception {
        AppTestSupport.server();
        LoginActivity login = Session.open(LoginActivity.class);
        type(login, "13822220001", "");
        click(login, R.id.btn_get_code);
        AppTestSupport.waitFor(() -> !login.findViewById(R.id.btn_get_code).isEnabled(), 10000);

        type(login, "13822220001", AppTestSupport.code("13822220001") + "1");
        click(login, R.id.login_btn);
        AppTestSupport.waitFor(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, "13822220001", AppTestSupport.code("13822220001"));
        click(login, R.id.login_btn);
        Intent profile = Session.next(login);
        assertEquals(RegisterActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("13822220001", SharPreferenceUtils.getLoginUserPhone(app));
        assertEquals("13822220001", SharPreferenceUtils.getLoginUserName(app));

        // Left by its back arrow, the profile form opens again on the next start.
        click(Session.follow(profile), R.id.back);
        assertEquals(RegisterActivity.class.getName(), Session.next(Session.open(FlashActivity.class)).getComponent().getClassName());
    }

    @Test
    public void a2_accountChecksAndTheRoutesByAccountState() throws Exception {
        AppTestSupport.server();
        LoginActivity login = Session.open(LoginActivity.class);
        int lines = StubServer.log().size();
        type(login, "", "");
        click(login, R.id.btn_get_code);
        assertEquals(app.getString(R.string.phone_empty), ShadowToast.getTextOfLatestToast());
        type(login, "138-0000", "");
        click(login, R.id.btn_get_code);
        assertEquals(app.getString(R.string.input_phone_error), ShadowToast.getTextOfLatestToast());
        click(login, R.id.change_login_type);
        type(login, "ann.example.org", "1234");
        click(login, R.id.login_btn);
        assertEquals(app.getString(R.string.input_email_error), ShadowToast.getTextOfLatestToast());
        assertEquals(lines, StubServer.log().size());

        // An old account with no device chooses one; with a device it goes home and gets its push alias.
        String id = Session.login("ann@example.org", true, 0).user_id;
        SharPreferenceUtils.loginOut(app);
        login = Session.open(LoginActivity.class);
        type(login, "ann@example.org", "");
        click(login, R.id.btn_get_code);
        AppTestSupport.waitFor(() -> AppTestSupport.code("ann@example.org") != null, 10000);
        LoginActivity screen = login;
        AppTestSupport.waitFor(() -> !screen.findViewById(R.id.btn_get_code).isEnabled(), 10000);
        type(login, "ann@example.org", AppTestSupport.code("ann@example.org"));
        click(login, R.id.login_btn);
        assertEquals(ChoiceDeviceActivity.class.getName(), Session.next(login).getComponent().getClassName());

        SharPreferenceUtils.setChoiceDevice(app, 3);
        login = Session.open(LoginActivity.class);
        LoginActivity again = login;
        click(login, R.id.btn_get_code);
        AppTestSupport.waitFor(() -> !again.findViewById(R.id.btn_get_code).isEnabled(), 10000);
        type(login, "ann@example.org", AppTestSupport.code("ann@example.org"));
        click(login, R.id.login_btn);
        assertEquals(MainActivity.class.getName(), Session.next(login).getComponent().getClassName());
        assertEquals("user_" + id, JPushInterface.getAlias());
    }

    @Test
    public void a3_chosenCountryIsShownAndSentAsNationCode() throws Exception {
        AppTestSupport.server();
        LoginActivity login = Session.open(LoginActivity.class);
        click(login, R.id.login_type_by_phone);
        CountryActivity country = (CountryActivity) Session.follow(Session.next(login));
        RecyclerView list = country.findViewById(R.id.recyclerview);
        AppTestSupport.waitFor(() -> list.getChildCount() > 1, 5000);
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.item_city_name)).getText().toString().endsWith("+852"));
        Session.click(list.getChildAt(1));
        assertTrue(country.isFinishing());

        login = Session.open(LoginActivity.class);
        assertEquals("+852", ((TextView) login.findViewById(R.id.phone_num_area_code)).getText().toString());
        type(login, "61234567", "");
        click(login, R.id.btn_get_code);
        AppTestSupport.waitFor(() -> StubServer.log().contains("sms to +852 61234567"), 10000);
    }

    @Test
    public void a4_fiveTapsSwitchBetweenTheConfiguredHosts() throws Exception {
        AppTestSupport.server();
        System.setProperty("api.host.debug", "http://127.0.0.1:1");
        try {
            LoginActivity login = Session.open(LoginActivity.class);
            for (int i = 0; i < 5; i++) {
                click(login, R.id.login_change);
            }
            assertTrue(KyAiApplication.isIsdebug());
            assertEquals("http://127.0.0.1:1", UrlApi.APP_HOST_NAME);
            for (int i = 0; i < 4; i++) {
                click(login, R.id.login_change);
            }
            assertTrue(KyAiApplication.isIsdebug());
            click(login, R.id.login_change);
            assertFalse(KyAiApplication.isIsdebug());
            assertEquals(System.getProperty("api.host"), UrlApi.APP_HOST_NAME);
        } finally {
            System.setProperty("api.host.debug", System.getProperty("api.host"));
        }
    }
}
