package com.lordenix.zhihuikangyuancommunity.setting.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What a person does on the band settings screens: open, tap, pick from wheels and dialogs. */
public final class BandUi {

    private BandUi() {
    }

    public static void idle() {
        // the band stand-ins answer a little later, as a band does
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Follows the screen the activity started, which must be of the given type. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Row {@code position} of a list, laid out as on screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps row {@code position} of a list (the screen's, or a nested list of a UnitAdapter group). */
    public static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    public static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.setting_item_recyclerView);
    }

    /** The nested option list of group {@code group} of a UnitAdapter list. */
    public static RecyclerView group(Activity activity, int group) {
        return row(list(activity), group).findViewById(R.id.setting_item_recyclerView);
    }

    /** Confirms the EcgDialog on screen. */
    public static void confirm() {
        EcgDialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof EcgDialog && d.isShowing()) {
                dialog = (EcgDialog) d;
            }
        }
        assertNotNull("no dialog to confirm", dialog);
        dialog.findViewById(R.id.tv_positive).performClick();
        idle();
    }

    /** Picks item {@code item} on the wheel popup on screen and presses OK. */
    public static void pickWheel(int item) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView wheel = popup.getContentView().findViewById(R.id.wheelview);
        wheel.setCurrentItem(item);
        popup.getContentView().findViewById(R.id.wheel_view_ok).performClick();
        idle();
    }

    /** Picks hour and minute on the time picker on screen and presses OK. */
    public static void pickTime(int hour, int minute) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<WheelView> wheels = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), wheels);
        wheels.get(0).setCurrentItem(hour);
        wheels.get(1).setCurrentItem(minute);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void wheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
