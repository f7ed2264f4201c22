/*
 * Shows one ECG analysis report and draws its waveform. initView takes a record id from the
 * intent, shows a wait dialog and asks the presenter for the analysis. getAnalysisSuccess stores
 * the result, and initShowData fills the views and has startLoadTxt download the lead data into a
 * text file on downloadThread. That thread reports through mHandler on the main looper. On
 * success, showLeadDataImg reads the file, scales the samples on a worker thread, saves a PNG and
 * loads it into ecgImage on the UI thread. analysisData and leadDataImgString are shared across
 * these steps, so drawing depends on a prior successful analysis callback.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.adapter.ReportDiseaseScreeningAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.bean.AnalysisData;
import com.lordenix.zhihuikangyuancommunity.bean.ChangeFragment;
import com.lordenix.zhihuikangyuancommunity.bean.EcgRecord;
import com.lordenix.zhihuikangyuancommunity.helper.EcgPicHelper;
import com.lordenix.zhihuikangyuancommunity.report.contract.ReportContract;
import com.lordenix.zhihuikangyuancommunity.report.presenter.ReportPresenter;
import com.lordenix.zhihuikangyuancommunity.utils.GlideEngine;
import com.lordenix.zhihuikangyuancommunity.utils.GlideHelper;
import com.lordenix.zhihuikangyuancommunity.utils.LogUtils;
import com.lordenix.zhihuikangyuancommunity.utils.NetUtil;
import com.lordenix.zhihuikangyuancommunity.utils.PublicUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ShareSdkUtil;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.view.ScrollListView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Also serves as the click listener for the six controls registered in initView, and as the report
 * view that the presenter calls back with a success or a network error.
 */
public class ReportResultActivity extends BaseMVPCompatActivity<ReportContract.ReportPresenter> implements View.OnClickListener, ReportContract.IReportView {
    @BindView(R.id.back)
    LinearLayout         back;
    @BindView(R.id.top_title)
    TextView             topTitle;
    @BindView(R.id.title_right)
    LinearLayout         titleRight;
    @BindView(R.id.image_right)
    ImageView            imageRight;
    @BindView(R.id.report_user_age)
    TextView             reportUserAge;
    @BindView(R.id.report_user_sex)
    TextView             reportUserSex;
    @BindView(R.id.report_user_lead)
    TextView             reportUserLead;
    @BindView(R.id.record_create_time)
    TextView             recordCreateTime;
    @BindView(R.id.report_result)
    TextView             reportResult;
    @BindView(R.id.report_heart)
    TextView             reportHeart;
    @BindView(R.id.ecg_image)
    ImageView            ecgImage;
    @BindView(R.id.record_test_last_time)
    TextView             recordTestLastTime;
    @BindView(R.id.record_test_last_heart)
    TextView             recordTestLastHeart;
    @BindView(R.id.record_confidition)
    TextView             recordConfidition;
    @BindView(R.id.record_listview)
    ScrollListView       recordListview;
    @BindView(R.id.record_test_last_result)
    TextView             recordTestLastResult;
    @BindView(R.id.scrollview_area)
    NestedScrollView     scrollviewArea;
    @BindView(R.id.report_call_num)
    TextView             reportCallNum;
    @BindView(R.id.report_result_error)
    ImageView            reportResultError;
    @BindView(R.id.report_top)
    ImageView            reportTop;
    @BindView(R.id.detecting_ecg)
    Button               detectingEcg;
    @BindView(R.id.detecting_ecg_ll)
    LinearLayout         detectingEcgLl;
    @BindView(R.id.report_result_title)
    RelativeLayout       reportResultTitle;
    @BindView(R.id.report_result_content)
    RelativeLayout       reportResultContent;
    @BindView(R.id.wx_logo_img)
    ImageView            wxLogoImg;
    private ReportDiseaseScreeningAdapter reportDiseaseScreeningAdapter;
    private EcgRecord record;

    /**
     * Source of the id: 1 means the intent carries a serialized EcgRecord. Any other value,
     * including the default 2 when the extra is absent, means a plain ecgRecord_id string extra.
     */
    private       int            isFrom           = 2;
    /**
     * Server-side record id sent to the presenter; it comes from EcgRecord.getServerRecordId() or
     * from the intent extra, and is null if that extra is missing.
     */
    private       String         ecgRecord_id;
    private       AnalysisData   analysisData;
    private       File           leadDataFile;
    /**
     * First holds the path of the downloaded text file, then is reassigned on the drawing thread
     * to the saved PNG path that the ECG image click passes to PhotoViewActivity.
     */
    private       String         leadDataImgString;
    private       boolean        isDelete         = false;
    //是否取消下载
    private       boolean        cancelUpdate     = false;
    //已下载长度
    float downloadSize;
    //文件总长度
    int totalSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //显示等待框并请求报告详情
    private void isRecordServiceId(){
        showWaitDialog(ResourcesUtils.getString(R.string.network_load_wait));
        getUserEcgReportDataDetail();
    }

    private void getUserEcgReportDataDetail() {
        LogUtils.i("record.getServerRecordId()---->"+ecgRecord_id);
        // Passes the record id, the logged-in user id from preferences and the fixed value "11";
        // the presenter answers through getAnalysisSuccess or showNetworkError.
        mPresenter.getAnalysis(ecgRecord_id, SharPreferenceUtils.getLoginUserId(getApplicationContext()),"11");
    }


    /**
     * Runs on the main thread from getAnalysisSuccess. Each section is filled only when its part
     * of analysisData is present, and the share button appears only after data arrives, so sharing
     * stays hidden while loading or after a failed request.
     */
    private void initShowData() {
        reportResultTitle.setVisibility(View.VISIBLE);
        if(analysisData!=null) {
            if (analysisData.getReport() != null) {
                // Concatenating with "" makes the argument a String, so setText shows it as text.
                reportUserAge.setText("" + analysisData.getReport().getAge());
                reportUserSex.setText(analysisData.getReport().getGender());
                //OTE 测量时间
                recordCreateTime.setText(analysisData.getReport().getCreate_time());
                //OTE 测量结果(标题)
                reportResult.setText(analysisData.getReport().getType());
                //OTE 心率
                reportHeart.setText(analysisData.getReport().getHr() + " " +
                        (getApplicationContext().getResources().getString(R.string.second_minute)));
                //OTE 异步加载数据并绘图（写入文件）--Glide加载Gif显示
                GlideHelper.setGif(this, R.drawable.load_img, ecgImage);
                // Started only inside the report branch because it reads getLead_data from the
                // report; the loading GIF stays until the PNG is loaded.
                startLoadTxt();
            }
            if (analysisData.getDevice_record() != null) {
                //OTE 最近测量时间
                recordTestLastTime.setText(analysisData.getDevice_record().getCreate_time());
                //OTE 最近测量心率
                recordTestLastHeart.setText("" + analysisData.getDevice_record().getHr());
                //OTE 最近测量结果
                recordTestLastResult.setText(analysisData.getDevice_record().getCode_type());


                // A value of 0 shows first_test, any other value up to 3 shows second_test, and
                // larger values such as 5 are formatted into third_test.
                if (analysisData.getDevice_record().getRemain_time() == 0) {
                    recordConfidition.setText(getApplicationContext().getResources().getString(R.string.first_test));
                } else if (analysisData.getDevice_record().getRemain_time() <= 3) {
                    recordConfidition.setText(getApplicationContext().getResources().getString(R.string.second_test));
                } else {
                    recordConfidition.setText(String.format(getApplicationContext().getResources().getString(R.string.third_test),
                            analysisData.getDevice_record().getRemain_time()));
                }
            }

            //OTE 测量诊断结果或描述 list
            reportDiseaseScreeningAdapter.setData(analysisData.getCode_list());

            titleRight.setVisibility(View.VISIBLE);

        }

    }

    /**
     * URL of the lead data; it is written on the UI thread before downloadThread starts and is
     * read by that thread.
     */
    String dataUrlString = "";
    /**
     * Prepares an empty leadDataFile.txt in the ECG data directory, replacing any file left by an
     * earlier report. It then builds the full download URL from the report's lead data path and
     * starts the download.
     */
    private void startLoadTxt() {
        leadDataImgString = KyAiApplication.getEcgDataDir()+"leadDataFile.txt";

        leadDataFile = new File(leadDataImgString);
        if (leadDataFile.exists()){
            leadDataFile.delete();
        }
        if (!leadDataFile.exists()){
            try {
                // A failure to create the file is only logged; the download then opens its own
                // output stream on the same path.
                leadDataFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        dataUrlString = NetUtil.getCompleteUrl(analysisData.getReport().getLead_data());
        new downloadThread().start();
    }

    /**
     * Called on the main thread by mHandler after a finished download. Reading and splitting the
     * file happen on the main thread, while parsing, drawing and saving run on a new thread; only
     * the Glide load goes back to the UI thread.
     */
    private void showLeadDataImg() {
        //OTE 获取存储的本地数据 开启线程分析数据
        String dataNew = getLeadData();
        // The whole lead is one comma-separated line. If reading failed, the string is empty and
        // splits into one empty item, which makes parseFloat throw, so the catch below skips the
        // image.
        final String [] dataNew1 = dataNew.split(",");

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    float [] dataInt = new float[dataNew1.length];

                    for(int j=0;j<dataNew1.length;j++){
                        //OTE 数据*1000 再除以校准值
                        dataInt[j] = (float) Float.parseFloat(dataNew1[j]) *1000 / analysisData.getReport().getScale_value();
                        //OTE 数据矫正
                        if (dataInt[j] >= 1000.0F){
                            dataInt[j] = 1000.0F;
                        }else if (dataInt[j] <= -1000.0F){
                            dataInt[j] = -1000.0F;
                        }

                    }

                    DisplayMetrics outMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                    EcgPicHelper ecgPicHelper = new EcgPicHelper(getApplicationContext(), 150.0F);
                    ecgPicHelper.measureTime = analysisData.getReport().getCreate_time()+"";
                    ecgPicHelper.ecgSampleHz = 360;
                    ecgPicHelper.name = analysisData.getReport().getName();
                    ecgPicHelper.hr = analysisData.getReport().getHr()+"";
                    ecgPicHelper.gender = analysisData.getReport().getGender()+"";
                    ecgPicHelper.age = analysisData.getReport().getAge()+"";
                    // Height grows with the sample count in blocks of 3600, which is ten seconds
                    // at 360 samples per second. Because of integer division, 7200 samples give
                    // (2+2)*30 = 120 and 5000 samples give (1+2)*30 = 90.
                    ecgPicHelper.setBitHeightSize((dataNew1.length/3600+2)*30);


                    Bitmap bitmap = ecgPicHelper.drawEcgBitmap(dataInt);
                    // The PNG path is per user and per measurement: spaces in the creation time
                    // become underscores and colons become hyphens, so a time of 08:15:00 appears
                    // as 08-15-00 in the name.
                    leadDataImgString = KyAiApplication.getEcgDataDir()+SharPreferenceUtils.getLoginUserId(getApplicationContext())+"/"+analysisData.getReport().getCreate_time().replaceAll(" ","_").replaceAll(":","-")+".png";
                    boolean flag = ecgPicHelper.saveBitmapWithPng(leadDataImgString,bitmap);
                    // Only a successful save updates ecgImage, and Glide is called from the UI
                    // thread through runOnUiThread.
                    if (flag){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GlideHelper.setNormalPic(getApplicationContext(),leadDataImgString,ecgImage);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any parse or drawing error is only logged, which leaves the loading GIF in
                    // place.
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Returns only the first line of leadDataFile, or an empty string when the file cannot be
     * opened or read.
     */
    private String  getLeadData() {
        try {
            FileReader fileReader = new FileReader(leadDataFile);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String s = bufferedReader.readLine();
            return s;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Sets up the title bar and click listeners, attaches the disease list adapter, then resolves
     * the record id and starts the analysis request.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        isDelete = false;
        topTitle.setText(getApplicationContext().getResources().getString(R.string.detection_result));
        reportTop.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.report_top));
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        titleRight.setOnClickListener(this);
        imageRight.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.sharing));
        wxLogoImg.setOnClickListener(this);
        ecgImage.setOnClickListener(this);
        reportCallNum.setOnClickListener(this);
        detectingEcg.setOnClickListener(this);
        reportDiseaseScreeningAdapter = new ReportDiseaseScreeningAdapter(getApplicationContext());
        recordListview.setAdapter(reportDiseaseScreeningAdapter);
        isFrom = getIntent().getIntExtra("isFrom",2);
        // For a local record the id comes from the serialized EcgRecord. A missing record, or one
        // without a UUID, closes the screen with a toast, and the return skips the rest of setup.
        if (isFrom == 1){
            record = (EcgRecord) getIntent().getSerializableExtra("record");
            if (record == null){
                showToast(getApplicationContext().getResources().getString(R.string.report_abnormal));
                finish();
                return;
            }
            if (TextUtils.isEmpty(record.getRecordUuid())){
                showToast(getApplicationContext().getResources().getString(R.string.wrong_record));
                finish();
                return;
            }
            ecgRecord_id = record.getServerRecordId();
            isRecordServiceId();
        }else {
            ecgRecord_id = getIntent().getStringExtra("ecgRecord_id");
            isRecordServiceId();
        }
        //微信图标图片
        LocalMedia localMedia = new LocalMedia();
        // Builds an android.resource URI of the form package/type/entry for the WeChat logo
        // drawable, so the picture previewer can open it like a file path.
        localMedia.setPath(Uri.parse("android.resource://"
                + getResources().getResourcePackageName(R.drawable.wxlogo)
                + "/" + getResources().getResourceTypeName(R.drawable.wxlogo)
                + "/" + getResources().getResourceEntryName(R.drawable.wxlogo)).toString());
        // completeAttachList then holds this single item, which the logo click previews at index
        // 0.
        completeAttachList.add(localMedia);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_right://分享按钮
                // Shares the reportResultContent view; the button is visible only after
                // initShowData has run.
                ShareSdkUtil.showShare(getApplicationContext(),reportResultContent);
                break;
            case R.id.detecting_ecg://点击【再次测量】按钮
                //通知切换页面并关闭当前界面
                EventBus.getDefault().post(new ChangeFragment());
                finish();
                break;
            case R.id.ecg_image://跳转图片界面
                // Opens the viewer only once a report exists, passing whatever path
                // leadDataImgString holds at that moment.
                if (analysisData!=null && analysisData.getReport()!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", leadDataImgString);
                    startNewActivity(PhotoViewActivity.class, bundle);
                }
                break;
            case R.id.report_call_num://拨打电话
                // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
                // permission.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri uri = Uri.parse("tel:"+(getApplicationContext().getResources().getString(R.string.tel_num_detail)));
                intent.setData(uri);
                startActivity(intent);
                break;
            case R.id.wx_logo_img://预览微信图标图片
                // Opens the external preview at index 0 of completeAttachList, with downloading
                // disabled and Glide as the image loader.
                PictureSelector.create(ReportResultActivity.this)
                        .themeStyle(R.style.picture_WeChat_style)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(0, completeAttachList);
                break;
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return ReportPresenter.newInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_result;
    }

    @Override
    public void getAnalysisSuccess(AnalysisData data) {
        this.analysisData = data;
        hideWaitDialog();
        initShowData();
    }

    /**网络请求失败*/
    @Override
    public void showNetworkError(String networkErrorTips) {
        // The tip text is ignored; the wait dialog closes and the error image is shown instead of
        // the report.
        hideWaitDialog();
        reportResultError.setVisibility(View.VISIBLE);
    }


    /**
     * Downloads dataUrlString into leadDataFile in 1 KB chunks and ends by sending one result code
     * to mHandler. It sends DOWNLOAD_FINISH when complete, DOWNLOAD_FINISH_MANAGER when
     * cancelUpdate stopped the loop, and DOWNLOAD_FINISH_FAIL for a missing or empty length or any
     * exception.
     */
    private class downloadThread extends Thread{
        @Override
        public void run() {
            try {
                URL url = new URL(dataUrlString);
                HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                conn.setRequestMethod("POST");
                // Requests an uncompressed body so getContentLength matches the bytes written to
                // the file.
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.setRequestProperty("User-Agent", " Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2062.120 Safari/537.36");
                conn.connect();
                totalSize = conn.getContentLength();

                // getContentLength returns -1 when the server sends no length, so a response with
                // no length, or an empty one, counts as a failure.
                if (totalSize<=0){
                    mHandler.sendEmptyMessage(DOWNLOAD_FINISH_FAIL);
                    return;
                }

                InputStream is = conn.getInputStream();
                FileOutputStream fos = new FileOutputStream(leadDataFile);

                int count = 0;
                byte []buf = new byte[1024];
                float tempCurrentPercent = 0f;
                while (!cancelUpdate) { //点击取消就停止下载
                    int numRead = is.read(buf);
                    count = numRead;
                    // read returns -1 at end of stream; the loop also stops between chunks once
                    // cancelUpdate is set.
                    if (count <= 0){
                        break;
                    }
                    fos.write(buf,0,count);
                    downloadSize += count;
                    // Tracks the percentage; for example, 512 of 2048 bytes gives 25.
                    if (tempCurrentPercent != downloadSize*100f/totalSize){
                        tempCurrentPercent = downloadSize*100f/totalSize;
                    }
                }

                fos.close();
                is.close();

                if (!cancelUpdate){
                    mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                }else {
                    mHandler.sendEmptyMessage(DOWNLOAD_FINISH_MANAGER);
                }

            } catch (Exception e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(DOWNLOAD_FINISH_FAIL);
            }

        }

    }

    //下载中
    private static final int DOWNLOADING = 1;
    //下载结束
    private static final int DOWNLOAD_FINISH = 2;
    //取消下载
    private static final int DOWNLOAD_FINISH_MANAGER = 3;
    //下载失败
    private static final int DOWNLOAD_FINISH_FAIL = 4;
    /**
     * Media shown by the WeChat logo preview; it is filled once in initView.
     */
    private List<LocalMedia> completeAttachList = new ArrayList<>();
    //实例化Handler并重写相应的handleMessage方法
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread because the Handler uses the main looper, so showLeadDataImg
            // may touch views and start its worker thread from here. Failure and cancel both reset
            // the byte counters and delete the partial text file.
            switch (msg.what) {
                case DOWNLOADING://正在下载中
                    break;
                case DOWNLOAD_FINISH://下载结束，绘制心电图
                    showLeadDataImg();
                    break;
                case DOWNLOAD_FINISH_MANAGER://停止下载
                    downloadSize = 0;
                    totalSize = 0;
                    //删除下载文件
                    PublicUtils.deleteFile(leadDataFile);
                    break;
                case DOWNLOAD_FINISH_FAIL:
                    downloadSize = 0;
                    totalSize = 0;
                    //下载失败，删除下载文件
                    PublicUtils.deleteFile(leadDataFile);
                    break;
            }
        }
    };
}
