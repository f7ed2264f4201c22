package com.lordenix.zhihuikangyuancommunity.report;

import static com.lordenix.zhihuikangyuancommunity.main.DetectionJobsTest.await;
import static com.lordenix.zhihuikangyuancommunity.main.DetectionJobsTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.AppTestSupport;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.api.ReportApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.EcgReportUploadBean;
import com.lordenix.zhihuikangyuancommunity.bean.UserInfoBean;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.PhotoViewActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.ReportResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The ECG report screen (F4) for a record the server holds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EcgReportJobsTest {

    /** A stored report: 20 s at 125 Hz with a beat each 0.8 s (75 bpm), as a measurement uploads it. */
    static String uploadRecord(UserInfoBean user) throws Exception {
        StringBuilder lead = new StringBuilder("[");
        for (int i = 0; i < 2500; i++) {
            lead.append(i > 0 ? "," : "").append(i % 100 < 3 ? 1200 : 0);
        }
        BaseBean reply = await(RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                .uploadEcgReport(user.user_id, "I", lead + "]", "5000", "ZH band", "11", "125", ""));
        return new Gson().fromJson(new Gson().toJson(reply.data), EcgReportUploadBean.class).getRecord_id();
    }

    @Test
    public void f4_reportShowsTheServersAnalysisAndTheDrawnLeadData() throws Exception {
        AppTestSupport.server();
        UserInfoBean user = login("13800000071");
        String id = uploadRecord(user);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportResultActivity.class)
                .putExtra("ecgRecord_id", id).putExtra("isFrom", 2);
        ReportResultActivity screen = Robolectric.buildActivity(ReportResultActivity.class, intent).setup().get();
        File png = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "ecgData/" + user.user_id);
        AppTestSupport.waitFor(() -> png.listFiles() != null && png.listFiles().length == 1
                && ((ImageView) screen.findViewById(R.id.ecg_image)).getDrawable() != null, 20000);

        assertEquals("Normal sinus rhythm", ((TextView) screen.findViewById(R.id.report_result)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.report_heart)).getText().toString().startsWith("75 "));

        screen.findViewById(R.id.ecg_image).performClick();
        Intent photo = shadowOf(screen).getNextStartedActivity();
        assertEquals(png.listFiles()[0].getAbsolutePath(), photo.getStringExtra("url"));
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        Robolectric.buildActivity(PhotoViewActivity.class, photo).setup();

        screen.findViewById(R.id.title_right).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertNotNull(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
