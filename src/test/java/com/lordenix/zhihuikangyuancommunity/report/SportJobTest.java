/*
 * Runs a route through the sport page and RunningActivity, feeding location fixes through
 * LocationClient.deliver. The activity is built with an ActivityController so the test can finish
 * the run and tear it down itself before reading what greenDAO stored. The history list then
 * replays the run from the intent that the list starts for a result.
 */
package com.lordenix.zhihuikangyuancommunity.report;

import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.text;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.click;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.confirm;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.next;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.RunningActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.RunningListActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.fragment.SportDataFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A run from the Data tab's sport page follows the location fixes, is stored through greenDAO, listed and replayed. */
@RunWith(RobolectricTestRunner.class)
public class SportJobTest {

    /**
     * Hands one fix at the given latitude and longitude to LocationClient, just as the running
     * screen would receive it.
     */
    private static void fix(double lat, double lng) {
        LocationClient.deliver(new BDLocation(lat, lng, 5f));
    }

    @Test
    public void runIsTrackedStoredListedAndReplayed() throws Exception {
        Context ctx = DataTab.newUser(2);
        DataTab.ringHand(ctx);
        // The location permission and an enabled GPS provider are both set before the page opens.
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        MainActivity main = DataTab.open();
        SportDataFragment page = DataTab.page(main, 7, SportDataFragment.class);
        page.getView().findViewById(R.id.sport_running).performClick();
        // Running asks for confirmation first, and only then is the run screen's intent started.
        confirm();
        Intent start = next(main);
        // The replay title checked below is the running string for this RunningType of 2.
        assertEquals(2, start.getIntExtra("RunningType", 0));
        // The started intent is built by hand with a controller so that its lifecycle can be
        // driven to destroy later.
        ActivityController<RunningActivity> live = Robolectric.buildActivity(RunningActivity.class, start).setup();
        RunningActivity run = live.get();

        for (int i = 0; i < 6; i++) {   // the first fix settles after six steady ones
            fix(30.0, 120.0);
        }
        click(run.findViewById(R.id.running_button));
        for (int i = 1; i <= 6; i++) {   // six steps of about 11.1 m to the north
            // 0.0001° of latitude is about 11.1 m, so six steps make 0.0006°. That is about 66.7
            // m, shown as 0.067KM.
            fix(30.0 + i * 0.0001, 120.0);
        }
        waitFor(() -> "0.067KM".equals(text(run, R.id.km_lal)), 10000);
        run.findViewById(R.id.finish_button).performClick();
        confirm();
        // Finish is confirmed, and the activity is then taken through pause, stop and destroy
        // before greenDAO is queried.
        live.pause().stop().destroy();
        // Seven positions are stored: the settled start fix and the six steps.
        assertEquals(7, KyAiApplication.getGreedDao().getSportPositionDataBeanDao().queryBuilder().list().size());

        click(page.getView().findViewById(R.id.sport_history_list));
        RunningListActivity list = next(main, RunningListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null, 10000);
        // There is one row, the run just finished.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(ctx.getString(R.string.sport_running),
                ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.running_type)).getText().toString());

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row starts the run screen for a result, and that intent is built again to replay the
        // stored run.
        RunningActivity replay = Robolectric.buildActivity(RunningActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        // The replay shows the same 0.067KM distance and the running title.
        assertEquals("0.067KM", ((TextView) replay.findViewById(R.id.km_lal)).getText().toString());
        assertEquals(ctx.getString(R.string.sport_running), ((TextView) replay.findViewById(R.id.top_title)).getText().toString());
    }
}
