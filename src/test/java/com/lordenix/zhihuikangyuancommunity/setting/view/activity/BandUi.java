/*
 * Test helpers that act on the band settings screens the way a finger would. Lists are forced
 * through measure and layout so their rows exist before a tap. Nested option lists are found
 * inside a group row through the same list id. Wheel popups and time-picker dialogs are taken from
 * Robolectric's latest popup and alert dialog. The picker helpers set wheel positions and then
 * press the confirm control, so the screen's own OK handler reads and applies the values.
 */
package com.lordenix.zhihuikangyuancommunity.setting.view.activity;

import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.lordenix.zhihuikangyuancommunity.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** What a person does on the band settings screens: tap a list row, pick from wheels and time pickers. */
public final class BandUi {

    private BandUi() {
    }

    /** Row {@code position} of a list, laid out as on screen. */
    public static View row(RecyclerView list, int position) {
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out at a fixed 1080 by 4000 pixels first. Without this, findViewHolderForAdapterPosition
        // returns null. A row that falls outside those 4000 pixels still has no holder, and the
        // next line then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps row {@code position} of a list (the screen's, or a nested list of a UnitAdapter group). */
    public static void tapRow(RecyclerView list, int position) {
        click(row(list, position));
    }

    public static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.setting_item_recyclerView);
    }

    /** The nested option list of group {@code group} of a UnitAdapter list. */
    public static RecyclerView group(Activity activity, int group) {
        // A group row holds its own list under the same id as the screen's list, so searching the
        // row finds the inner list and not the outer one.
        return row(list(activity), group).findViewById(R.id.setting_item_recyclerView);
    }

    /** Picks item {@code item} on the wheel popup on screen and presses OK. */
    public static void pickWheel(int item) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView wheel = popup.getContentView().findViewById(R.id.wheelview);
        // The item is a wheel index, not the value it shows; pressing OK lets the popup's owner
        // read the index and map it.
        wheel.setCurrentItem(item);
        click(popup.getContentView().findViewById(R.id.wheel_view_ok));
    }

    /** Picks hour and minute on the time picker on screen and presses OK. */
    public static void pickTime(int hour, int minute) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<WheelView> wheels = new ArrayList<>();
        // Wheels are collected depth-first in child order, so the first found is used as the hour
        // and the second as the minute. A dialog with fewer than two wheels throws on the next
        // lines.
        wheels(dialog.getWindow().getDecorView(), wheels);
        wheels.get(0).setCurrentItem(hour);
        wheels.get(1).setCurrentItem(minute);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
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
