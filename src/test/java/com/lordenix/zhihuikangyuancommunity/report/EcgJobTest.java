/*
 * One test of the ECG pages, built from two recordings uploaded straight through ReportApi with
 * heart beats 50 and 75. The Data tab's ECG page must show the newest result and a pie of result
 * kinds. The report list must filter by kind through its spinner and delete a report on long
 * press. The trend screen must then show one kind only. Every count is awaited because each screen
 * loads from the server.
 */
package com.lordenix.zhihuikangyuancommunity.report;

import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.confirm;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.await;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.next;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.api.ReportApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.EcgReportListActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.EcgTrendDataActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.fragment.EcgDataFragment;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ECG overview, the filtered report list with its long-press delete, and the trend, from the server's analysis. */
@RunWith(RobolectricTestRunner.class)
public class EcgJobTest {

    /** A recording as the measurement screens upload it: 5 s at 125 Hz, a beat each 100 samples. */
    private static void measure(Context ctx, String heartBeat) throws Exception {
        // 625 samples is 5 s at 125 Hz; each sample with i % 100 == 50 is a 900 peak and the rest
        // are 0, giving peaks at samples 50, 150, …, 550 and a trailing comma after the last
        // sample.
        StringBuilder lead = new StringBuilder();
        for (int i = 0; i < 625; i++) {
            lead.append(i % 100 == 50 ? 900 : 0).append(',');
        }
        // Blocks until the upload completes; "125" matches the sample rate and "RING-TEST" the
        // simulated band's name, with the heart beat as the last argument.
        await(RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME).uploadEcgReport(
                SharPreferenceUtils.getLoginUserId(ctx), "I", lead.toString(), "10", "RING-TEST", "11", "125", heartBeat));
    }

    @Test
    public void overviewListFilterDeleteAndTrend() throws Exception {
        Context ctx = DataTab.newUser(2);
        measure(ctx, "50");
        // Uploaded second, this recording is the newest, which the summary shows.
        measure(ctx, "75");

        MainActivity main = DataTab.open();
        EcgDataFragment page = DataTab.page(main, 2, EcgDataFragment.class);
        TextView result = page.getView().findViewById(R.id.record_data_result);
        waitFor(() -> ctx.getString(R.string.normal_sinus_rhythm).equals(result.getText().toString()), 10000);
        // The summary's heart rate is the newest recording's 75.
        assertEquals("75", ((TextView) page.getView().findViewById(R.id.record_data_hr)).getText().toString());
        PieChart pie = page.getView().findViewById(R.id.pie_chat_trend);
        // Two entries, one per result kind: normal sinus rhythm and sinus bradycardia.
        waitFor(() -> pie.getData() != null && pie.getData().getEntryCount() == 2, 10000);

        page.getView().findViewById(R.id.ecg_data_pub_item).performClick();
        EcgReportListActivity list = next(main, EcgReportListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 2, 10000);
        list.findViewById(R.id.nice_spinner).performClick();
        // The spinner's dropdown is the latest popup window, and its content is a ListView.
        ListView choices = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choices.performItemClick(null, 1, 1);   // "Sinus bradycardia" (the selected "all" is left out)
        // The filter leaves only the 50-beat report.
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null, 10000);
        assertEquals(ctx.getString(R.string.sinus_bradycardia),
                ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.record_data_result)).getText().toString());

        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // Accepts the delete confirmation dialog.
        confirm();
        waitFor(() -> rows.getAdapter().getItemCount() == 0, 10000);

        page.getView().findViewById(R.id.ecg_data_trend).performClick();
        EcgTrendDataActivity trend = next(main, EcgTrendDataActivity.class);
        PieChart kinds = trend.findViewById(R.id.pie_chat_trend);
        waitFor(() -> kinds.getData() != null, 10000);
        // Only one kind remains after the delete, showing the trend reads from the server.
        assertEquals("the deleted report is gone from the server", 1, kinds.getData().getEntryCount());
        assertEquals(ctx.getString(R.string.normal_describe), ((TextView) trend.findViewById(R.id.trend_health_describe)).getText().toString());
        // The bands run from the lowest scores (textview01) to the highest (textview04).
        assertEquals(ctx.getString(R.string.health_guard), ((TextView) page.getView().findViewById(R.id.textview01)).getText().toString());
        assertEquals(ctx.getString(R.string.health_normal), ((TextView) trend.findViewById(R.id.textview04)).getText().toString());
    }
}
