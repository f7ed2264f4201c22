package com.lordenix.zhihuikangyuancommunity.main;

import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lordenix.zhihuikangyuancommunity.AppTestSupport;
import com.lordenix.zhihuikangyuancommunity.BuildConfig;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.FriendsData;
import com.lordenix.zhihuikangyuancommunity.bean.UserInfoBean;
import com.lordenix.zhihuikangyuancommunity.login.model.LoginModel;
import com.lordenix.zhihuikangyuancommunity.login.view.activity.FlashActivity;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.setting.model.MessagesUserModel;
import com.lordenix.zhihuikangyuancommunity.setting.model.MyFriendsModel;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.AboutSettingActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.FriendsMessageActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.MineSettingActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.ModifyUserInfoActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.MyFriendsActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.MyQrCodeActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.SettingLanguesActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.UserInfoActivity;
import com.lordenix.zhihuikangyuancommunity.utils.QrCodeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.widgets.CommonWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


import kyai.server.StubServer;

/** Issue 9: the Mine tab's jobs (H1-H7, N6), each from the Mine tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {


    /** Logs the account in through the server, as LoginActivity does, without storing it. */
    static UserInfoBean login(String account) throws Exception {
        return AppTestSupport.login(account);
    }

    /** Logs in and stores the user as LoginActivity does, opens MainActivity and taps the Mine tab. */
    static MainActivity mineTab(String account) throws Exception {
        storeUser(account);
        return openMineTab();
    }

    public static void storeUser(String account) throws Exception {
        UserInfoBean user = login(account);
        SharPreferenceUtils.setUser(RuntimeEnvironment.getApplication(), user);
        SharPreferenceUtils.setLoginUserName(RuntimeEnvironment.getApplication(), account);
    }

    public static MainActivity openMineTab() {
        return tab(Robolectric.buildActivity(MainActivity.class).setup().get(), 3);
    }

    /** Taps tab n (0 Detection ... 3 Mine) of MainActivity. */
    public static MainActivity tab(MainActivity main, int n) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tablayout)).getChildAt(0);
        tabs.getChildAt(n).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return main;
    }

    /** Clicks a view of the activity and returns the activity it started. */
    public static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next;
    }

    public static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String decodeQr(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void h1MyQrCodeHoldsMyIdAndIsShared() throws Exception {
        MainActivity main = mineTab("13900000101");
        Intent qr = click(main, R.id.user_info_qr_code);
        Activity screen = open(MyQrCodeActivity.class, qr);
        Bitmap code = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.my_qr_code)).getDrawable()).getBitmap();
        assertEquals("{\"userId\":\"" + SharPreferenceUtils.getLoginUserId(screen) + "\"}", decodeQr(code));

        Intent share = click(screen, R.id.title_right);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Draws the QR of text with the app's QrCodeUtils into a PNG file and returns its Uri. */
    static Uri qrPicture(String text) throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scan-" + text.hashCode() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            QrCodeUtils.createQRImage(text, 300, 300, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(png);
    }

    /** On the friends screen: "+", permissions granted, the scanner decodes a picked picture of text. */
    static void scan(MyFriendsActivity friends, String text) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent scanIntent = click(friends, R.id.title_right);
        CaptureActivity capture = open(CaptureActivity.class, scanIntent);
        Intent pick = click(capture, R.id.title_right);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(qrPicture(text)));
        assertTrue(capture.isFinishing());
        shadowOf(friends).receiveResult(scanIntent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    public static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (root.getId() == id && root instanceof TextView) {
            found.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    public static List<String> shown(Activity screen, int id) {
        View list = screen.findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return texts(list, id);
    }

    @Test
    public void h2ScanningAFriendsQrCodeBindsAndListsThem() throws Exception {
        MainActivity main = mineTab("13900000201");
        MyFriendsActivity friends = open(MyFriendsActivity.class, click(main, R.id.user_info_friend));
        AppTestSupport.waitFor(() -> friends.findViewById(R.id.no_data).getVisibility() == View.VISIBLE, 10000);

        String friendId = login("13900000202").user_id;
        scan(friends, "{\"userId\":\"" + friendId + "\"}");
        AppTestSupport.waitFor(() -> shown(friends, R.id.my_friends_name).contains("13900000202"), 10000);
        assertEquals(View.GONE, friends.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void h2ACodeWithoutAUserIdIsIgnoredAndAFriendIsNotAddedTwice() throws Exception {
        String friendId = login("13900000302").user_id;
        MainActivity main = mineTab("13900000301");
        MyFriendsActivity friends = open(MyFriendsActivity.class, click(main, R.id.user_info_friend));
        int calls = StubServer.log().size();
        scan(friends, "{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(StubServer.log().subList(calls, StubServer.log().size()).stream().noneMatch(l -> l.contains("bindUser")));

        scan(friends, "{\"userId\":\"" + friendId + "\"}");
        AppTestSupport.waitFor(() -> shown(friends, R.id.my_friends_name).size() == 1, 10000);
        scan(friends, "{\"userId\":\"" + friendId + "\"}");
        AppTestSupport.waitFor(() -> "already friends".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(1, shown(friends, R.id.my_friends_name).size());
    }

    @Test
    public void h3ChatWithAFriendShowsHistorySendsAndReceivesPushes() throws Exception {
        UserInfoBean friend = login("13900000402");
        MainActivity main = mineTab("13900000401");
        String me = SharPreferenceUtils.getLoginUserId(main);
        await(MyFriendsModel.newInstance().bindUser(me, friend.user_id));
        FriendsData list = new Gson().fromJson(new Gson().toJson(
                await(MyFriendsModel.newInstance().getbindUsers(me, "1", "15")).data), FriendsData.class);
        long consultUserId = list.getData().get(0).getConsult_user_id();
        await(MessagesUserModel.newInstance().pushChatForBindUser(friend.user_id, "" + consultUserId, "Hello from your friend", "1", "1"));

        MyFriendsActivity friends = open(MyFriendsActivity.class, click(main, R.id.user_info_friend));
        AppTestSupport.waitFor(() -> shown(friends, R.id.my_friends_name).size() == 1, 10000);
        RecyclerView rows = friends.findViewById(R.id.recyclerview);
        rows.getChildAt(0).performClick();
        FriendsMessageActivity chat = open(FriendsMessageActivity.class, shadowOf(friends).getNextStartedActivity());
        assertEquals("13900000402", ((TextView) chat.findViewById(R.id.top_title)).getText().toString());
        AppTestSupport.waitFor(() -> shown(chat, R.id.chat_user_from_content).contains("Hello from your friend"), 10000);

        ((EditText) chat.findViewById(R.id.edit_text)).setText("Hello back");
        chat.findViewById(R.id.emotion_send).performClick();
        AppTestSupport.waitFor(() -> shown(chat, R.id.chat_user_send_content).contains("Hello back"), 10000);
        String seenByFriend = new Gson().toJson(await(MessagesUserModel.newInstance()
                .getChatRecord(friend.user_id, "" + consultUserId, "0", "1")).data);
        assertTrue(seenByFriend, seenByFriend.contains("Hello back"));

        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .setPackage(BuildConfig.APPLICATION_ID)
                .putExtra(JPushInterface.EXTRA_ALERT, "Are you there?")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"key\":\"user_message\",\"txt\":{\"consult_user_id\":" + consultUserId
                        + ",\"bind_uid\":" + friend.user_id + ",\"bind_username\":\"13900000402\",\"create_time\":\"2026-01-01 10:00:00\"}}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        AppTestSupport.waitFor(() -> shown(chat, R.id.chat_user_from_content).contains("Are you there?"), 10000);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void h4ChoosingChineseSavesItRestartsAndTheScreensSpeakIt() throws Exception {
        MainActivity main = mineTab("13900000501");
        assertEquals("Follow the system", text(main, R.id.select_lagueges));
        SettingLanguesActivity languages = open(SettingLanguesActivity.class, click(main, R.id.languages_setting));
        ((RadioButton) languages.findViewById(R.id.rb_mode_chinese)).performClick();
        languages.findViewById(R.id.title_right).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertEquals(1, SharPreferenceUtils.getSelectLanguage(languages));
        assertTrue(main.isFinishing());
        Intent restart = shadowOf(languages).getNextStartedActivity();
        assertEquals(FlashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = again.getSupportFragmentManager().getFragments().get(3).getView();
        assertEquals("我的", ((TextView) mine.findViewById(R.id.top_title)).getText().toString());
        assertEquals("中文", text(again, R.id.select_lagueges));
        MineSettingActivity settings = open(MineSettingActivity.class, click(again, R.id.mine_setting));
        assertEquals("设置", text(settings, R.id.top_title));
        assertEquals("中文", text(settings, R.id.select_lagueges));
    }

    @Test
    public void h5SettingsAndAboutShowTheVersionAndCheckItWithTheServer() throws Exception {
        MainActivity main = mineTab("13900000601");
        String version = "v" + RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(BuildConfig.APPLICATION_ID, 0).versionName;
        MineSettingActivity settings = open(MineSettingActivity.class, click(main, R.id.mine_setting));
        assertEquals(version, text(settings, R.id.app_version));
        assertEquals("Follow the system", text(settings, R.id.select_lagueges));
        settings.findViewById(R.id.check_update_setting).performClick();
        AppTestSupport.waitFor(() -> "This is the latest version".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(SettingLanguesActivity.class.getName(),
                click(settings, R.id.languages_setting).getComponent().getClassName());

        AboutSettingActivity about = open(AboutSettingActivity.class, click(main, R.id.about_setting));
        assertEquals(version, text(about, R.id.version));
        ShadowToast.reset();
        about.findViewById(R.id.check_update).performClick();
        AppTestSupport.waitFor(() -> "This is the latest version".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void h6HelpAndFeedbackShowsTheServersPageInTheChosenLanguage() throws Exception {
        MainActivity main = mineTab("13900000701");
        SharPreferenceUtils.saveSelectLanguage(main, 2);
        Intent help = click(main, R.id.help_feedback);
        CommonWebviewActivity web = open(CommonWebviewActivity.class, help);
        assertEquals("Help and feedback", text(web, R.id.top_title));
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppTestSupport.server().baseUrl()) && url.endsWith("en-us"));
        assertTrue(fetch(url).contains("Connecting the band"));

        SharPreferenceUtils.saveSelectLanguage(main, 1);
        assertEquals("Help and feedback", text(main, R.id.help_feedback_setting));
        String zh = click(main, R.id.help_feedback_setting).getStringExtra("ExtraStringUrl");
        assertTrue(fetch(zh).contains("连接手环"));
    }

    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void h7MyProfileIsEditedThroughTheServer() throws Exception {
        MainActivity main = mineTab("13900000801");
        ActivityController<UserInfoActivity> shown = Robolectric.buildActivity(UserInfoActivity.class,
                click(main, R.id.user_info_setting)).setup();
        UserInfoActivity profile = shown.get();
        assertEquals("13900000801", text(profile, R.id.user_info_account_result));
        ModifyUserInfoActivity edit = open(ModifyUserInfoActivity.class, click(profile, R.id.user_info_name));
        ((EditText) edit.findViewById(R.id.edit_name)).setText("Anna");
        ((EditText) edit.findViewById(R.id.edit_age)).setText("120");
        ((EditText) edit.findViewById(R.id.edit_step_num)).setText("8000");
        ((RadioButton) edit.findViewById(R.id.nv)).performClick();
        edit.findViewById(R.id.register_btn).performClick();
        assertEquals("Please enter an age from 6 to 100", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) edit.findViewById(R.id.edit_age)).setText("34");
        edit.findViewById(R.id.register_btn).performClick();
        AppTestSupport.waitFor(() -> "Anna".equals(SharPreferenceUtils.getLoginUserFullName(edit)), 10000);
        UserInfoBean stored = await(LoginModel.newInstance().setAutoLoginIn(SharPreferenceUtils.getLoginUserId(edit),
                SharPreferenceUtils.getLoginAccessToken(edit))).data;
        assertEquals("Anna", stored.user_fullname);
        assertEquals("1", stored.user_sex);
        assertEquals("34", stored.user_age);

        shown.pause().resume();
        assertEquals("Anna", text(profile, R.id.user_info_name_result));
        assertEquals(edit.getString(R.string.women), text(profile, R.id.user_info_sex_result));
    }
}
