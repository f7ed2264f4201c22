/*
 * Two tests on the Data tab's temperature page. The first puts one reading from yesterday and one
 * from a minute ago on a ring-hand band, then follows the summary, chart, list and detail. The
 * second seeds the last-upload time and shows which band readings are sent after it.
 * SharPreferenceUtils keeps the last-upload time as text in the LONG pattern, so the tests write
 * and compare it through LONG.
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
import com.lordenix.zhihuikangyuancommunity.report.view.activity.TemperatureDataDetailActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.TemperatureListActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.fragment.TemperatureFragment;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.yucheng.ycbtsdk.YcSimulatedBand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The ring-hand band's temperatures are uploaded; summary, chart, list and day detail follow the server. */
@RunWith(RobolectricTestRunner.class)
public class TemperatureJobTest {

    /**
     * The pattern in which the last-upload time is stored.
     */
    private static final SimpleDateFormat LONG = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static TemperatureListActivity openList(MainActivity main, TemperatureFragment page) {
        // The temperature page opens its list from the view whose id is heart_rate_data_pub_item.
        page.getView().findViewById(R.id.heart_rate_data_pub_item).performClick();
        return next(main, TemperatureListActivity.class);
    }

    @Test
    public void bandTemperaturesReachSummaryChartListAndDetail() throws Exception {
        Context ctx = DataTab.newUser(2);
        YcSimulatedBand band = DataTab.ringHand(ctx);
        long now = DataTab.now();
        // The whole and tenth parts are passed separately, so 36 and 5 read as 36.5; the last
        // value is not checked here.
        band.addTempOxygen(now - 86400000L, 36, 5, 98);
        band.addTempOxygen(now - 60000L, 38, 2, 96);

        MainActivity main = DataTab.open();
        TemperatureFragment page = DataTab.page(main, 5, TemperatureFragment.class);
        TextView value = page.getView().findViewById(R.id.record_data_temperature);
        // The summary shows the newest reading, where 38 and 2 read as 38.2.
        waitFor(() -> "38.2".equals(value.getText().toString()), 10000);
        // After the upload, the stored last-upload time is the time of the newest reading.
        assertEquals(LONG.format(new Date(now - 60000L)), SharPreferenceUtils.getLastTemperature(ctx));
        BarChart chart = page.getView().findViewById(R.id.bar_chat_trend);
        assertEquals(38.2f, chart.getData().getDataSetByIndex(0).getEntryForIndex(6).getY(), 0.01f);
        // Entry 6 is today at 38.2 and entry 5 is yesterday at 36.5.
        assertEquals(36.5f, chart.getData().getDataSetByIndex(0).getEntryForIndex(5).getY(), 0.01f);

        TemperatureListActivity list = openList(main, page);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null, 10000);
        // Rows run newest first, so row 1 is yesterday's 36.5.
        assertEquals("36.5", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.record_data_temperature)).getText().toString());

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        TemperatureDataDetailActivity detail = next(list, TemperatureDataDetailActivity.class);
        TextView last = detail.findViewById(R.id.heart_rate_last);
        waitFor(() -> "38.2℃".equals(last.getText().toString()), 10000);
        // 38.2 is shown with the R.string.hight status.
        assertEquals(ctx.getString(R.string.hight), ((TextView) detail.findViewById(R.id.temperature_statues)).getText().toString());
    }

    @Test
    public void onlyPositiveReadingsAfterTheLastUploadAreSent() throws Exception {
        Context ctx = DataTab.newUser(2);
        YcSimulatedBand band = DataTab.ringHand(ctx);
        long now = DataTab.now();
        // The last upload is set to 10 minutes ago.
        SharPreferenceUtils.setLastTemperature(ctx, LONG.format(new Date(now - 600000L)));
        // At 15 minutes ago, this reading falls before the last upload and is not sent.
        band.addTempOxygen(now - 900000L, 36, 6, 98);   // before the last upload
        band.addTempOxygen(now - 300000L, 0, 0, 0);     // no reading
        band.addTempOxygen(now - 60000L, 37, 1, 97);

        MainActivity main = DataTab.open();
        TemperatureFragment page = DataTab.page(main, 5, TemperatureFragment.class);
        TextView value = page.getView().findViewById(R.id.record_data_temperature);
        // Only the 37.1 reading from a minute ago is both newer than the last upload and nonzero.
        waitFor(() -> "37.1".equals(value.getText().toString()), 10000);
        RecyclerView rows = openList(main, page).findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() > 0, 10000);
        // Exactly one row reaches the list.
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
