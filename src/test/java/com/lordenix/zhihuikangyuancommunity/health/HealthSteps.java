package com.lordenix.zhihuikangyuancommunity.health;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordenix.zhihuikangyuancommunity.AppTestSupport;
import com.lordenix.zhihuikangyuancommunity.bean.UserInfoBean;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Predicate;


/** The Health tab's tests: a user logged in through the server as LoginActivity stores them, and screen steps. */
final class HealthSteps {

    private HealthSteps() {
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }


    /** Logs the account in with the code the server logged and stores the user; returns the user id. */
    static String login(String account) throws Exception {
        UserInfoBean user = AppTestSupport.login(account);
        SharPreferenceUtils.setUser(app(), user);
        SharPreferenceUtils.setLoginUserName(app(), account);
        return user.user_id;
    }

    /** The main screen, whose Health tab (page 2) is built with the others. */
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A tap; the looper runs first, as it does between a person's taps (ButterKnife lets one click through a pass). */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first item view of a list that matches, once the list (laid out as on a phone) shows one. */
    static View item(RecyclerView list,
                                  Predicate<View> match) throws Exception {
        View[] found = new View[1];
        AppTestSupport.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                if (match.test(list.getChildAt(i))) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    /** Whether the view or one inside it shows exactly this text. */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the activity that `from` started, which must be of the given type. */
    static <A extends Activity> A next(Activity from, Class<A> type) throws Exception {
        AppTestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 10000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
