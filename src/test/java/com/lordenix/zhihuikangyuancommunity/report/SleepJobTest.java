/*
 * Puts one night on a ring-hand band, opens the Data tab's sleep page and follows it to the list
 * and the night's detail. Each wait polls the views until the upload and the server reply have
 * appeared. band.sleep being empty afterwards shows that the upload took the night off the band.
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
import com.lordenix.zhihuikangyuancommunity.report.view.activity.SleepDetailActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.SleepListActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.fragment.SleepDataFragment;
import com.yucheng.ycbtsdk.YcSimulatedBand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** A night from the band is uploaded; summary, chart, list and the night's detail follow the server. */
@RunWith(RobolectricTestRunner.class)
public class SleepJobTest {

    @Test
    public void bandNightReachesSummaryChartListAndDetail() throws Exception {
        Context ctx = DataTab.newUser(2);
        YcSimulatedBand band = DataTab.ringHand(ctx);
        // Starts from today's midnight and then goes back one hour.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        start.add(Calendar.HOUR_OF_DAY, -1);   // 23:00 yesterday; 7 h of sleep, 2 h of it deep
        // The four spans add up to 3600 + 10800 + 3600 + 7200 = 25200 s, which is 7 h. The two
        // spans tagged 241 come to 7200 s, the 2 h the chart reports.
        band.addSleep(start.getTimeInMillis(), new int[]{3600, 10800, 3600, 7200}, new int[]{241, 242, 241, 242});
        // Two hours after the start is 01:00 today, so this yields today's date, the one the night
        // is listed under.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(start.getTimeInMillis() + 7200000L);

        MainActivity main = DataTab.open();
        SleepDataFragment page = DataTab.page(main, 3, SleepDataFragment.class);
        TextView quality = page.getView().findViewById(R.id.sleep_data_result);
        // The result text is polled until it shows the excellent string, which marks that the
        // upload has come back.
        waitFor(() -> ctx.getString(R.string.excellent).equals(quality.getText().toString()), 10000);
        assertTrue("uploaded nights are deleted from the band", band.sleep.isEmpty());
        assertEquals(today, ((TextView) page.getView().findViewById(R.id.sleep_data_time)).getText().toString());
        BarChart chart = page.getView().findViewById(R.id.bar_chat_sleep);
        // Entry 6 is today; dataset 1 holds the 7 h total and dataset 2 holds the 2 h.
        assertEquals(7f, chart.getData().getDataSetByIndex(1).getEntryForIndex(6).getY(), 0.01f);
        assertEquals(2f, chart.getData().getDataSetByIndex(2).getEntryForIndex(6).getY(), 0.01f);

        page.getView().findViewById(R.id.sleep_data_pub_item).performClick();
        SleepListActivity list = next(main, SleepListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // The list has one row, the uploaded night.
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null, 10000);
        assertEquals(ctx.getString(R.string.excellent),
                ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sleep_data_result)).getText().toString());

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        SleepDetailActivity detail = next(list, SleepDetailActivity.class);
        RecyclerView stages = detail.findViewById(R.id.sleep_title_data);
        waitFor(() -> stages.getAdapter() != null, 10000);
        // There is one stage row for each of the four spans.
        assertEquals(4, stages.getAdapter().getItemCount());
        // The detail starts the night at the band's 23:00.
        assertEquals("23:00", ((TextView) detail.findViewById(R.id.sober_times_rv)).getText().toString());
        assertEquals(today, ((TextView) detail.findViewById(R.id.top_title)).getText().toString());
    }
}
