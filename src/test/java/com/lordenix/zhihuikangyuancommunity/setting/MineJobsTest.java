package com.lordenix.zhihuikangyuancommunity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lordenix.zhihuikangyuancommunity.AppTestSupport;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.UserInfoBean;
import com.lordenix.zhihuikangyuancommunity.login.Session;
import com.lordenix.zhihuikangyuancommunity.login.model.LoginModel;
import com.lordenix.zhihuikangyuancommunity.login.view.activity.LoginActivity;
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
import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

/** Issue 5 from the Mine tab: profile and log out (A8), edit profile (A9), version check and update (B2). */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        Session.closeAll();
        System.clearProperty("kyai.server.version");
    }

    private static EcgDialog confirm() throws InterruptedException {
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof EcgDialog && ShadowDialog.getLatestDialog().isShowing(), 10000);
        EcgDialog dialog = (EcgDialog) ShadowDialog.getLatestDialog();
        Session.click(dialog.findViewById(R.id.tv_positive));
        return dialog;
    }

    @Test
    public void a8_profileShownAndLogOutReleasesTheBandAndClearsTheLogin() throws Exception {
        Session.login("13877770001", true, 2);
        YcSimulatedBand.putInRange("E80", "C0:11:22:33:44:66");
        SharPreferenceUtils.setBluetoothMac(app, "C0:11:22:33:44:66");
        SharPreferenceUtils.setBluetoothSn(app, "E80");
        MainActivity main = Session.open(MainActivity.class);
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return YCBTClient.connectState() == 10;
        }, 10000);

        Session.click(main, R.id.user_info_setting);
        UserInfoActivity info = (UserInfoActivity) Session.follow(Session.next(main));
        assertEquals("Ann", ((TextView) info.findViewById(R.id.user_info_name_result)).getText().toString());
        assertEquals(app.getString(R.string.women), ((TextView) info.findViewById(R.id.user_info_sex_result)).getText().toString());
        assertEquals("165cm", ((TextView) info.findViewById(R.id.user_info_height_result)).getText().toString());

        Session.click(info, R.id.exit_account_btn);
        confirm();
        assertEquals(LoginActivity.class.getName(), Session.next(info).getComponent().getClassName());
        assertEquals(0, YCBTClient.connectState());
        assertTrue(main.isFinishing());
        assertFalse(SharPreferenceUtils.isLogin(app));
        assertEquals(0, SharPreferenceUtils.getChoiceDevice(app));
        assertEquals("null", JPushInterface.getAlias());
        YcSimulatedBand.reset();
    }

    @Test
    public void a9_editedProfileIsStoredByTheServer() throws Exception {
        UserInfoBean user = Session.login("13877770002", true, 2);
        UserInfoActivity info = Session.open(UserInfoActivity.class);
        Session.click(info, R.id.user_info_age);
        ModifyUserInfoActivity modify = (ModifyUserInfoActivity) Session.follow(Session.next(info));
        ((EditText) modify.findViewById(R.id.edit_name)).setText("Annie");
        ((EditText) modify.findViewById(R.id.edit_age)).setText("31");
        Session.click(modify, R.id.register_btn);
        AppTestSupport.waitFor(() -> app.getString(R.string.modify_user_info_success).equals(ShadowToast.getTextOfLatestToast()), 10000);

        UserInfoBean stored = AppTestSupport.await(LoginModel.newInstance().setAutoLoginIn(user.user_id, user.AccessToken)).data;
        assertEquals("Annie", stored.user_fullname);
        assertEquals("31", stored.user_age);
        assertEquals(165, stored.user_height);
        info = Session.open(UserInfoActivity.class);
        assertEquals("Annie", ((TextView) info.findViewById(R.id.user_info_name_result)).getText().toString());
    }

    @Test
    public void b2_newVersionIsDownloadedAndRefusedForItsSignature() throws Exception {
        Session.login("13877770003", true, 2);
        MineSettingActivity setting = Session.open(MineSettingActivity.class);
        Session.click(setting, R.id.check_update_setting);
        AppTestSupport.waitFor(() -> app.getString(R.string.update_latest_version).equals(ShadowToast.getTextOfLatestToast()), 10000);

        System.setProperty("kyai.server.version", "1.2.0301");
        Session.click(setting, R.id.check_update_setting);
        EcgDialog offer = confirm();
        assertTrue(((TextView) offer.findViewById(R.id.tv_content)).getText().toString().contains("V1.2.0301"));
        confirm(); // not on Wi-Fi: the second warning
        EcgDialog progress = (EcgDialog) ShadowDialog.getLatestDialog();
        AppTestSupport.waitFor(() -> "下载失败，请稍候重试！".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("100%", ((TextView) progress.findViewById(R.id.tv_progress_percent)).getText().toString());
        assertFalse(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "kyai.apk").exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
