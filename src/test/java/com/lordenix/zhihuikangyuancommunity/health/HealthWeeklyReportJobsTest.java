/*
 * Checks the weekly health report end to end. Heart-rate and step readings for last week are
 * uploaded through the app's ReportApi; the report is then opened from MainActivity, and the test
 * reads the summary text, the star and no-data icons and the step chart. It then moves one week
 * back with the left arrow, to a week with no readings, and forward again, and checks the week
 * label and the right arrow at each step.
 */
package com.lordenix.zhihuikangyuancommunity.health;

import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.click;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.next;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.open;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.signIn;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.lordenix.zhihuikangyuancommunity.AppTestSupport;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.api.ReportApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.bean.HeartBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartSportBean;
import com.lordenix.zhihuikangyuancommunity.bean.SportBean;
import com.lordenix.zhihuikangyuancommunity.health.view.activity.HealthWeeklyReportActivity;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The weekly report of the Health tab, computed by the server from the readings uploaded that week. */
@RunWith(RobolectricTestRunner.class)
public class HealthWeeklyReportJobsTest {

    @Test
    public void theWeekShowsWhatWasMeasuredInItAndTheArrowsMoveByWeeks() throws Exception {
        // The returned user_id tags every uploaded reading, so the server files them under this
        // account.
        String userId = signIn("13800000081").user_id;
        // The report opens on last week: upload heart rates (2 normal, 1 too high) on its Monday and steps on its Tuesday.
        String monday = DatetimeUtils.DateToStrShort(DatetimeUtils.geLastWeekMonday(new Date()));
        ReportApi api = RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME);
        List<HeartBean> hearts = new ArrayList<>();
        // Each pair is {hour, beats}. 72 at 08:00 and 80 at 09:00 count as normal and 130 at 10:00
        // as too high, which gives the "2 normal, 1 abnormal" summary asserted below.
        for (int[] v : new int[][]{{8, 72}, {9, 80}, {10, 130}}) {
            HeartBean h = new HeartBean();
            h.setUser_id(userId);
            h.setHeart_times(v[1]);
            h.setRtime(String.format("%s %02d:00:00", monday, v[0]));
            hearts.add(h);
        }
        HeartListBean heartList = new HeartListBean();
        heartList.setUser_id(userId);
        heartList.setHeartBeanList(hearts);
        // await blocks until the upload returns; a 200 code confirms the server has the readings
        // before the screen asks for them.
        assertEquals(200, AppTestSupport.await(api.uploadHeart(heartList)).code);
        SportBean sport = new SportBean();
        sport.setUser_id(userId);
        // getAfterDay gives the Tuesday, so the 4321 steps fall on the day after the hearts,
        // inside the same week.
        sport.setBegindate(DatetimeUtils.getAfterDay(monday) + " 10:00:00");
        sport.setEnddate(DatetimeUtils.getAfterDay(monday) + " 11:00:00");
        sport.setStep(4321);
        HeartSportBean sports = new HeartSportBean();
        sports.setUser_id(userId);
        sports.setSportBeanList(Arrays.asList(sport));
        assertEquals(200, AppTestSupport.await(api.uploadStepNum(sports)).code);

        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.monthly_health_report_background));
        HealthWeeklyReportActivity report = next(main, HealthWeeklyReportActivity.class);
        TextView heart = report.findViewById(R.id.heart_describe);
        // The summary is filled in once the report's request returns; until then it is empty.
        waitFor(() -> heart.getText().length() > 0, 10000);

        assertEquals("Heart rate readings: 2 normal, 1 abnormal.", heart.getText().toString());
        assertEquals(View.VISIBLE, report.findViewById(R.id.heart_circular_statistics_view).getVisibility());
        assertEquals(View.VISIBLE, report.findViewById(R.id.blood_no_data).getVisibility());
        // With this week's readings the fifth star is shown and the sixth is hidden; other data
        // would change which stars appear.
        assertEquals(View.VISIBLE, report.findViewById(R.id.star_five).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.star_six).getVisibility());
        assertNotNull(((ImageView) report.findViewById(R.id.star_five)).getDrawable());
        assertNotNull(((ImageView) report.findViewById(R.id.blood_no_data)).getDrawable());
        LineChart steps = report.findViewById(R.id.line_chat_sport);
        // Entry index 1 of the first data set holds Tuesday's 4321 steps, the day after the
        // report's Monday; a delta of 0 demands an exact value.
        assertEquals(4321f, steps.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        // The right arrow is hidden on the week the report opens on, so the user cannot move
        // forward from it.
        assertEquals(View.GONE, report.findViewById(R.id.data_to_right).getVisibility());

        // The week before holds nothing; back again, the same figures return and the right arrow hides.
        TextView week = report.findViewById(R.id.select_weekly_time);
        // The label is saved so that the week after the round trip can be compared with it.
        String shown = week.getText().toString();
        click(report.findViewById(R.id.data_to_left));
        // The test waits on the summary rather than the label, because the figures come from a new
        // request and arrive later than the label changes.
        waitFor(() -> heart.getText().toString().contains("0 normal, 0 abnormal"), 10000);
        // With no readings, the no-data image replaces the heart statistics and the first star is
        // hidden.
        assertEquals(View.VISIBLE, report.findViewById(R.id.heart_no_data).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.star_one).getVisibility());
        assertNotEquals(shown, week.getText().toString());
        click(report.findViewById(R.id.data_to_right));
        // Returning a week reloads the same uploaded figures, so "2 normal" appears again.
        waitFor(() -> heart.getText().toString().contains("2 normal"), 10000);
        assertEquals(View.GONE, report.findViewById(R.id.data_to_right).getVisibility());
        assertEquals(shown, week.getText().toString());
    }
}
