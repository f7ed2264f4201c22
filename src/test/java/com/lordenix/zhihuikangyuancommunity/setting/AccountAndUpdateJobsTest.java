/*
 * Walks the account and update paths reached from the Mine tab against the test server: the
 * profile shown and logout, a profile edit that the server keeps, and the version check with its
 * download. Each test signs in a fresh phone number through AppTestSupport, taps views and follows
 * each started activity with next. The @After step closes every open activity and clears the
 * server version property, so a version raised in one test does not carry into the next.
 */
package com.lordenix.zhihuikangyuancommunity.setting;

import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.click;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.confirm;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.next;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.open;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.signIn;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.lordenix.zhihuikangyuancommunity.AppTestSupport;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.UserInfoBean;
import com.lordenix.zhihuikangyuancommunity.login.model.LoginModel;
import com.lordenix.zhihuikangyuancommunity.login.view.activity.LoginActivity;
import com.lordenix.zhihuikangyuancommunity.main.DetectionJobsTest;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.MineSettingActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.ModifyUserInfoActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.UserInfoActivity;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialog;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.YcSimulatedBand;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.jpush.android.api.JPushInterface;

/** From the Mine tab: the profile shown and log out, the profile edited on the server, the version check and the update download. */
@RunWith(RobolectricTestRunner.class)
public class AccountAndUpdateJobsTest {

    /**
     * Robolectric's application, used for resource strings, preferences and the shadowed queue of
     * started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        AppTestSupport.closeAll();
        // Without this, tests that run later would still be offered the newer version that b2
        // sets.
        System.clearProperty("kyai.server.version");
    }

    @Test
    public void a8_profileShownAndLogOutReleasesTheBandAndClearsTheLogin() throws Exception {
        signIn("13877770001", true, 2);
        // Builds a main screen with a connected ring-hand band, so logout has a band to release
        // and a screen to finish.
        MainActivity main = DetectionJobsTest.mainWithRingBand("RING");

        click(main, R.id.user_info_setting);
        UserInfoActivity info = next(main, UserInfoActivity.class);
        // The values come from the signed-in profile: the name Ann, the women string, and a height
        // of 165 shown with a cm suffix.
        assertEquals("Ann", ((TextView) info.findViewById(R.id.user_info_name_result)).getText().toString());
        assertEquals(app.getString(R.string.women), ((TextView) info.findViewById(R.id.user_info_sex_result)).getText().toString());
        assertEquals("165cm", ((TextView) info.findViewById(R.id.user_info_height_result)).getText().toString());

        click(info, R.id.exit_account_btn);
        // Accepts the logout confirmation dialog; nothing is released before this.
        confirm();
        assertEquals(LoginActivity.class.getName(), next(info).getComponent().getClassName());
        // Logout must do all of the following: disconnect the band, finish the main screen, clear
        // the login flag, reset the chosen device to 0 and set the push alias to the literal text
        // null.
        assertEquals(0, YCBTClient.connectState());
        assertTrue(main.isFinishing());
        assertFalse(SharPreferenceUtils.isLogin(app));
        assertEquals(0, SharPreferenceUtils.getChoiceDevice(app));
        assertEquals("null", JPushInterface.getAlias());
        // Drops the simulated band so that later tests start with none in range.
        YcSimulatedBand.reset();
    }

    @Test
    public void a9_editedProfileIsStoredByTheServer() throws Exception {
        UserInfoBean user = signIn("13877770002", true, 2);
        UserInfoActivity info = open(UserInfoActivity.class);
        // The age row opens the editor that holds both the name and the age fields.
        click(info, R.id.user_info_age);
        ModifyUserInfoActivity modify = next(info, ModifyUserInfoActivity.class);
        ((EditText) modify.findViewById(R.id.edit_name)).setText("Annie");
        // Both an age above the range and an eleven-digit one are refused with the same range
        // toast before anything is saved.
        for (String age : new String[] {"120", "12345678901"}) {
            ((EditText) modify.findViewById(R.id.edit_age)).setText(age);
            click(modify, R.id.register_btn);
            assertEquals("Please enter an age from 6 to 100", ShadowToast.getTextOfLatestToast());
        }
        ((EditText) modify.findViewById(R.id.edit_age)).setText("31");
        click(modify, R.id.register_btn);
        // The save reaches the server asynchronously, so the test waits up to 10 seconds for the
        // success toast.
        waitFor(() -> app.getString(R.string.modify_user_info_success).equals(ShadowToast.getTextOfLatestToast()), 10000);

        // Reads the profile back from the server through auto-login, using the id and token from
        // sign-in. The name and age changed, the age is stored as text, and the height of 165 is
        // kept.
        UserInfoBean stored = AppTestSupport.await(LoginModel.newInstance().setAutoLoginIn(user.user_id, user.AccessToken)).data;
        assertEquals("Annie", stored.user_fullname);
        assertEquals("31", stored.user_age);
        assertEquals(165, stored.user_height);
        // A freshly opened profile screen shows the new name rather than a cached one.
        info = open(UserInfoActivity.class);
        assertEquals("Annie", ((TextView) info.findViewById(R.id.user_info_name_result)).getText().toString());
    }

    @Test
    public void b2_newVersionIsDownloadedAndRefusedForItsSignature() throws Exception {
        signIn("13877770003", true, 2);
        MineSettingActivity setting = open(MineSettingActivity.class);
        click(setting, R.id.check_update_setting);
        // With the server's default version, the check reports that the app is already the latest
        // version.
        waitFor(() -> app.getString(R.string.update_latest_version).equals(ShadowToast.getTextOfLatestToast()), 10000);

        // Raising the version that the server reports makes the next check offer an update.
        System.setProperty("kyai.server.version", "1.2.0301");
        click(setting, R.id.check_update_setting);
        // The first dialog is the offer; its text names the new version with a V prefix.
        EcgDialog offer = (EcgDialog) confirm();
        assertTrue(((TextView) offer.findViewById(R.id.tv_content)).getText().toString().contains("V1.2.0301"));
        confirm(); // not on Wi-Fi: the second warning
        EcgDialog progress = (EcgDialog) ShadowDialog.getLatestDialog();
        // The progress reaches 100 percent, yet the check ends with the download-failed toast. No
        // kyai.apk is kept in the app's download folder, and no installer activity is started.
        waitFor(() -> "下载失败，请稍候重试！".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("100%", ((TextView) progress.findViewById(R.id.tv_progress_percent)).getText().toString());
        assertFalse(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "kyai.apk").exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
