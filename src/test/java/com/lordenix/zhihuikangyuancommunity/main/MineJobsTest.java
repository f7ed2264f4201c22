package com.lordenix.zhihuikangyuancommunity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lordenix.zhihuikangyuancommunity.AppTestSupport;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.UserInfoBean;
import com.lordenix.zhihuikangyuancommunity.login.model.LoginModel;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import kyai.server.StubServer;

/** Issue 9: the Mine tab's jobs (H1-H7, N6), each from the Mine tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    static <T> T await(Observable<T> call) throws Exception {
        AtomicReference<T> reply = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        call.subscribe(reply::set, failure::set);
        AppTestSupport.waitFor(() -> reply.get() != null || failure.get() != null, 10000);
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
        return reply.get();
    }

    /** Logs the account in through the server, as LoginActivity does, without storing it. */
    static UserInfoBean login(String account) throws Exception {
        AppTestSupport.server();
        LoginModel model = LoginModel.newInstance();
        await(model.getLoginCode(account, "86"));
        List<String> log = StubServer.log();
        String code = null;
        for (String line : log) {
            if (line.startsWith("code for " + account + ": ")) {
                code = line.substring(("code for " + account + ": ").length());
            }
        }
        BaseBean<UserInfoBean> reply = await(model.setLoginIn(account, code, "11"));
        assertEquals(200, reply.code);
        return reply.data;
    }

    /** Logs in and stores the user as LoginActivity does, opens MainActivity and taps the Mine tab. */
    static MainActivity mineTab(String account) throws Exception {
        UserInfoBean user = login(account);
        SharPreferenceUtils.setUser(RuntimeEnvironment.getApplication(), user);
        SharPreferenceUtils.setLoginUserName(RuntimeEnvironment.getApplication(), account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tablayout)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return main;
    }

    /** Clicks a view of the activity and returns the activity it started. */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next;
    }

    static <A extends Activity> A open(Class<A> type, Intent intent) {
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
        Activity screen = open(com.lordenix.zhihuikangyuancommunity.setting.view.activity.mine.MyQrCodeActivity.class, qr);
        Bitmap code = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.my_qr_code)).getDrawable()).getBitmap();
        assertEquals("{\"userId\":\"" + SharPreferenceUtils.getLoginUserId(screen) + "\"}", decodeQr(code));

        Intent share = click(screen, R.id.title_right);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
