/*
 * Drives the Mine tab of MainActivity under Robolectric against the stub server, one test per job:
 * the QR code that carries the user's id, binding a friend by feeding a drawn QR code into the
 * zxing scanner, chatting with that friend including a push broadcast, switching the app language,
 * settings and about with the update check, and help and feedback pages fetched from the server.
 * mineTab and tap are the usual entry steps. qrFrame and scan turn text into a camera frame and
 * hand the scanner's result back to the friends screen. texts and shown lay out the friends or
 * chat list at phone size and collect the visible texts of one view id. Each test signs in its own
 * account numbers, so server-side friends and chats from one test do not show up in another.
 */
package com.lordenix.zhihuikangyuancommunity.main;

import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.click;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.login;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.next;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.open;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.signIn;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.tab;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.text;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.waitFor;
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
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.lordenix.zhihuikangyuancommunity.login.view.activity.FlashActivity;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.setting.model.MessagesUserModel;
import com.lordenix.zhihuikangyuancommunity.setting.model.MyFriendsModel;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.AboutSettingActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.FriendsMessageActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.MineSettingActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.MyFriendsActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.MyQrCodeActivity;
import com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.SettingLanguesActivity;
import com.lordenix.zhihuikangyuancommunity.utils.QrCodeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.widgets.CommonWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kyai.server.StubServer;

/** The Mine tab's jobs, each from the Mine tab of MainActivity: my QR code, friends found by scanning theirs and their chat, the app's language, settings and about with the version check, help and feedback. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /** Signs the account in, opens MainActivity and taps the Mine tab. */
    static MainActivity mineTab(String account) throws Exception {
        signIn(account);
        // Tab index 3 is the one the tests treat as Mine; the Mine view ids clicked afterwards
        // rely on it being selected.
        return tab(open(MainActivity.class), 3);
    }

    /** Taps the view and returns the activity it started. */
    static Intent tap(Activity screen, int id) {
        click(screen, id);
        // Returns the Intent the screen started instead of a running activity, so callers can
        // check its action, component or extras without launching it.
        return next(screen);
    }

    /**
     * Copies the bitmap's ARGB pixels row by row (stride equals width) into one int array, wraps
     * them as a zxing luminance source, binarizes with HybridBinarizer and returns the decoded
     * text; a bitmap with no readable code makes QRCodeReader throw, which fails the calling test.
     */
    static String decodeQr(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void h1MyQrCodeHoldsMyIdAndIsShared() throws Exception {
        MainActivity main = mineTab("13900000101");
        click(main, R.id.user_info_qr_code);
        Activity screen = next(main, MyQrCodeActivity.class);
        // The cast requires the ImageView to hold a BitmapDrawable; any other drawable fails here
        // with a ClassCastException.
        Bitmap code = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.my_qr_code)).getDrawable()).getBitmap();
        // The code must hold exactly this JSON object with the signed-in user id as a string, the
        // same shape scan() feeds the friends screen in the h2 tests.
        assertEquals("{\"userId\":\"" + SharPreferenceUtils.getLoginUserId(screen) + "\"}", decodeQr(code));

        // The title's right button shares the code as a chooser wrapping an ACTION_SEND.
        Intent share = tap(screen, R.id.title_right);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the presence of the image stream is checked, not what it points at.
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** A camera preview frame (NV21: luminance, then chroma) that shows the QR code of text, drawn by the app's QrCodeUtils. */
    static byte[] qrFrame(String text, int width, int height) {
        // The code is square with the frame's short side, so for 640×480 it is 480×480 and must be
        // centred horizontally below.
        Bitmap code = QrCodeUtils.createQRImage(text, height, height, null);
        // NV21 holds width*height luminance bytes followed by half as many interleaved chroma
        // bytes: 640×480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // 128 is neutral chroma, so the second half carries no colour; the luminance half is fully
        // overwritten by the loop.
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Margin that centres the code: (640 - 480) / 2 = 80, so columns 80 to 559 hold
                // the code and the rest stay white.
                int left = (width - height) / 2;
                // Reads the low 8 bits of the ARGB pixel (the blue channel) and treats values
                // under 128 as dark; columns outside the code are never read, so getPixel stays
                // within the bitmap.
                boolean dark = x >= left && x < left + height && (code.getPixel(x - left, y) & 0xff) < 128;
                // Dark modules become luminance 0 and everything else 255, including the side
                // margins, which gives the scanner a white border around the code.
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }

    /** On the friends screen: "+", permissions granted, and the scanner's camera preview shows the QR code of text. */
    static void scan(MyFriendsActivity friends, String text) throws Exception {
        // Grants the permissions the scanner path asks for before tapping, so no permission prompt
        // stops the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The same intent is used to start CaptureActivity, so it sees the app's extras, and again
        // below as the request that receives its result.
        Intent scanIntent = tap(friends, R.id.title_right);
        CaptureActivity capture = open(CaptureActivity.class, scanIntent);
        // Android reports the preview surface; the scanner opens the camera on it.
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf((SurfaceView) capture.findViewById(R.id.capture_preview)).getFakeSurfaceHolder();
        // Iterates over a copy because a callback may add or remove callbacks while handling
        // surfaceCreated.
        for (SurfaceHolder.Callback callback : new ArrayList<>(surface.getCallbacks())) {
            callback.surfaceCreated(surface);
        }
        // CaptureActivity's private camera field is read by reflection; it is only filled once the
        // surface exists, so this must come after the callback loop.
        Field opened = CaptureActivity.class.getDeclaredField("camera");
        opened.setAccessible(true);
        Camera camera = (Camera) opened.get(capture);
        Camera.Parameters parameters = camera.getParameters();
        // The preview size must match the 640×480 frame built below, so that the decoder
        // interprets the bytes with the dimensions qrFrame used.
        parameters.setPreviewSize(640, 480);
        camera.setParameters(parameters);
        // Delivers one frame synchronously through Robolectric's shadow camera; a successful
        // decode finishes the capture screen with a result.
        shadowOf(camera).invokePreviewCallback(qrFrame(text, 640, 480));
        // If the frame was not decoded the scanner keeps running and the test fails here rather
        // than later.
        assertTrue(capture.isFinishing());
        // Hands the scanner's result code and intent to the friends screen as its activity result
        // for the scan request, which Robolectric does not do by itself.
        shadowOf(friends).receiveResult(scanIntent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /**
     * Depth-first walk collecting the text of every TextView with this id, in child order; a view
     * that is not VISIBLE (INVISIBLE or GONE) is skipped with its whole subtree, so hidden rows
     * are not counted.
     */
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

    /** The texts of the text views `id` in the screen's list, laid out as on a phone. */
    public static List<String> shown(Activity screen, int id) {
        return shown(screen.getWindow().getDecorView(), id);
    }

    public static List<String> shown(View root, int id) {
        // root must contain a view with id recyclerview; otherwise findViewById returns null and
        // measure throws.
        View list = root.findViewById(R.id.recyclerview);
        // A fixed 1080×1920 measure and layout makes the RecyclerView bind rows under Robolectric;
        // without it the list has no children and the result is empty.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only rows that fit in the 1920-pixel height are bound, so a long list reports just its
        // first screenful.
        return texts(list, id);
    }

    @Test
    public void h2ScanningAFriendsQrCodeBindsAndListsThem() throws Exception {
        MainActivity main = mineTab("13900000201");
        click(main, R.id.user_info_friend);
        MyFriendsActivity friends = next(main, MyFriendsActivity.class);
        // The empty view appears once the first friends request has finished with no friends, so
        // the scan below cannot race that initial load.
        waitFor(() -> friends.findViewById(R.id.no_data).getVisibility() == View.VISIBLE, 10000);

        String friendId = login("13900000202").user_id;
        scan(friends, "{\"userId\":\"" + friendId + "\"}");
        // Friends are listed under their account number, and the wait covers the bind request plus
        // the list reload.
        waitFor(() -> shown(friends, R.id.my_friends_name).contains("13900000202"), 10000);
        assertEquals(View.GONE, friends.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void h2ACodeWithoutAUserIdIsIgnoredAndAFriendIsNotAddedTwice() throws Exception {
        String friendId = login("13900000302").user_id;
        MainActivity main = mineTab("13900000301");
        click(main, R.id.user_info_friend);
        MyFriendsActivity friends = next(main, MyFriendsActivity.class);
        waitFor(() -> friends.findViewById(R.id.no_data).getVisibility() == View.VISIBLE, 10000);
        // Marks the current length of the stub server's request log so only requests made after
        // this point are checked.
        int calls = StubServer.log().size();
        // A JSON code with no userId, then a code that is not JSON at all.
        scan(friends, "{}");
        scan(friends, "https://example.com/");
        // Neither code may open a dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // Nor may either send a bind request to the server.
        assertTrue(StubServer.log().subList(calls, StubServer.log().size()).stream().noneMatch(l -> l.contains("/bindUser ")));

        scan(friends, "{\"userId\":\"" + friendId + "\"}");
        waitFor(() -> shown(friends, R.id.my_friends_name).size() == 1, 10000);
        // Scanning the same friend a second time must produce the toast and leave the list at one
        // row.
        scan(friends, "{\"userId\":\"" + friendId + "\"}");
        waitFor(() -> "already friends".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(1, shown(friends, R.id.my_friends_name).size());
    }

    @Test
    public void h3ChatWithAFriendShowsHistorySendsAndReceivesPushes() throws Exception {
        UserInfoBean friend = login("13900000402");
        MainActivity main = mineTab("13900000401");
        String me = SharPreferenceUtils.getLoginUserId(main);
        // Binds the friend directly through the model, so the friendship exists before the screens
        // open and without the scanner.
        await(MyFriendsModel.newInstance().bindUser(me, friend.user_id));
        // Round-trips data through Gson so it can be read as FriendsData whatever type the
        // response declares for it.
        FriendsData list = new Gson().fromJson(new Gson().toJson(
                await(MyFriendsModel.newInstance().getbindUsers(me, "1", "15")).data), FriendsData.class);
        // The only bound friend's consult_user_id identifies the conversation used for sending and
        // for reading the record below.
        long consultUserId = list.getData().get(0).getConsult_user_id();
        // Sent from the friend's side before the chat screen opens, so it must appear as history
        // when the screen loads.
        await(MessagesUserModel.newInstance().pushChatForBindUser(friend.user_id, "" + consultUserId, "Hello from your friend", "1", "1"));

        click(main, R.id.user_info_friend);
        MyFriendsActivity friends = next(main, MyFriendsActivity.class);
        waitFor(() -> shown(friends, R.id.my_friends_name).size() == 1, 10000);
        RecyclerView rows = friends.findViewById(R.id.recyclerview);
        click(rows.getChildAt(0));
        FriendsMessageActivity chat = next(friends, FriendsMessageActivity.class);
        // The chat's title is the friend's account name.
        assertEquals("13900000402", text(chat, R.id.top_title));
        waitFor(() -> shown(chat, R.id.chat_user_from_content).contains("Hello from your friend"), 10000);

        ((EditText) chat.findViewById(R.id.edit_text)).setText("Hello back");
        click(chat, R.id.emotion_send);
        waitFor(() -> shown(chat, R.id.chat_user_send_content).contains("Hello back"), 10000);
        // Reads the conversation from the friend's side to prove the reply reached the server, not
        // just the local screen.
        String seenByFriend = new Gson().toJson(await(MessagesUserModel.newInstance()
                .getChatRecord(friend.user_id, "" + consultUserId, "0", "1")).data);
        assertTrue(seenByFriend, seenByFriend.contains("Hello back"));

        // A JPush notification-received broadcast limited to the app's package; its extra names
        // this conversation's consult_user_id and the friend as sender, and the chat screen must
        // append the alert text as an incoming message.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .setPackage(BuildConfig.APPLICATION_ID)
                .putExtra(JPushInterface.EXTRA_ALERT, "Are you there?")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"key\":\"user_message\",\"txt\":{\"consult_user_id\":" + consultUserId
                        + ",\"bind_uid\":" + friend.user_id + ",\"bind_username\":\"13900000402\",\"create_time\":\"2026-01-01 10:00:00\"}}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        waitFor(() -> shown(chat, R.id.chat_user_from_content).contains("Are you there?"), 10000);
    }

    @Test
    public void h4ChoosingChineseSavesItRestartsAndTheScreensSpeakIt() throws Exception {
        MainActivity main = mineTab("13900000501");
        // Before any choice is made the label shows the follow-the-system option.
        assertEquals("Follow the system", text(main, R.id.select_lagueges));
        click(main, R.id.languages_setting);
        SettingLanguesActivity languages = next(main, SettingLanguesActivity.class);
        click(languages, R.id.rb_mode_chinese);
        // Saving from the title's right button restarts the app at FlashActivity.
        click(languages, R.id.title_right);
        Intent restart = next(languages);
        assertEquals(FlashActivity.class.getName(), restart.getComponent().getClassName());
        // The Chinese choice is stored as 1; h6 stores 2 and expects an en-us page.
        assertEquals(1, SharPreferenceUtils.getSelectLanguage(languages));
        waitFor(main::isFinishing, 10000);
        // CLEAR_TASK makes the restart drop the old back stack, which is why the old MainActivity
        // finishes.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        MainActivity again = open(MainActivity.class);
        // Fragment index 3 matches the Mine tab; its own view is searched because other tab
        // fragments may also hold a top_title.
        View mine = again.getSupportFragmentManager().getFragments().get(3).getView();
        assertEquals("我的", ((TextView) mine.findViewById(R.id.top_title)).getText().toString());
        assertEquals("中文", text(again, R.id.select_lagueges));
        click(again, R.id.mine_setting);
        MineSettingActivity settings = next(again, MineSettingActivity.class);
        assertEquals("设置", text(settings, R.id.top_title));
        assertEquals("中文", text(settings, R.id.select_lagueges));
    }

    @Test
    public void h5SettingsAndAboutShowTheVersionAndCheckItWithTheServer() throws Exception {
        MainActivity main = mineTab("13900000601");
        // The expected label is "v" followed by the package's versionName.
        String version = "v" + RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(BuildConfig.APPLICATION_ID, 0).versionName;
        click(main, R.id.mine_setting);
        MineSettingActivity settings = next(main, MineSettingActivity.class);
        assertEquals(version, text(settings, R.id.app_version));
        assertEquals("Follow the system", text(settings, R.id.select_lagueges));
        click(settings, R.id.check_update_setting);
        // The stub server offers no newer version, so both update checks end in this toast.
        waitFor(() -> "This is the latest version".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Settings also links to the language screen; the intent is only inspected, not launched.
        assertEquals(SettingLanguesActivity.class.getName(),
                tap(settings, R.id.languages_setting).getComponent().getClassName());

        click(main, R.id.about_setting);
        AboutSettingActivity about = next(main, AboutSettingActivity.class);
        assertEquals(version, text(about, R.id.version));
        // Clears the earlier toast so the wait below can only pass on the About screen's own
        // check.
        ShadowToast.reset();
        click(about, R.id.check_update);
        waitFor(() -> "This is the latest version".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void h6HelpAndFeedbackShowsTheServersPageInTheChosenLanguage() throws Exception {
        MainActivity main = mineTab("13900000701");
        // Stores language 2 before opening help, which selects the en-us page.
        SharPreferenceUtils.saveSelectLanguage(main, 2);
        click(main, R.id.help_feedback);
        CommonWebviewActivity web = next(main, CommonWebviewActivity.class);
        assertEquals("Help and feedback", text(web, R.id.top_title));
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The page must come from the stub server and end with the language code.
        assertTrue(url, url.startsWith(AppTestSupport.server().baseUrl()) && url.endsWith("en-us"));
        assertTrue(fetch(url).contains("Connecting the band"));

        // Only the stored value changes; nothing restarts, so the label keeps its old language
        // while the page URL requested next follows the new choice.
        SharPreferenceUtils.saveSelectLanguage(main, 1);
        assertEquals("Help and feedback", text(main, R.id.help_feedback_setting));
        // The URL travels in the ExtraStringUrl extra; the intent is not launched, its URL is
        // fetched directly.
        String zh = tap(main, R.id.help_feedback_setting).getStringExtra("ExtraStringUrl");
        assertTrue(fetch(zh).contains("连接手环"));
    }

    /**
     * Reads the whole response as UTF-8; an HTTP error status makes openStream throw, failing the
     * test.
     */
    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
