package com.lordenix.zhihuikangyuancommunity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.lordenix.zhihuikangyuancommunity.base.AppManager;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.UserInfoBean;
import com.lordenix.zhihuikangyuancommunity.login.model.LoginModel;

import butterknife.internal.DebouncingOnClickListener;


import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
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

    /** Subscribes to a call of the app's models and runs the main looper until it answers. */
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

    /** The last one-time code the server logged for the account. */
    public static String code(String account) {
        List<String> log = StubServer.log();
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
        await(model.getLoginCode(account, "86"));
        BaseBean<UserInfoBean> reply = await(model.setLoginIn(account, code(account), "11"));
        if (reply.code != 200) {
            throw new AssertionError("login refused: " + reply.msg);
        }
        return reply.data;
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
