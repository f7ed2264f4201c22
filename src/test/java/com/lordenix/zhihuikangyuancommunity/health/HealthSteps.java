/*
 * Shared helpers for the Health tab tests: the Robolectric application, a polling search through a
 * RecyclerView's laid-out rows, and an exact text match over a view tree. item measures and lays
 * out the list itself on every poll, so it finds rows without a window ever drawing the list.
 */
package com.lordenix.zhihuikangyuancommunity.health;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordenix.zhihuikangyuancommunity.AppTestSupport;

import org.robolectric.RuntimeEnvironment;

import java.util.function.Predicate;

/** The Health tab's tests: the application, and finding what a list or view shows. */
final class HealthSteps {

    private HealthSteps() {
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The first item view of a list that matches, once the list (laid out as on a phone) shows one. */
    static View item(RecyclerView list, Predicate<View> match) {
        // A one-slot array carries the match out of the lambda, because a captured local must be
        // effectively final.
        View[] found = new View[1];
        AppTestSupport.waitFor(() -> {
            // The width is exactly 1080 and the height at most 20000, so many rows bind in one
            // pass; this is redone on every poll so that rows whose data arrived since the last
            // try become children.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            // The scan stops at the first matching child, so the earliest row in layout order
            // wins.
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
        // The match is exact and case-sensitive on the displayed text; a partial match does not
        // count.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views, so they
        // fall through to false; the search is depth-first and returns on the first hit.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
