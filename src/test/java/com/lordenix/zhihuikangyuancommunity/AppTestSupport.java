/*
 * Keeps static state across tests: one server for the whole JVM, the Application seen last, and
 * the controllers opened through open(). server() compares the Application to tell when a new test
 * has begun and then resets the state that would leak between tests. waitFor is the one loop that
 * advances the main looper, and await, next, tab and answer all build on it. A test opens screens
 * with open or next, drives them with click, tab and answer, and ends with closeAll.
 */
package com.lordenix.zhihuikangyuancommunity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.lordenix.zhihuikangyuancommunity.base.AppManager;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.UserInfoBean;
import com.lordenix.zhihuikangyuancommunity.login.model.LoginModel;
import com.lordenix.zhihuikangyuancommunity.login.model.RegisterModel;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import kyai.server.StubServer;

/**
 * Shared by the tests and the start: the server stand-in on a free loopback port, with the app's
 * API host setting pointed at it; a wait that runs the main looper, its clock keeping pace with
 * real time, until what a test checks holds; and the steps a person takes: sign in, tap, open the
 * next screen, pick a tab, answer a dialog. Each test calls server() first (signIn calls it); its
 * first call in a test leaves the earlier tests' screens behind.
 */
public final class AppTestSupport {

    /**
     * Started once per JVM and kept across tests, so the api.host properties are set only once.
     */
    private static StubServer server;
    /**
     * Compared with the current Application to detect the start of a new test.
     */
    private static Application application;
    /**
     * Every controller built by open, torn down by closeAll.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private AppTestSupport() {
    }

    /**
     * Synchronized because it initialises the shared static fields.
     */
    public static synchronized StubServer server() throws Exception {
        if (application != RuntimeEnvironment.getApplication()) {
            // A new test (Robolectric makes a new Application for each): the screens that earlier
            // tests left open are finished and no longer hear the app's events.
            application = RuntimeEnvironment.getApplication();
            AppManager.getAppManager().finishAllActivity();
            OPENED.clear();
            // Clearing the private static field makes the next EventBus.getDefault build a new bus
            // with no subscribers. The lookup fails with NoSuchFieldException if the field is not
            // present.
            Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
            defaultBus.setAccessible(true);
            defaultBus.set(null, null);
            // Library state that outlives a test: ButterKnife's click guard, which a runnable
            // re-enables that the looper reset between tests drops, and FileProvider's roots,
            // which hold the earlier test's files directory.
            Field clickGuard = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clickGuard.setAccessible(true);
            clickGuard.setBoolean(null, true);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            // A phone used by touch: no view holds focus, so no list scrolls to a focused item.
            InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        }
        if (server == null) {
            // Port 0 lets the system pick a free port, and port() reports the one chosen.
            server = StubServer.start(0);
            String host = "http://127.0.0.1:" + server.port();
            System.setProperty("api.host", host);
            // Both properties get the same loopback address.
            System.setProperty("api.host.debug", host);
        }
        return server;
    }

    /**
     * Runs the main looper until the condition holds, or fails after timeoutMs. The looper's clock
     * moves on as real time passes, so the app's timers and the band stand-ins' delayed answers
     * come as they would on a phone, beside the server's replies and the app's own threads.
     */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) {
        long start = System.currentTimeMillis();
        long last = start;
        while (true) {
            long now = System.currentTimeMillis();
            // Each pass advances the looper clock by the real time since the previous pass. If the
            // sleep and the check took 23 ms, tasks due within those 23 ms run now. The first pass
            // advances 0 ms but still runs tasks already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            // The condition is tested after the looper has run and before the timeout check, so a
            // condition that holds right at the deadline still passes.
            if (condition.getAsBoolean()) {
                return;
            }
            if (now - start > timeoutMs) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            try {
                // The 20 ms sleep gives the server and the app's threads time to answer between
                // passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Subscribes to a call of the app's models and runs the main looper until it answers. */
    public static <T> T await(Observable<T> call) {
        AtomicReference<T> reply = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // Both values cross threads through AtomicReference, because the call may answer on
        // another thread.
        call.subscribe(reply::set, failure::set);
        // An Observable that completes without emitting sets neither reference, so the wait then
        // ends by the 20 s timeout.
        waitFor(() -> reply.get() != null || failure.get() != null, 20000);
        // A failure is checked first, so it wins even if a reply also arrived.
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
        return reply.get();
    }

    /** The last one-time code the server logged for the account. */
    public static String code(String account) {
        List<String> log = StubServer.log();
        // The log is scanned newest first, so repeated requests return the latest code.
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith("code for " + account + ": ")) {
                return log.get(i).substring(("code for " + account + ": ").length());
            }
        }
        throw new AssertionError("no code logged for " + account);
    }

    /** Logs the account in through the app's LoginModel with the code the server logged; stores nothing. */
    public static UserInfoBean login(String account) throws Exception {
        server();
        LoginModel model = LoginModel.newInstance();
        // The code must be requested and answered before code() reads the log; the arguments are
        // passed as they are.
        await(model.getLoginCode(account, "86"));
        BaseBean<UserInfoBean> reply = await(model.setLoginIn(account, code(account), "11"));
        // Any code other than 200 counts as a refusal.
        if (reply.code != 200) {
            throw new AssertionError("login refused: " + reply.msg);
        }
        return reply.data;
    }

    /** Logs the account in and stores the user as LoginActivity stores it. */
    public static UserInfoBean signIn(String account) throws Exception {
        return signIn(account, false, 0);
    }

    /**
     * Logs the account in and stores the user as LoginActivity stores it; with a profile, one is
     * saved first (an old account, "Ann", 165 cm), and device is the stored band type (2 ring-hand,
     * 3 zhbracelet, 0 none chosen).
     */
    public static UserInfoBean signIn(String account, boolean withProfile, int device) throws Exception {
        UserInfoBean user = login(account);
        if (withProfile) {
            await(RegisterModel.newInstance().updateUserInfo(user.user_id, "Ann", "1", "30", "165", "55", "6000"));
            // Logging in again with the stored token fetches the user with the saved profile, so
            // the stored user carries it.
            user = await(LoginModel.newInstance().setAutoLoginIn(user.user_id, user.AccessToken)).data;
        }
        SharPreferenceUtils.setUser(RuntimeEnvironment.getApplication(), user);
        SharPreferenceUtils.setLoginUserName(RuntimeEnvironment.getApplication(), account);
        SharPreferenceUtils.setChoiceDevice(RuntimeEnvironment.getApplication(), device);
        return user;
    }

    /** A tap; the looper runs before and after it, as between a person's taps (ButterKnife lets one tap through a pass). */
    public static void click(View view) {
        // Idling first runs pending tasks such as ButterKnife's re-enable runnable, so this tap is
        // not swallowed. Idling after runs what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity screen, int id) {
        // A missing id gives a null view, and click then throws NullPointerException.
        click(screen.findViewById(id));
    }

    /** Starts the activity as Android does (created, started, resumed, drawn). */
    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        // The controller is recorded before setup, so closeAll still reaches a screen whose setup
        // threw.
        OPENED.add(screen);
        return screen.setup().get();
    }

    /** Waits until the screen (or the application) starts an activity and returns that intent. */
    public static Intent next(ContextWrapper from) {
        // peek leaves the intent in place and get removes it, so the next call waits for a newer
        // start.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 20000);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits until the screen starts an activity, which must be of the given type, and opens it. */
    public static <T extends Activity> T next(ContextWrapper from, Class<T> type) {
        Intent intent = next(from);
        // The expected class name comes first in assertEquals, so a mismatch reports which screen
        // was expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** After a test: its screens are destroyed (so none stays subscribed to events) and the sticky events dropped. */
    public static void closeAll() {
        for (ActivityController<?> screen : OPENED) {
            try {
                // A controller already destroyed throws, which is swallowed so the remaining
                // screens are still closed.
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished and destroyed by the app itself
            }
        }
        OPENED.clear();
        // Only the default bus's sticky events are removed; subscribers end with their destroyed
        // screens.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Taps tab n (0 Detection, 1 Data, 2 Health, 3 Mine) of the main screen and waits until its page is shown. */
    public static MainActivity tab(MainActivity main, int n) {
        // The first child of the tab layout holds one view per tab, in tab order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.common_tablayout)).getChildAt(0);
        click(tabs.getChildAt(n));
        ViewPager pager = main.findViewById(R.id.main_no_scroll_viewpager);
        // Both the pager's index and the resumed state of the fragment that the adapter's
        // getItem(n) returns must hold before the wait ends.
        waitFor(() -> pager.getCurrentItem() == n
                && ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(n).isResumed(), 20000);
        return main;
    }

    /** Waits for a dialog of the app on screen and taps its positive button; returns the dialog. */
    public static Dialog confirm() {
        return answer(true);
    }

    /** Waits for a dialog of the app on screen and taps its positive (yes) or negative button; returns the dialog. */
    public static Dialog answer(boolean yes) {
        // Both ids come from base_ecg_dialog. A dialog without the id, or with that button hidden
        // because its setter was never called, does not match.
        int button = yes ? R.id.tv_positive : R.id.tv_negative;
        AtomicReference<Dialog> shown = new AtomicReference<>();
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(button) != null && d.findViewById(button).getVisibility() == View.VISIBLE) {
                    // Every matching dialog is visited, so the last one in shown order wins.
                    shown.set(d);
                }
            }
            return shown.get() != null;
        }, 20000);
        // The tap goes through click, so the looper runs before and after it.
        click(shown.get().findViewById(button));
        return shown.get();
    }

    /** The text of the text view `id` in the screen. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The text of the text view `id` in the view. */
    public static String text(View root, int id) {
        // A view that is not a TextView throws ClassCastException, and a missing id throws
        // NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
