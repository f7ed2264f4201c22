/*
 * Drives the Data tab's heart rate page against band data and the server. The first test puts
 * three readings on a ring-hand band and opens the tab through DataTab. It then follows the
 * summary, the 7-day bar chart, the list and the day detail, polling each with waitFor because
 * loading happens off the main flow. The second test uses a ZH band already synced from the
 * Detection tab. It shows that a pull-down on the heart rate page still triggers a sport upload,
 * counted in StubServer.log(), after the pager has let the sleep page go.
 */
package com.lordenix.zhihuikangyuancommunity.report;

import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.next;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.tab;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.main.DetectionJobsTest;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.HeartRateDataDetailActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.HeartRateListActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.fragment.HeartRateDataFragment;
import com.lordenix.zhihuikangyuancommunity.report.view.fragment.SleepDataFragment;
import com.yucheng.ycbtsdk.YcSimulatedBand;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zjw.zhbraceletsdk.ZhSimulatedBand;
import com.zjw.zhbraceletsdk.bean.MotionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import kyai.server.StubServer;

/** The band's heart rate history is uploaded; summary, 7-day averages, list and day detail follow the server. */
@RunWith(RobolectricTestRunner.class)
public class HeartRateJobTest {

    @Test
    public void bandHistoryReachesSummaryChartListAndDetail() throws Exception {
        Context ctx = DataTab.newUser(2);
        YcSimulatedBand band = DataTab.ringHand(ctx);
        long now = DataTab.now();
        // Yesterday's two readings, 70 and 80, average 75, and the reading from a minute ago is
        // today's only one.
        band.addHeart(now - 86400000L, 70);
        band.addHeart(now - 86400000L + 60000L, 80);
        band.addHeart(now - 60000L, 110);

        MainActivity main = DataTab.open();
        HeartRateDataFragment page = DataTab.page(main, 1, HeartRateDataFragment.class);
        TextView hr = page.getView().findViewById(R.id.record_data_hr);
        // The summary shows the latest reading, 110, once the band history has been uploaded and
        // read back.
        waitFor(() -> "110".equals(hr.getText().toString()), 10000);
        // Uploading must also clear the band's heart store, not only send the readings.
        assertTrue("uploaded readings are deleted from the band", band.heart.isEmpty());
        BarChart chart = page.getView().findViewById(R.id.bar_chat_trend);
        // Entry 6 is today and entry 5 is yesterday: 110 on its own, and (70 + 80) / 2 = 75.
        assertEquals(110f, chart.getData().getDataSetByIndex(0).getEntryForIndex(6).getY(), 0f);
        assertEquals(75f, chart.getData().getDataSetByIndex(0).getEntryForIndex(5).getY(), 0f);

        page.getView().findViewById(R.id.heart_rate_data_pub_item).performClick();
        HeartRateListActivity list = next(main, HeartRateListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // There is one row per reading, newest first, so row 2 holds the oldest reading, 70. The
        // holder must be bound before its text is read.
        waitFor(() -> rows.getAdapter().getItemCount() == 3 && rows.findViewHolderForAdapterPosition(2) != null, 10000);
        assertEquals("70", ((TextView) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.record_data_hr)).getText().toString());

        // Row 0 is the newest reading, so the detail opened is today's.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        HeartRateDataDetailActivity detail = next(list, HeartRateDataDetailActivity.class);
        TextView last = detail.findViewById(R.id.heart_rate_last);
        waitFor(() -> "110".equals(last.getText().toString()), 10000);
        // 110 is shown with the R.string.hight status.
        assertEquals(detail.getString(R.string.hight), ((TextView) detail.findViewById(R.id.temperature_statues)).getText().toString());
    }

    /** A pull-down on the zhbracelet's heart rate page syncs the band; the pages that the pager dropped no longer hear it. */
    @Test
    public void zhbraceletPullDownReachesOnlyPagesThatStillHaveTheirViews() throws Exception {
        DataTab.newUser(3);
        DetectionJobsTest.storeBand("ZH band");
        ZhSimulatedBand.IN_RANGE.clear();
        ZhSimulatedBand band = ZhSimulatedBand.putInRange("ZH band", DetectionJobsTest.MAC);
        // A motion record gives the band data to sync, and it is uploaded to the sport endpoint.
        band.motion.add(new MotionInfo("2026-12-14", 8523, 320f, 6.1f, Arrays.asList(100, 200)));
        MainActivity main = DetectionJobsTest.startMain(3);
        waitFor(() -> band.syncedAt != 0, 10000); // connected and synced from the Detection tab
        tab(main, 1);
        HeartRateDataFragment page = DataTab.page(main, 1, HeartRateDataFragment.class);
        // By now the sleep page's fragment is gone from the record fragment's children.
        assertFalse(DataTab.record(main).getChildFragmentManager().getFragments().stream().anyMatch(SleepDataFragment.class::isInstance));
        String sportUpload = "POST /api/ky_data/zhbraceletSportUpload -> 200";
        // The count taken before the pull is the baseline, so only a later upload can raise it.
        int uploads = Collections.frequency(StubServer.log(), sportUpload);

        // autoRefresh returns true only when the pull-down actually starts.
        assertTrue(((SmartRefreshLayout) page.getView().findViewById(R.id.smart_refresh_layout_heart_rate_data)).autoRefresh());
        // Waits until at least one more sport upload than the baseline has been logged.
        waitFor(() -> Collections.frequency(StubServer.log(), sportUpload) > uploads, 10000);
    }
}
