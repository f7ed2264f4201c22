package com.lordenix.zhihuikangyuancommunity.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lordenix.zhihuikangyuancommunity.AppTestSupport;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.main.view.fragment.RecordDataFragment;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.YcSimulatedBand;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

/** The Data tab's tests: a user logged in through the server stand-in, a band, and the way to a page. */
public final class DataTab {

    private static int accounts;

    private DataTab() {
    }

    /**
     * The time readings are placed before: now, but at least five minutes into today, so that a reading a
     * minute before it still falls on today's date when a test runs just after midnight.
     */
    public static long now() {
        long todayFive = java.time.LocalDate.now().atTime(0, 5).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        return Math.max(System.currentTimeMillis(), todayFive);
    }

    /** Runs the main looper, its clock advancing 50 ms a turn (the band stand-ins answer after delays), until the condition holds. */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    public static <T> T await(Observable<T> call) throws Exception {
        AtomicReference<T> reply = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        call.subscribe(reply::set, failure::set);
        waitFor(() -> reply.get() != null || failure.get() != null, 10000);
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
        return reply.get();
    }

    /** Logs a fresh account in as LoginActivity does and stores the device choice as ChoiceDeviceActivity does. */
    public static Context signIn(int device) throws Exception {
        AppTestSupport.server();
        Context ctx = RuntimeEnvironment.getApplication();
        String account = "1370000" + String.format("%04d", ++accounts + (int) (System.nanoTime() % 5000));
        SharPreferenceUtils.setUser(ctx, AppTestSupport.login(account));
        SharPreferenceUtils.setChoiceDevice(ctx, device);
        YcSimulatedBand.reset();
        return ctx;
    }

    /** Puts a ring-hand band in range and connects it, as the Detection tab leaves it. */
    public static YcSimulatedBand ringHand(Context ctx) throws Exception {
        YcSimulatedBand band = YcSimulatedBand.putInRange("E80-TEST", "AA:BB:CC:DD:EE:01");
        SharPreferenceUtils.setBluetoothMac(ctx, band.mac);
        SharPreferenceUtils.setBluetoothSn(ctx, band.name);
        YCBTClient.connectBle(band.mac, code -> { });
        waitFor(() -> YCBTClient.connectState() == 10, 3000);
        return band;
    }

    /** Starts MainActivity and taps the Data tab. */
    public static MainActivity open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tablayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        waitFor(() -> record(main).isResumed(), 3000);
        return main;
    }

    public static RecordDataFragment record(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecordDataFragment) {
                return (RecordDataFragment) f;
            }
        }
        throw new AssertionError("no Data tab");
    }

    /** Taps the carousel entry at index and returns the page it shows, once resumed. */
    public static <T extends Fragment> T page(MainActivity main, int index, Class<T> type) throws Exception {
        RecyclerView carousel = main.findViewById(R.id.clip_viewpager);
        carousel.scrollToPosition(index);
        waitFor(() -> carousel.findViewHolderForAdapterPosition(index) != null, 3000);
        carousel.findViewHolderForAdapterPosition(index).itemView.performClick();
        AtomicReference<T> page = new AtomicReference<>();
        waitFor(() -> {
            for (Fragment f : record(main).getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isResumed()) {
                    page.set(type.cast(f));
                }
            }
            return page.get() != null;
        }, 3000);
        return page.get();
    }

    /** Builds the activity that the given one started last, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
