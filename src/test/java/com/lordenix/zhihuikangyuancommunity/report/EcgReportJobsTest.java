/*
 * Checks the ECG flows from start to finish under Robolectric. One test stores a report through
 * ReportApi and opens ReportResultActivity on its record id. The other two put ECG records on
 * simulated YC and ZH bands, start MainActivity and answer the upload prompt. Each test calls
 * AppTestSupport.server() and signs in its own phone number first, because the upload helpers and
 * band flows use that user's id. The server side is read back through trend(), whose JSON text is
 * searched for the heart rate that a kept record gives, while band or file state shows what was
 * dropped.
 */
package com.lordenix.zhihuikangyuancommunity.report;

import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.click;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.next;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.answer;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.open;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.signIn;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.waitFor;
import static com.lordenix.zhihuikangyuancommunity.AppTestSupport.await;
import static com.lordenix.zhihuikangyuancommunity.main.DetectionJobsTest.MAC;
import static com.lordenix.zhihuikangyuancommunity.main.DetectionJobsTest.startMain;
import static com.lordenix.zhihuikangyuancommunity.main.DetectionJobsTest.storeBand;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.main.view.activity.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yucheng.ycbtsdk.YCBTClient;
import com.yucheng.ycbtsdk.YcSimulatedBand;
import com.zjw.zhbraceletsdk.ZhSimulatedBand;
import com.zjw.zhbraceletsdk.bean.OffLineEcgInfo;

import java.io.File;
import java.util.ArrayList;

/** The ECG report screen for a record the server holds, and the band's stored ECGs offered for upload from the Data tab's ECG page. */
@RunWith(RobolectricTestRunner.class)
public class EcgReportJobsTest {

    /** A stored report: 20 s at 125 Hz with a beat each 0.8 s (75 bpm), as a measurement uploads it. */
    static String uploadRecord(UserInfoBean user) throws Exception {
        // The lead is sent as JSON array text of 2500 samples. Positions 0 to 2 of every 100 are
        // 1200 and the rest are 0, which gives 25 spikes 100 samples apart.
        StringBuilder lead = new StringBuilder("[");
        for (int i = 0; i < 2500; i++) {
            lead.append(i > 0 ? "," : "").append(i % 100 < 3 ? 1200 : 0);
        }
        // await blocks on the Retrofit call and hands back its BaseBean, so the record exists on
        // the server once this returns.
        BaseBean reply = await(RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                .uploadEcgReport(user.user_id, "I", lead + "]", "5000", "ZH band", "11", "125", ""));
        // reply.data has no fixed type, so it is written back to JSON and read again as
        // EcgReportUploadBean to reach the record id.
        return new Gson().fromJson(new Gson().toJson(reply.data), EcgReportUploadBean.class).getRecord_id();
    }

    /** Whether the report shows the ECG strip that it drew (wider than tall) in place of the square loading picture. */
    public static boolean ecgPictureShown(ReportResultActivity report) {
        Drawable shown = ((ImageView) report.findViewById(R.id.ecg_image)).getDrawable();
        // A null drawable counts as not shown, and a square picture fails because its width equals
        // its height.
        return shown != null && shown.getIntrinsicWidth() > shown.getIntrinsicHeight();
    }

    @Test
    public void f4_reportShowsTheServersAnalysisAndTheDrawnLeadData() throws Exception {
        AppTestSupport.server();
        UserInfoBean user = signIn("13800000071");
        String id = uploadRecord(user);

        // The screen loads the report named by the ecgRecord_id extra; isFrom is passed as 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportResultActivity.class)
                .putExtra("ecgRecord_id", id).putExtra("isFrom", 2);
        ReportResultActivity screen = open(ReportResultActivity.class, intent);
        // The analysis text and the strip file are checked only after the strip is drawn, waiting
        // up to 20 s for it.
        waitFor(() -> ecgPictureShown(screen), 20000);
        // png names the per-user ecgData directory, not a single file; the drawn strip is expected
        // to be saved inside it.
        File png = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "ecgData/" + user.user_id);

        assertEquals("Normal sinus rhythm", ((TextView) screen.findViewById(R.id.report_result)).getText().toString());
        // 25 spikes 0.8 s apart give 60 / 0.8 = 75, followed by a space and the unit.
        assertTrue(((TextView) screen.findViewById(R.id.report_heart)).getText().toString().startsWith("75 "));

        click(screen, R.id.ecg_image);
        PhotoViewActivity photo = next(screen, PhotoViewActivity.class);
        // With one saved strip in the directory, listFiles()[0] is that file, and the photo screen
        // gets its absolute path as the url extra.
        assertEquals(png.listFiles()[0].getAbsolutePath(), photo.getIntent().getStringExtra("url"));

        click(screen, R.id.title_right);
        Intent share = next(RuntimeEnvironment.getApplication());
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share goes out as a chooser whose wrapped intent carries the saved picture as
        // EXTRA_STREAM.
        assertNotNull(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Samples with a beat each period samples. */
    static ArrayList<Integer> beats(int count, int period) {
        // Each sample is 300 at positions 0 and 1 of every period and 0 elsewhere. For example,
        // beats(2500, 40) has spikes at 0, 40, …, 2480, which is 63 in all.
        ArrayList<Integer> samples = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            samples.add(i % period < 2 ? 300 : 0);
        }
        return samples;
    }

    static String trend(UserInfoBean user) {
        // The data part is turned back into JSON so that callers can search it for text such as
        // "\"hr\":75".
        return new Gson().toJson(await(RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME)
                .getUserTrendInfo(user.user_id)).data);
    }

    @Test
    public void b5_ringHandStoredEcgIsUploadedOnYesAndDeletedFromTheBandOnNo() throws Exception {
        AppTestSupport.server();
        YcSimulatedBand.reset();
        UserInfoBean user = signIn("13800000072");
        // The stored band name matches the simulated band put in range next, under the shared MAC,
        // so MainActivity connects to that band.
        storeBand("RING band");
        YcSimulatedBand band = YcSimulatedBand.putInRange("RING band", MAC);
        // At the 83 Hz of the newest record, a period of 40 is about 125 bpm, so only the newest
        // record can give the 75 that is looked for.
        band.ecgRecords.put(1765700000L, beats(2500, 40));
        band.ecgRecords.put(1765790000L, beats(2500, 66)); // the newest: 75 bpm at 83 Hz
        MainActivity main = startMain(2);
        // The pulls below need a connected band; this polls YCBTClient for up to 20 s.
        waitFor(() -> YCBTClient.connectState() == 10, 20000);
        SmartRefreshLayout ecgPage = main.findViewById(R.id.smart_refresh_layout_ecg_data);

        ecgPage.autoRefresh();
        // The pull brings up a prompt. answer(true) accepts it and returns its view, whose text
        // must be the AI interpretation string.
        assertEquals(main.getString(R.string.ecg_artificial_intelligence_interpretation), ((TextView) answer(true).findViewById(R.id.tv_content)).getText().toString());
        // Accepting uploads the newest record, and its 75 bpm then appears in the user's trend.
        waitFor(() -> trend(user).contains("\"hr\":75"), 20000);
        // Saying yes leaves both records on the band.
        assertEquals(2, band.ecgRecords.size());

        ecgPage.autoRefresh();
        // Declining the second prompt deletes every stored record from the band.
        answer(false);
        waitFor(band.ecgRecords::isEmpty, 20000);
    }

    @Test
    public void n7_offlineZhbraceletEcgIsKeptAsAFileUntilTheUserAgreesToUpload() throws Exception {
        AppTestSupport.server();
        // Clearing the in-range list leaves the band added below as the only ZH band that can be
        // found.
        ZhSimulatedBand.IN_RANGE.clear();
        UserInfoBean user = signIn("13800000073");
        storeBand("ZH band");
        ZhSimulatedBand band = ZhSimulatedBand.putInRange("ZH band", MAC);
        // 3750 samples with a spike every 100 and a rate of 75 make the record that should reach
        // the trend.
        band.offLineEcg.add(new OffLineEcgInfo("2026-12-14 08:00:00", beats(3750, 100), 75));
        // Before the user answers, a ZH record waits in this directory as a file.
        File pending = new File(KyAiApplication.getEcgDataHappensDir());
        MainActivity main = startMain(3);
        // Exactly one pending file means the record was saved but not yet sent.
        waitFor(() -> pending.listFiles() != null && pending.listFiles().length == 1, 20000);
        answer(true);
        // Accepting uploads the file and then removes it.
        waitFor(() -> pending.listFiles().length == 0, 20000);
        assertTrue(trend(user).contains("\"hr\":75"));

        // a later record the user declines is dropped, not uploaded
        band.offLineEcg.add(new OffLineEcgInfo("2026-12-14 09:00:00", beats(3750, 50), 150));
        ((SmartRefreshLayout) main.findViewById(R.id.smart_refresh_layout_ecg_data)).autoRefresh();
        // The pull adds one new pending file for the second record.
        waitFor(() -> pending.listFiles().length == 1, 20000);
        answer(false);
        // This is checked straight after answer(false) with no wait, so declining has already
        // removed the file.
        assertEquals(0, pending.listFiles().length);
        // The trend still holds the accepted reading of 75.
        assertTrue(trend(user).contains("\"hr\":75"));
    }
}
