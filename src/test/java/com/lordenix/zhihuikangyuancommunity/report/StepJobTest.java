/*
 * Uploads three step records from a ring-hand band after an 8000-step target has been stored, then
 * checks the day page, its chart, the list and today's detail. Yesterday's record passes the
 * target while today's two add up to less than it, so both result strings are exercised. The
 * band's sport store must be empty once the upload is done.
 */
package com.lordenix.zhihuikangyuancommunity.report;

import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.next;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.StepNumDetailActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.StepNumListActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.fragment.StepNumDataFragment;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.yucheng.ycbtsdk.YcSimulatedBand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The band's step records are uploaded; the day totals are shown against the stored step target. */
@RunWith(RobolectricTestRunner.class)
public class StepJobTest {

    /**
     * Reads a text view from a bound list row, so callers first wait until the row's holder
     * exists.
     */
    private static String text(RecyclerView rows, int row, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void bandStepsAreTotalledAndComparedWithTheTarget() throws Exception {
        Context ctx = DataTab.newUser(2);
        // The target must be stored before the page compares the band data with it.
        SharPreferenceUtils.setLoginUserStepNum(ctx, 8000);
        YcSimulatedBand band = DataTab.ringHand(ctx);
        long now = DataTab.now();
        // Yesterday has one record of 9000 steps with 6000 as its last value. Today has two
        // records of 3000 steps each.
        band.addSport(now - 86400000L, now - 86400000L + 600000L, 9000, 300, 6000);
        band.addSport(now - 120000L, now - 90000L, 3000, 100, 2000);
        band.addSport(now - 60000L, now - 30000L, 3000, 100, 2500);

        MainActivity main = DataTab.open();
        StepNumDataFragment page = DataTab.page(main, 4, StepNumDataFragment.class);
        TextView steps = page.getView().findViewById(R.id.step_num_data_stem_num_now);
        // 3000 + 3000 = 6000 steps today, shown with the steps string after the number.
        waitFor(() -> ("6000" + ctx.getString(R.string.steps)).equals(steps.getText().toString()), 10000);
        assertTrue("uploaded records are deleted from the band", band.sport.isEmpty());
        // 6000 is below 8000, so the not-reached string is shown.
        assertEquals(ctx.getString(R.string.alredy_standard_no), ((TextView) page.getView().findViewById(R.id.step_num_data_result)).getText().toString());
        BarChart chart = page.getView().findViewById(R.id.bar_chat_step_num);
        assertEquals(6000f, chart.getData().getDataSetByIndex(1).getEntryForIndex(6).getY(), 0f);
        // Entry 6 is today at 6000. Entry 5 is yesterday, shown as 8000 although it has 9000
        // steps.
        assertEquals(8000f, chart.getData().getDataSetByIndex(1).getEntryForIndex(5).getY(), 0f);

        page.getView().findViewById(R.id.step_num_data_pub_item).performClick();
        StepNumListActivity list = next(main, StepNumListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null, 10000);
        // Row 1 is yesterday, where 9000 passes 8000.
        assertEquals(ctx.getString(R.string.alredy_standard), text(rows, 1, R.id.step_num_data_result));
        // The list shows yesterday's full 9000, unlike the chart.
        assertEquals("9000" + ctx.getString(R.string.steps), text(rows, 1, R.id.step_num_data_stem_num_now));

        // Row 0 is today's total.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        StepNumDetailActivity detail = next(list, StepNumDetailActivity.class);
        TextView distance = detail.findViewById(R.id.step_num_detail_distance_result);
        // Today's last values add up to 2000 + 2500 = 4500, shown as 4.5km.
        waitFor(() -> "4.5km".equals(distance.getText().toString()), 10000);
        assertEquals("6000" + ctx.getString(R.string.steps), ((TextView) detail.findViewById(R.id.step_num_detail_now)).getText().toString());
    }
}
