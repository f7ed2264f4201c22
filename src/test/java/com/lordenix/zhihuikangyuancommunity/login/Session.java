package com.lordenix.zhihuikangyuancommunity.login;

import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lordenix.zhihuikangyuancommunity.AppTestSupport;
import com.lordenix.zhihuikangyuancommunity.bean.UserInfoBean;
import com.lordenix.zhihuikangyuancommunity.login.model.LoginModel;
import com.lordenix.zhihuikangyuancommunity.login.model.RegisterModel;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;


/** Steps the issue-5 tests share: a user logged in through the server and stored as LoginActivity stores it. */
public final class Session {

    private Session() {
    }



    /** Logs the account in (a profile saved when old, and the device choice given), stored as the app stores it. */
    public static UserInfoBean login(String account, boolean old, int device) throws Exception {
        UserInfoBean user = AppTestSupport.login(account);
        LoginModel model = LoginModel.newInstance();
        if (old) {
            await(RegisterModel.newInstance().updateUserInfo(user.user_id, "Ann", "1", "30", "165", "55", "6000"));
            user = await(model.setAutoLoginIn(user.user_id, user.AccessToken)).data;
        }
        SharPreferenceUtils.setUser(RuntimeEnvironment.getApplication(), user);
        SharPreferenceUtils.setLoginUserName(RuntimeEnvironment.getApplication(), account);
        SharPreferenceUtils.setChoiceDevice(RuntimeEnvironment.getApplication(), device);
        return user;
    }

    /** A tap: ButterKnife's debounce lets the next tap through once the main looper has run. */
    public static void click(android.view.View view) throws InterruptedException {
        view.performClick();
        AppTestSupport.waitFor(() -> true, 0);
    }

    public static void click(Activity screen, int id) throws InterruptedException {
        click(screen.findViewById(id));
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        OPENED.add(screen);
        return screen.setup().get();
    }

    /** After a test: its screens are destroyed (so none stays subscribed to events) and the sticky events dropped. */
    public static void closeAll() {
        for (ActivityController<?> screen : OPENED) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished and destroyed by the app itself
            }
        }
        OPENED.clear();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Waits for the activity to start another and returns that intent. */
    public static Intent next(Activity from) throws InterruptedException {
        AppTestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 10000);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the activity the intent names. */
    public static Activity follow(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return open(type, intent);
    }
}
