/*
 * Shared setup for the Data tab tests: a fresh signed-in user, a simulated band connected through
 * YCBTClient, MainActivity on the Data tab, and the way to one page of its carousel. Tests call
 * newUser first, because it resets the simulated band, then ringHand, then open and page. record
 * finds the tab's fragment so that page can look for the chosen child page among its fragments.
 */
package com.lordenix.zhihuikangyuancommunity.report;

import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.signIn;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.tab;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.waitFor;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lordenix.zhihuikangyuancommunity.AppTestSupport;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.main.view.fragment.RecordDataFragment;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.YcSimulatedBand;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The Data tab's tests: a new user, a band, and the way to a page. */
public final class DataTab {

    /**
     * Counts accounts made in this run so that each call to newUser asks for a different number.
     */
    private static int accounts;

    private DataTab() {
    }

    /**
     * The time readings are placed before: now, but at least five minutes into today, so that a reading a
     * minute before it still falls on today's date when a test runs just after midnight.
     */
    public static long now() {
        // 00:05 today in the system time zone, as epoch milliseconds.
        long todayFive = java.time.LocalDate.now().atTime(0, 5).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        // At 00:02 this returns 00:05, so a reading one minute earlier is 00:04 today; at 14:00 it
        // returns the current time.
        return Math.max(System.currentTimeMillis(), todayFive);
    }

    /** A fresh account signed in with the band type stored (as ChoiceDeviceActivity stores it), and no band in range. */
    public static Context newUser(int device) throws Exception {
        // The number is 1370000 plus a four-digit padded sum of the counter and nanoTime modulo
        // 5000: counter 1 with remainder 42 gives 13700000043, so accounts differ within a run and
        // very likely across runs.
        signIn("1370000" + String.format("%04d", ++accounts + (int) (System.nanoTime() % 5000)), false, device);
        // Reset after sign-in so no band left in range by an earlier test can be found.
        YcSimulatedBand.reset();
        return RuntimeEnvironment.getApplication();
    }

    /** Puts a ring-hand band in range and connects it, as the Detection tab leaves it. */
    public static YcSimulatedBand ringHand(Context ctx) {
        YcSimulatedBand band = YcSimulatedBand.putInRange("RING-TEST", "AA:BB:CC:DD:EE:01");
        // Stores the band's mac and name where the app keeps its paired band.
        SharPreferenceUtils.setBluetoothMac(ctx, band.mac);
        SharPreferenceUtils.setBluetoothSn(ctx, band.name);
        // The result code passed to the callback is ignored; the wait below checks the state
        // instead.
        YCBTClient.connectBle(band.mac, code -> { });
        // Waits up to 20 s for connectState to read 10 and fails the test otherwise.
        waitFor(() -> YCBTClient.connectState() == 10, 20000);
        return band;
    }

    /** Starts MainActivity and taps the Data tab. */
    public static MainActivity open() {
        // Tab index 1 is the one the tests treat as Data.
        return tab(AppTestSupport.open(MainActivity.class), 1);
    }

    public static RecordDataFragment record(MainActivity main) {
        // Found by type rather than position, so tab order does not matter; throws AssertionError
        // if MainActivity holds no such fragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecordDataFragment) {
                return (RecordDataFragment) f;
            }
        }
        throw new AssertionError("no Data tab");
    }

    /** Taps the carousel entry at index and returns the page it shows, once resumed. */
    public static <T extends Fragment> T page(MainActivity main, int index, Class<T> type) {
        RecyclerView carousel = main.findViewById(R.id.clip_viewpager);
        // Scrolling first makes the carousel bind the entry, so its view holder exists to be
        // clicked.
        carousel.scrollToPosition(index);
        waitFor(() -> carousel.findViewHolderForAdapterPosition(index) != null, 20000);
        carousel.findViewHolderForAdapterPosition(index).itemView.performClick();
        // Holds the found page so the polling lambda can hand it back.
        AtomicReference<T> page = new AtomicReference<>();
        waitFor(() -> {
            for (Fragment f : record(main).getChildFragmentManager().getFragments()) {
                // Only a resumed page counts, so callers can use its view at once; when several
                // match, the last one in the list wins.
                if (type.isInstance(f) && f.isResumed()) {
                    page.set(type.cast(f));
                }
            }
            return page.get() != null;
        }, 20000);
        return page.get();
    }
}
