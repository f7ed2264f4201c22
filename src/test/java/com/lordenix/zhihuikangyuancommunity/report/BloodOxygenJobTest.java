/*
 * One end-to-end test of blood oxygen on the Data tab. Three readings go on a simulated ring-hand
 * band, two a minute apart yesterday (97 and 95) and one today (88). The page must sync them, save
 * the newest reading's time in preferences and chart a daily average. The list screen and the day
 * detail must then show the server's values, with 88% rated low.
 */
package com.lordenix.zhihuikangyuancommunity.report;

import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.next;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.BloodOxygenDataDetailActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.BloodOxygenListActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.fragment.BloodOxygenFragment;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.yucheng.ycbtsdk.YcSimulatedBand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The ring-hand band's blood oxygen readings are uploaded; summary, chart, list and day detail follow the server. */
@RunWith(RobolectricTestRunner.class)
public class BloodOxygenJobTest {

    @Test
    public void bandOxygenReachesSummaryChartListAndDetail() throws Exception {
        Context ctx = DataTab.newUser(2);
        YcSimulatedBand band = DataTab.ringHand(ctx);
        long now = DataTab.now();
        // Only the last argument shows up in the assertions, as the oxygen percentage.
        band.addTempOxygen(now - 86400000L, 36, 5, 97);
        band.addTempOxygen(now - 86400000L + 60000L, 36, 5, 95);
        band.addTempOxygen(now - 60000L, 36, 7, 88);

        MainActivity main = DataTab.open();
        // Carousel entry 6 is the one that shows the blood oxygen page.
        BloodOxygenFragment page = DataTab.page(main, 6, BloodOxygenFragment.class);
        TextView value = page.getView().findViewById(R.id.record_data_temperature);
        waitFor(() -> "88%".equals(value.getText().toString()), 10000);
        // The stored last-oxygen time is the newest reading's, to the second: today minus one
        // minute.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now - 60000L)), SharPreferenceUtils.getLastBloodOxygen(ctx));
        BarChart chart = page.getView().findViewById(R.id.bar_chat_trend);
        assertEquals(88f, chart.getData().getDataSetByIndex(0).getEntryForIndex(6).getY(), 0f);
        // Yesterday's bar is 96, the mean of 97 and 95, so a day's bar averages its readings;
        // today's bar is the single 88.
        assertEquals(96f, chart.getData().getDataSetByIndex(0).getEntryForIndex(5).getY(), 0f);

        // On this page the entry that opens the oxygen list carries the id
        // heart_rate_data_pub_item.
        page.getView().findViewById(R.id.heart_rate_data_pub_item).performClick();
        BloodOxygenListActivity list = next(main, BloodOxygenListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // One row per reading, newest first, so row 2 is yesterday's first reading, 97%.
        waitFor(() -> rows.getAdapter().getItemCount() == 3 && rows.findViewHolderForAdapterPosition(2) != null, 10000);
        assertEquals("97%", ((TextView) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.record_data_temperature)).getText().toString());

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        BloodOxygenDataDetailActivity detail = next(list, BloodOxygenDataDetailActivity.class);
        TextView last = detail.findViewById(R.id.heart_rate_last);
        waitFor(() -> "88%".equals(last.getText().toString()), 10000);
        // The day detail rates 88% with the low label.
        assertEquals(ctx.getString(R.string.low), ((TextView) detail.findViewById(R.id.temperature_statues)).getText().toString());
    }
}
