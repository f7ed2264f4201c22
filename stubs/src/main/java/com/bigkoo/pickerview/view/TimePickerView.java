/*
 * Stand-in for Android-PickerView 4.1.x's TimePickerView: a dialog with one WheelView for each field that setType turns
 * on (year, month, day, hour, minute, second), starting at the current time; OK hands the picked time to
 * OnTimeSelectListener.onTimeSelect.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final boolean outSideCancelable;
    private final boolean cyclic;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          boolean outSideCancelable, boolean cyclic) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.outSideCancelable = outSideCancelable;
        this.cyclic = cyclic;
    }

    public void show() {
        final Calendar now = Calendar.getInstance();
        final WheelView[] wheels = new WheelView[FIELDS.length];
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length && i < type.length; i++) {
            if (!type[i]) {
                continue;
            }
            List<String> items = new ArrayList<>();
            // Every day wheel lists 1 to 31 whatever the month, and OK clamps the day to that
            // month's last day; the library's day wheel changes its length with the chosen year
            // and month.
            for (int v = MIN[i]; v <= MAX[i]; v++) {
                items.add(String.format(Locale.US, i == 0 ? "%d" : "%02d", v));
            }
            wheels[i] = new WheelView(context);
            wheels[i].setCyclic(cyclic);
            wheels[i].setAdapter(new ArrayWheelAdapter<String>(items));
            wheels[i].setCurrentItem(now.get(FIELDS[i]) + (i == 1 ? 1 : 0) - MIN[i]);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // A plain AlertDialog with Cancel and OK, where the library adds its own picker panel with
        // its own buttons to the bottom of the window.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar picked = (Calendar) now.clone();
                        picked.set(Calendar.DAY_OF_MONTH, 1);
                        for (int i = 0; i < FIELDS.length; i++) {
                            int value = wheels[i] == null ? now.get(FIELDS[i])
                                    : MIN[i] + wheels[i].getCurrentItem() - (i == 1 ? 1 : 0);
                            if (i == 2) {
                                value = Math.min(value, picked.getActualMaximum(Calendar.DAY_OF_MONTH));
                            }
                            picked.set(FIELDS[i], value);
                        }
                        listener.onTimeSelect(picked.getTime(), null);
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }
}
