/*
 * One end-to-end test of blood pressure on the Data tab. A new user gets a simulated ring-hand
 * band holding two readings, one a day ago and one a minute ago. Opening the blood page must
 * upload them, clear them from the band and show the newest reading, a daily bar chart, the list
 * screen and the day detail. Data goes band, app upload, stub server, screens, so each check waits
 * for the server's figures to arrive.
 */
package com.lordenix.zhihuikangyuancommunity.report;

import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.next;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.BloodDetailActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.BloodListActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.fragment.BloodDataFragment;
import com.yucheng.ycbtsdk.YcSimulatedBand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The band's blood pressure history is uploaded, and the summary, chart, list and day detail show the server's figures. */
@RunWith(RobolectricTestRunner.class)
public class BloodJobTest {

    @Test
    public void bandHistoryReachesSummaryChartListAndDetail() throws Exception {
        Context ctx = DataTab.newUser(2);
        YcSimulatedBand band = DataTab.ringHand(ctx);
        // now() is at least five minutes into today, so the reading one minute earlier still falls
        // on today's date.
        long now = DataTab.now();
        // Exactly one day earlier, so it lands on yesterday's bar and row.
        band.addBlood(now - 86400000L, 130, 90);
        band.addBlood(now - 60000L, 120, 80);

        MainActivity main = DataTab.open();
        BloodDataFragment page = DataTab.page(main, 0, BloodDataFragment.class);
        TextView result = page.getView().findViewById(R.id.record_data_result);
        // The summary shows the newest reading, systolic/diastolic followed by mmHg.
        waitFor(() -> "120/80mmHg".equals(result.getText().toString()), 10000);
        assertEquals(R.drawable.blood_smail, shadowOf(((ImageView) page.getView().findViewById(R.id.record_data_img)).getDrawable()).getCreatedFromResId());
        // The band's list must be empty, proving the app deleted the readings it uploaded.
        assertTrue("uploaded readings are deleted from the band", band.blood.isEmpty());
        BarChart chart = page.getView().findViewById(R.id.bar_chat_trend);
        // Index 6 holds today's systolic 120 and index 5 yesterday's 130, so the bars run oldest
        // to newest with today last and each bar's value is the systolic figure.
        assertEquals(120f, chart.getData().getDataSetByIndex(0).getEntryForIndex(6).getY(), 0f);
        assertEquals(130f, chart.getData().getDataSetByIndex(0).getEntryForIndex(5).getY(), 0f);

        page.getView().findViewById(R.id.blood_data_pub_item).performClick();
        BloodListActivity list = next(main, BloodListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 2, 10000);
        // Waits for row 1 to be bound, not just counted, since the adapter can report items before
        // layout creates their views.
        waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null, 10000);
        // Rows run newest first, so row 1 is yesterday's 130/90.
        assertEquals("130/90mmHg", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.record_data_result)).getText().toString());
        assertEquals(R.drawable.blood_smail, shadowOf(((ImageView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.record_data_img)).getDrawable()).getCreatedFromResId());

        // Tapping the newest row opens the detail for today.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        BloodDetailActivity detail = next(list, BloodDetailActivity.class);
        TextView sbp = detail.findViewById(R.id.blood_systolic_pressure_last);
        waitFor(() -> "120mmHg".equals(sbp.getText().toString()), 10000);
        assertEquals("80mmHg", ((TextView) detail.findViewById(R.id.blood_diastolic_pressure_last)).getText().toString());
        // The detail's date is today's, formatted yyyy-MM-dd from the same now.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(now)),
                ((TextView) detail.findViewById(R.id.blood_show_time)).getText().toString());
    }
}
