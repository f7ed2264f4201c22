package com.lordenix.zhihuikangyuancommunity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.lordenix.zhihuikangyuancommunity.base.AppManager;

import butterknife.internal.DebouncingOnClickListener;


import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import java.util.function.BooleanSupplier;

import kyai.server.StubServer;

/**
 * Shared by the tests and the start: the server stand-in on a free loopback port, with the app's
 * API host setting pointed at it, and a wait that lets the main looper run the app's callbacks.
 * Each test calls server() first; its first call in a test leaves the earlier tests' screens behind.
 */
public final class AppTestSupport {

    private static StubServer server;
    private static Application application;

    private AppTestSupport() {
    }

    public static synchronized StubServer server() throws Exception {
        if (application != RuntimeEnvironment.getApplication()) {
            // A new test (Robolectric makes a new Application for each): the screens that earlier
            // tests left open are finished and no longer hear the app's events.
            application = RuntimeEnvironment.getApplication();
            AppManager.getAppManager().finishAllActivity();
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
        }
        if (server == null) {
            server = StubServer.start(0);
            String host = "http://127.0.0.1:" + server.port();
            System.setProperty("api.host", host);
            System.setProperty("api.host.debug", host);
        }
        return server;
    }

    /** Runs the main looper until the condition holds, or fails after timeoutMs. */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            Thread.sleep(20);
        }
    }
}
