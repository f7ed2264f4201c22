/*
 * Runs the ECG summary screen and moves wearable data to the server. On load or pull-to-refresh,
 * showData branches on the saved device choice. Choice 2 reads the YCBTClient ECG list into
 * hashEcgMap and posts NewEcgDataBean. Choice 3 registers mPerformerListener with
 * ZhBraceletService, which turns step, sleep, PPG and offline ECG callbacks into uploads. Offline
 * ECG samples go to text files, and after the sync ends the user may upload them through
 * addDataToEcgRecord and startUploadRecord; a 401 reply triggers autoLogin before a retry. Both
 * device paths request trend info, whose reply fills the last-record card and chains into the ECG
 * trend request that drives the score header, the score line chart and the result pie chart.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.api.LoginApi;
import com.lordenix.zhihuikangyuancommunity.api.ReportApi;
import com.lordenix.zhihuikangyuancommunity.api.UrlApi;
import com.lordenix.zhihuikangyuancommunity.base.AppManager;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.RxManager;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;
import com.lordenix.zhihuikangyuancommunity.base.fragment.BaseMVPCompatFragment;
import com.lordenix.zhihuikangyuancommunity.bean.BaseBean;
import com.lordenix.zhihuikangyuancommunity.bean.EcgRecord;
import com.lordenix.zhihuikangyuancommunity.bean.EcgReportUploadBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListZhbraceleBean;
import com.lordenix.zhihuikangyuancommunity.bean.NewEcgDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.NewEcgDataResultBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumberZhBraceletBean;
import com.lordenix.zhihuikangyuancommunity.bean.TrendDataInfo;
import com.lordenix.zhihuikangyuancommunity.helper.RetrofitCreateHelper;
import com.lordenix.zhihuikangyuancommunity.helper.RxHelper;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.HttpAcceptBack;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyConsumer;
import com.lordenix.zhihuikangyuancommunity.helper.okhttp.MyErrorConsumer;
import com.lordenix.zhihuikangyuancommunity.report.contract.EcgContract;
import com.lordenix.zhihuikangyuancommunity.report.presenter.EcgPresenter;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.EcgReportListActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.EcgTrendDataActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.ReportResultActivity;
import com.lordenix.zhihuikangyuancommunity.utils.AppUtils;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.FilesUtil;
import com.lordenix.zhihuikangyuancommunity.utils.LogUtils;
import com.lordenix.zhihuikangyuancommunity.utils.PublicUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.view.TrendCustomNumberLayout;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialog;
import com.lordenix.zhihuikangyuancommunity.widgets.EcgDialogAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yucheng.ycbtsdk.Response.BleDataResponse;
import com.yucheng.ycbtsdk.YCBTClient;
import com.zjw.zhbraceletsdk.application.ZhbraceletApplication;
import com.zjw.zhbraceletsdk.bean.MotionInfo;
import com.zjw.zhbraceletsdk.bean.OffLineEcgInfo;
import com.zjw.zhbraceletsdk.bean.PoHeartInfo;
import com.zjw.zhbraceletsdk.bean.SleepData;
import com.zjw.zhbraceletsdk.bean.SleepInfo;
import com.zjw.zhbraceletsdk.linstener.SimplePerformerListener;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 心电数据
 */
public class EcgDataFragment extends BaseMVPCompatFragment<EcgContract.EcgPresenter> implements EcgContract.IEcgView, OnRefreshListener, OnChartValueSelectedListener {

    /**
     * Views of the last-record card, filled by getUserTrendInfoSuccess when the latest record
     * carries a non-empty result type.
     */
    @BindView(R.id.record_data_img)
    ImageView recordDataImg;
    @BindView(R.id.record_data_result)
    TextView recordDataResult;
    @BindView(R.id.record_data_hr)
    TextView recordDataHr;
    @BindView(R.id.record_data_time)
    TextView recordDataTime;

    /**
     * Shown in place of the card when there is no latest result type; a tap on either one opens
     * the report list.
     */
    @BindView(R.id.ecg_data_last_result)
    TextView ecgDataLastResult;

    @BindView(R.id.ecg_data_pub_item)
    RelativeLayout ecgDataPubItem;

    /**
     * Score header views: healthIndexResult and healthIndexPass are set in animationPlay's delayed
     * runnable, and trendHealthDescribe by showHealthManager or a band tap.
     */
    @BindView(R.id.health_index_result)
    TextView healthIndexResult;
    @BindView(R.id.health_index_pass)
    TextView healthIndexPass;
    @BindView(R.id.trend_num_layout)
    TrendCustomNumberLayout trendCustomNumberLayout;
    @BindView(R.id.trend_health_describe)
    TextView trendHealthDescribe;

    /**
     * Marker that animationPlay slides along the score bar and recolors by score band; its
     * measured width feeds the offset for scores above 90.
     */
    @BindView(R.id.animation_layout)
    View animation_layout;

    @BindView(R.id.line_chat_trend)
    LineChart lineChatTrend;

    @BindView(R.id.pie_chat_trend)
    PieChart pieChatTrend;

    @BindView(R.id.smart_refresh_layout_ecg_data)
    SmartRefreshLayout smartRefreshLayoutData;

    /**
     * The four score bands, sized 3:3:2:2 of the usable width in initUI; the selected band gets
     * dp_8 padding and the others dp_6.
     */
    @BindView(R.id.textview01)
    TextView textview01;
    @BindView(R.id.textview02)
    TextView textview02;
    @BindView(R.id.textview03)
    TextView textview03;
    @BindView(R.id.textview04)
    TextView textview04;

    /**
     * Kept hidden until the first ECG trend reply arrives in getUserEcgTrendInfoSuccess.
     */
    @BindView(R.id.ecg_data)
    LinearLayout ecgData;

    /**
     * Makes initShowData load only once per view; onDestroyView clears it. Pull-to-refresh calls showData
     * directly and bypasses this flag.
     */
    private boolean isLoadData = false;

    //智能手环的sdk
    private ZhBraceletService zhBraceletService;

    /**
     * Last non-empty reply from YCBTClient.collectEcgList. Its "data" key holds a list of maps,
     * each with a boxed long under "collectSendTime". NewEcgDataResultBean reads it, so it must
     * have been set by showData before that event arrives.
     */
    private HashMap hashEcgMap;

    /**
     * Registered with ZhBraceletService only on the device-3 path of showData and removed in
     * onDestroyView; its callbacks run while the fragment has a view.
     */
    private SimplePerformerListener mPerformerListener = new SimplePerformerListener() {
        //运动信息回调
        @Override
        public void onResponseMotionInfo(MotionInfo motionInfo) {
            LogUtils.i("运动信息步数界面");
            //保存手环步数   --  上传数据
            StepNumberZhBraceletBean stepNumberZhBraceletBean = new StepNumberZhBraceletBean();
            stepNumberZhBraceletBean.setCakl(motionInfo.getMotionCalorie());
            stepNumberZhBraceletBean.setDate(motionInfo.getMotionDate());
            // The SDK distance is multiplied by 1000 before upload; calorie, date, step count and
            // raw step data pass through unchanged.
            stepNumberZhBraceletBean.setDes(motionInfo.getMotionDistance() * 1000f);
            stepNumberZhBraceletBean.setStep(motionInfo.getMotionStep());
            // Each upload bean is tagged with the saved band serial and the login user id, both
            // read from shared preferences at callback time.
            stepNumberZhBraceletBean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getActivity()));
            stepNumberZhBraceletBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
            stepNumberZhBraceletBean.setStep_data(motionInfo.getMotionData());
            stepNumberZhBraceletBean.setCount_type(1);
            //上传数据到服务器
            mPresenter.uploadZhbraceletStepNum(stepNumberZhBraceletBean);
        }

        //睡眠信息回调
        @Override
        public void onResponseSleepInfo(SleepInfo sleepInfo) {
            LogUtils.i("睡眠界面---有睡眠数据");
            //保存手环睡眠 --  上传睡眠数据
            addSleepInfo(sleepInfo);
        }

        //PPG回调
        @Override
        public void onResponsePoHeartInfo(PoHeartInfo poHeartInfo) {
            super.onResponsePoHeartInfo(poHeartInfo);
            // PPG heart data is copied with its date into an upload bean and handed to the
            // presenter without any checks.
            HeartListZhbraceleBean heartListZhbraceleBean = new HeartListZhbraceleBean();
            heartListZhbraceleBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
            heartListZhbraceleBean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getActivity()));
            heartListZhbraceleBean.setDate(poHeartInfo.getPoHeartDate());
            heartListZhbraceleBean.setPo_heart_data(poHeartInfo.getPoHeartData());
            mPresenter.uploadZhbraceletHeart(heartListZhbraceleBean);
        }

        //离线心电数据拉取完毕  申请评估
        @Override
        public void onResponseOffLineEnd() {
            super.onResponseOffLineEnd();
            // onResponseOffLineInfo writes each offline record to this directory, so after a sync
            // it holds one text file per record. Any file triggers the upload prompt; an empty or
            // unreadable directory goes straight to the trend request.
            File EcgPath = new File(KyAiApplication.getEcgDataHappensDir());
            // Kept in a field because the dialog callback reads the array later, after this method
            // has returned.
            filesList = EcgPath.listFiles();
            if (filesList != null && filesList.length > 0) {
                // The dialog is built on the top activity from AppManager rather than this
                // fragment's activity.
                EcgDialog.build(AppManager.getAppManager().getTopActivity())
                        .title(ResourcesUtils.getString(R.string.app_tip))
                        .content(ResourcesUtils.getString(R.string.start_ecg_data_now))
                        .positiveText(ResourcesUtils.getString(R.string.confirm))
                        .negativeText(ResourcesUtils.getString(R.string.cancel))
                        .onPositive(new EcgDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(EcgDialog dialog, EcgDialogAction action) {
                                // Files are read and uploaded in listing order. isLastTxt is set
                                // on the final pass, and startUploadRecord checks it on each 200
                                // reply to decide whether to request a trend refresh.
                                for (int i = 0; i < filesList.length; i++) {
                                    if (i == (filesList.length - 1)) {
                                        isLastTxt = true;
                                    }
                                    // Each file holds one Gson-serialized OffLineEcgInfo; passing
                                    // false for isStartResult means no result screen opens after
                                    // upload.
                                    String eventEcgStr = FilesUtil.readTxt(filesList[i]);
                                    OffLineEcgInfo offLineEcgInfo = new Gson().fromJson(eventEcgStr, OffLineEcgInfo.class);
                                    addDataToEcgRecord(filesList[i], offLineEcgInfo, false);
                                }
                            }
                        })
                        .onNegative(new EcgDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(EcgDialog dialog, EcgDialogAction action) {
                                // Cancel hands the whole directory to FilesUtil.deleteTxt and
                                // refreshes the trend without uploading anything.
                                FilesUtil.deleteTxt(EcgPath);
                                mPresenter.getUserTrendInfo(SharPreferenceUtils.getLoginUserId(KyAiApplication.getContext()));
                            }
                        })
                        .show();

            } else {
                // No stored records, so the trend view is refreshed straight away.
                mPresenter.getUserTrendInfo(SharPreferenceUtils.getLoginUserId(getActivity()));
            }
        }

        //离线心电数据
        @Override
        public void onResponseOffLineInfo(OffLineEcgInfo offLineEcgInfo) {
            super.onResponseOffLineInfo(offLineEcgInfo);
            LogUtils.i("离线心电数据存入手机sdk卡为txt");
            // Each record is serialized with Gson and written through FilesUtil with its date, to
            // be read back in onResponseOffLineEnd.
            String JsonStr = new Gson().toJson(offLineEcgInfo);
            FilesUtil.writeTxt(offLineEcgInfo.getOffLineEcgDate(), JsonStr);
        }

        //离线心电数据拉取开始
        @Override
        public void onResponseOffLineStart() {
            super.onResponseOffLineStart();
            // Any open wait dialog is hidden first so only the loading dialog shows; isLastTxt
            // resets so a new batch starts without a trend refresh pending.
            hideWaitDialog();
            isLastTxt = false;
            showWaitDialog(ResourcesUtils.getString(R.string.data_loading));
        }
    };


    private File[] filesList;
    private boolean isLastTxt = false;
    private ViewTreeObserver viewTreeObserver;
    private int currentScore = 50;
    private int animationLayoutWigh = 0;
    private int width;

    @Override
    protected void initHidData() {

    }

    @Override
    public void initUI() {

        // Registering before the first load lets NewEcgDataResultBean reach this fragment;
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        smartRefreshLayoutData.setEnableLoadMore(false);
        smartRefreshLayoutData.setOnRefreshListener(this);
        width = AppUtils.getScreenWidth(getActivity());
        trendCustomNumberLayout.setNumberColor(ResourcesUtils.getColor(R.color.white), ResourcesUtils.getColor(R.color.white));
        // The horizontal margins (dp_5_5 on each side) come off the screen width. Example: 1080 px
        // minus 2 × 15 px leaves 1050, so the bands get 315, 315, 210 and 210 px. animationPlay
        // also uses this width for the marker offset.
        width = width - ResourcesUtils.getDimen(R.dimen.dp_5_5) * 2;
        textview01.setWidth(width * 3 / 10);
        textview02.setWidth(width * 3 / 10);
        textview03.setWidth(width * 2 / 10);
        textview04.setWidth(width * 2 / 10);
        initShowData();
    }

    @Override
    public void initShowData() {
        // The wait dialog shown here is closed by getUserEcgTrendInfoSuccess, showNetworkError or
        // showData's fallback branch.
        if (!isLoadData) {
            showWaitDialog("");
            showData();
            isLoadData = true;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NewEcgDataResultBean(NewEcgDataResultBean bean) {
        // A true result means the user chose to upload the band's ECG data; anything else,
        // including null, refreshes the trend and clears the band's records.
        if (bean != null && bean.isResult() == true) {
            //拉取最后一条心电数据
            ArrayList<HashMap> lists = (ArrayList<HashMap>) hashEcgMap.get("data");
            // Only the newest entry is fetched from the device; it is uploaded like an offline record.
            YCBTClient.collectEcgDataWithTimestamp(((int) ((long) lists.get(lists.size() - 1).get("collectSendTime"))), new BleDataResponse() {
                @Override
                public void onDataResponse(int i, float v, HashMap hashMap) {
                    LogUtils.i("心电数据：" + i + v + hashMap.toString());
                    // Only status 0 is handled, and the getActivity check skips the upload once
                    // the fragment is detached.
                    if (i == 0 && getActivity() != null) {
                        // The samples become an OffLineEcgInfo with a null date and heart rate 0.
                        // No file is passed because these samples were never written to disk.
                        addDataToEcgRecord(null, new OffLineEcgInfo(null, (List<Integer>) hashMap.get("data"), 0), false);
                    }
                }
            });
        } else {
            // The wait dialog is shown before the trend request, whose reply chain hides it again.
            showWaitDialog("");
            mPresenter.getUserTrendInfo(SharPreferenceUtils.getLoginUserId(getActivity()));
            //删除手环中的心电数据
            ArrayList<HashMap> lists = (ArrayList<HashMap>) hashEcgMap.get("data");
            for (HashMap hashMapItem : lists) {
                // The timestamp is stored as a boxed long in the SDK map; it is unboxed and then
                // narrowed to the int the delete call takes.
                int collectSendTime = (int) ((long) hashMapItem.get("collectSendTime"));
                LogUtils.i("删除成功" + collectSendTime);

                // One delete is sent per listed record without waiting for the previous one; the
                // replies are only logged.
                YCBTClient.collectDeleteEcgPpg(collectSendTime, new BleDataResponse() {
                    @Override
                    public void onDataResponse(int i, float v, HashMap hashMap) {
                        LogUtils.i("删除成功" + hashMapItem.toString());
                    }
                });
            }
        }
    }

    private void showData() {
        // Called once per view through initShowData and again on every pull-to-refresh.
        if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 2) {
            mPresenter.getUserTrendInfo(SharPreferenceUtils.getLoginUserId(getActivity()));
            // ECG data stored on the band: MainActivity asks whether to upload it (NewEcgDataResultBean).
            if (YCBTClient.connectState() == 10) {
                YCBTClient.collectEcgList(new BleDataResponse() {
                    @Override
                    public void onDataResponse(int i, float v, HashMap hashMap) {
                        // A missing or empty list leaves hashEcgMap as it was and posts nothing,
                        // so the upload prompt appears only when the band holds records.
                        if (i == 0 && hashMap.get("data") != null && !((ArrayList) hashMap.get("data")).isEmpty()) {
                            hashEcgMap = hashMap;
                            EventBus.getDefault().post(new NewEcgDataBean());
                        }
                    }
                });
            }
        } else if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 3) {//智能手环
            // The null check stops each pull-to-refresh from adding the listener again;
            // onDestroyView clears the field so a new view registers afresh.
            if (zhBraceletService == null) {
                zhBraceletService = ZhbraceletApplication.getZhBraceletService();
                zhBraceletService.addSimplePerformerListenerLis(mPerformerListener);
            }
            // Time sync is sent only while the band is connected; the trend request below goes out
            // either way.
            if (zhBraceletService.getBleConnectState()) {
                zhBraceletService.syncTime();
            }
            mPresenter.getUserTrendInfo(SharPreferenceUtils.getLoginUserId(getActivity()));
        } else {
            // Any other device choice has nothing to sync, so the wait dialog and the refresh
            // spinner are ended here; the null check covers a call after the view is gone.
            hideWaitDialog();
            if (smartRefreshLayoutData != null) {
                smartRefreshLayoutData.finishRefresh();
            }
        }
    }

    //把离线心电数据组装成记录并上传
    private void addDataToEcgRecord(File file, OffLineEcgInfo offLineEcgInfo, boolean isStartResult) {
        // Null, missing or empty sample lists are dropped. A list of exactly one sample matches
        // neither branch and is not uploaded either.
        if (offLineEcgInfo == null || offLineEcgInfo.getOffLineEcgData() == null || offLineEcgInfo.getOffLineEcgData().size() <= 0) {
            return;
        }else if(offLineEcgInfo.getOffLineEcgData().size()>1) {
            LogUtils.e("aaaaaaaaaaa长度" + offLineEcgInfo.getOffLineEcgData().size());
            // Samples are joined with commas and the trailing comma is cut off. For example, 12,
            // -3 and 40 become "12,-3,40", which is stored as "[12,-3,40]" below.
            String data = "";
            for (int i = 0; i < offLineEcgInfo.getOffLineEcgData().size(); i++) {
                data += offLineEcgInfo.getOffLineEcgData().get(i) + ",";
            }
            String newStr = data.substring(0, data.length() - 1);
            EcgRecord record = new EcgRecord();
            // The login user id fills both the record id and the uid.
            record.setRecordUuid(SharPreferenceUtils.getLoginUserId(getActivity()));
            record.setUid(SharPreferenceUtils.getLoginUserId(getActivity()));
            record.setCreateTime(DatetimeUtils.formatDate(offLineEcgInfo.getOffLineEcgDate()));
            // Sampling rate and scale value depend on the device: 83 and 70 for choice 2, 125 and
            // 5000 for choice 3. Any other choice leaves both at EcgRecord's defaults.
            if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 2) {
                record.setSamplingRate(83);
            } else if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 3) {
                record.setSamplingRate(125);
            }
            LogUtils.e("设备sn：" + SharPreferenceUtils.getBluetoothSn(getActivity()));
            record.setDeviceSn(SharPreferenceUtils.getBluetoothSn(getActivity()));
            // Status 2 lets canUpload accept the record; a successful upload moves it to 3.
            record.setRecordStatus(2);
            record.setLead_name("I");
            record.setLead_data("[" + newStr + "]");
            if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 2) {
                record.setScale_value(70);
            } else if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 3) {
                //智能手环
                record.setScale_value(5000);
            }
            record.setHeart_beat(offLineEcgInfo.getOffLineEcgHR() + "");
            record.setIsDebug("1");
            //开始上传
            startUploadRecord(file, record, isStartResult);
        }
    }

    /**
     * 上传心电数据
     */
    private void startUploadRecord(File file, EcgRecord record, boolean isStartResult) {
        // canUpload only logs when it rejects a record, so nothing else happens here: no upload,
        // no file delete and no trend request.
        if (!canUpload(record)) return;
        try {
            // Each upload gets its own RxManager, which holds the subscription for this request.
            RxManager rxManager = new RxManager();

            // All fields are sent as strings. A null field becomes the text "null" through
            // concatenation, and "11" is sent as a fixed value; the heart beat is passed as it is.
            rxManager.register(RetrofitCreateHelper.createApi(ReportApi.class, UrlApi.APP_HOST_NAME).uploadEcgReport(SharPreferenceUtils.getLoginUserId(KyAiApplication.getContext()),
                    record.getLead_name() + "", record.getLead_data() + "", record.getScale_value() + "", record.getDeviceSn() + "", "11", record.getSamplingRate() + "", record.getHeart_beat())
                    .compose(RxHelper.rxSchedulerHelper())
                    .subscribe(new MyConsumer(KyAiApplication.getContext(), 1, new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object o) {
                            Gson gson = new Gson();
                            // The reply object is turned into JSON and read back as BaseBean, then
                            // its data field is read again as EcgReportUploadBean the same way.
                            BaseBean baseBean = gson.fromJson(gson.toJson(o), BaseBean.class);
                            if (baseBean.code == 200) {
                                EcgReportUploadBean ecgReportUploadBean = gson.fromJson(gson.toJson(baseBean.data), EcgReportUploadBean.class);
                                // The server's URLs and record id are copied onto the record, and
                                // status 3 makes canUpload refuse it if it is passed in again.
                                record.setViewUrl(ecgReportUploadBean.getViewUrl());
                                record.setFileUrl(ecgReportUploadBean.getFile_path());
                                record.setServerRecordId(ecgReportUploadBean.getRecord_id());
                                record.setRecordStatus(3);
                                // The source file is deleted only after a 200 reply. Other replies
                                // and errors leave it in the directory that onResponseOffLineEnd
                                // lists on the next offline sync.
                                FilesUtil.deleteTxt(file);
                                if (isLastTxt) {
                                    mPresenter.getUserTrendInfo(SharPreferenceUtils.getLoginUserId(KyAiApplication.getContext()));
                                }
                                // Opens the result screen through a main-looper post when
                                // isStartResult is true; addDataToEcgRecord's two call sites both
                                // pass false.
                                mDisplayHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isStartResult) {
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("record", record);
                                            bundle.putInt("isFrom", 1);
                                            startNewActivity(ReportResultActivity.class, bundle);
                                        }
                                    }
                                });
                                LogUtils.i("记录上传成功！");

                            } else if (baseBean.code == 401) {
                                // A 401 reply starts autoLogin, which calls this method again with
                                // the same file, record and flag if the login reply is 200.
                                autoLogin(file, record, isStartResult);
                            } else {
                                // Any other code is only logged; the record stays at status 2 and
                                // its file is kept.
                                LogUtils.i("记录上传失败！" + "\n" + baseBean.msg);
                            }
                        }

                        @Override
                        public void acceptError(String errorMessage) {
                            LogUtils.e("记录上传失败！" + "\n" + errorMessage);
                            // Both error consumers end the wait dialog and the refresh spinner
                            // through showNetworkError.
                            showNetworkError(errorMessage);
                        }
                    }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                        @Override
                        public void acceptSuccess(Object o) {

                        }

                        @Override
                        public void acceptError(String errorMessage) {
                            LogUtils.e("记录上传失败！" + "\n" + errorMessage);
                            showNetworkError(errorMessage);
                        }
                    })));
        } catch (Exception e) {
            // An exception while building or subscribing the request is only logged; no dialog or
            // spinner handling happens on this path.
            LogUtils.e("记录上传失败！" + "\n" + e);
        }
    }

    /**
     * Returns false for a null record, for one already at status 3, or for one with no device
     * serial. A missing serial also sets status -1 before returning.
     */
    private boolean canUpload(EcgRecord record) {
        if (record == null) {
            LogUtils.e("record = null,取消上传");
            return false;
        }
        if (record.getRecordStatus() == 3) {//已经上传过就不再上传
            LogUtils.e("报告id：" + record.getRecordUuid() + "已经上传过，无需上传");
            return false;
        }
        if (TextUtils.isEmpty(record.getDeviceSn())) {
            record.setRecordStatus(-1);
            LogUtils.e("设备sn码为空，删除 报告id为：" + record.getRecordUuid() + "的报告。");
            return false;
        }

        return true;
    }


    //登录失效时自动登录, 成功后重新上传
    private void autoLogin(File file, EcgRecord record, boolean isStartResult) {
        // Logs in again with the saved user id and access token. Only a 200 reply resumes the
        // upload; every other reply and every error is dropped without notice.
        RxManager rxManager = new RxManager();
        rxManager.register(RetrofitCreateHelper.createApi(LoginApi.class, UrlApi.APP_HOST_NAME).setAutoLoginIn(SharPreferenceUtils.getLoginUserId(KyAiApplication.getContext()), SharPreferenceUtils.getLoginAccessToken(KyAiApplication.getContext()))
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new MyConsumer(KyAiApplication.getContext(), 1, new HttpAcceptBack() {
                    @Override
                    public void acceptSuccess(Object o) {
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(gson.toJson(o), BaseBean.class);
                        if (baseBean.code == 200) {
                            startUploadRecord(file, record, isStartResult);
                        }
                    }

                    @Override
                    public void acceptError(String errorMessage) {
                    }
                }), new MyErrorConsumer(KyAiApplication.getContext(), new HttpAcceptBack() {
                    @Override
                    public void acceptSuccess(Object o) {

                    }

                    @Override
                    public void acceptError(String errorMessage) {
                    }
                })));
    }

    //新增睡眠数据
    private void addSleepInfo(SleepInfo sleepInfo) {
        // Builds one SleepBean for the night and wraps it in a one-item list for the presenter to
        // upload.
        SleepListBean sleepListBean = new SleepListBean();
        sleepListBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
        List<SleepBean> sleepBeanList = new ArrayList<>();
        SleepBean sleepBean = new SleepBean();
        sleepBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
        sleepBean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getActivity()));
        // Deep and light sleep totals from the SDK are multiplied by 60 before upload.
        sleepBean.setDs_times(sleepInfo.getSleepDeepTime() * 60);
        sleepBean.setQs_times(sleepInfo.getSleepLightTime() * 60);

        List<SleepBean.MlistBean> mlist = new ArrayList<>();
        String begin_time = "";
        String end_time = "";
        int ds_count = 0;
        int qs_count = 0;

        // With no segments, the bean still goes out with empty begin and end times, zero counts
        // and an empty mlist.
        if (sleepInfo != null && sleepInfo.getSleepData() != null && sleepInfo.getSleepData().size() > 0) {
            //判断最后一次是否为小于8点，为小于8点，说明为第二天，否则为当天
            boolean isTomorrow = false;
            String tomorrow = "";
            String sleep_date = sleepInfo.getSleepDate();
            // The night is dated by the hour of its segments, and hour 8 itself counts as morning.
            // If the first segment starts at hour 8 or earlier, the whole night stays on the sleep
            // date. Otherwise, if the last segment starts at hour 8 or earlier, the night crosses
            // midnight and evening segments move to the day before. For example, 22:30 to 06:10 puts
            // 22:30 on the day before the sleep date and 06:10 on the sleep date.
            if (Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(0).getStartTime()))) <= 8) {
                tomorrow = sleepInfo.getSleepDate();
            } else if (Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(sleepInfo.getSleepData().size() - 1).getStartTime()))) <= 8) {
                tomorrow = sleepInfo.getSleepDate();
                sleep_date = DatetimeUtils.getBeforeDay(sleepInfo.getSleepDate());
                isTomorrow = true;
            } else {
                tomorrow = sleepInfo.getSleepDate();
            }

            begin_time = "";
            end_time = "";
            // Becomes true once begin_time has been set, so later fall-asleep segments cannot move
            // it.
            boolean heightest = false;

            for (int j = 0; j < sleepInfo.getSleepData().size(); j++) {
                // Only the first fall-asleep segment sets begin_time, and it is always dated with
                // sleep_date (the day before the sleep date when the night crosses midnight).
                if (sleepInfo.getSleepData().get(j).getSleep_type().equals("1")) {//入睡
                    if (!heightest) {
                        begin_time = sleep_date + " " + sleepInfo.getSleepData().get(j).getStartTime() + ":00";
                        heightest = true;
                    }
                } else if (sleepInfo.getSleepData().get(j).getSleep_type().equals("5")) {//清醒

                    // Every wake segment overwrites end_time, so the last one wins. When the night
                    // crosses midnight, it is dated with the sleep date whatever its own hour.
                    if (isTomorrow) {
                        end_time = tomorrow + " " + sleepInfo.getSleepData().get(j).getStartTime() + ":00";
                    } else {
                        end_time = sleep_date + " " + sleepInfo.getSleepData().get(j).getStartTime() + ":00";
                    }
                } else if (sleepInfo.getSleepData().get(j).getSleep_type().equals("2")) {//浅睡
                    // Light, deep and REM segments each run from their own start to the next
                    // segment's start. The end is dated by its own hour with the same rule as the
                    // start, so one segment can span midnight.
                    qs_count = qs_count + 1;
                    SleepBean.MlistBean mBean = new SleepBean.MlistBean();
                    String StartTime = "";
                    // Hours up to 8 take tomorrow, later hours take sleep_date. When the night
                    // does not cross midnight both hold the same day, so this test changes
                    // nothing. Example on a crossing night with sleep date D: a light segment at
                    // 23:40 followed by one at 00:20 starts at D-1 23:40:00 and ends at D
                    // 00:20:00.
                    if (Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(j).getStartTime()))) <= 8) {
                        StartTime = tomorrow + " " + sleepInfo.getSleepData().get(j).getStartTime() + ":00";
                    } else {
                        StartTime = sleep_date + " " + sleepInfo.getSleepData().get(j).getStartTime() + ":00";
                    }
                    String EndTime = "";
                    // The last segment has no following start, so its EndTime stays empty.
                    if (j + 1 < sleepInfo.getSleepData().size() && sleepInfo.getSleepData().get(j + 1) != null) {
                        if (Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(j + 1).getStartTime()))) <= 8) {
                            EndTime = tomorrow + " " + sleepInfo.getSleepData().get(j + 1).getStartTime() + ":00";
                        } else {
                            EndTime = sleep_date + " " + sleepInfo.getSleepData().get(j + 1).getStartTime() + ":00";
                        }
                    } else {
                        EndTime = "";
                    }
                    // sleep_long is the difference that dateSubtractSecond returns for the end and
                    // start times, narrowed to int.
                    int sleep_long = (int) DatetimeUtils.dateSubtractSecond(DatetimeUtils.strToDateLong(EndTime), DatetimeUtils.strToDateLong(StartTime));
                    String stime = DatetimeUtils.dateToStamp(StartTime);
                    // Light maps to mlist type 2, deep to 1 and REM to 0. Only light and deep
                    // raise qs_count and ds_count; wake and fall-asleep segments add nothing to
                    // mlist.
                    mBean.setSleepType(2L);
                    mBean.setStime(stime);
                    mBean.setSleepLong(sleep_long);
                    mlist.add(mBean);
                } else if (sleepInfo.getSleepData().get(j).getSleep_type().equals("3")) {//深睡
                    ds_count = ds_count + 1;
                    SleepBean.MlistBean mBean = new SleepBean.MlistBean();
                    String StartTime = "";
                    if (Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(j).getStartTime()))) <= 8) {
                        StartTime = tomorrow + " " + sleepInfo.getSleepData().get(j).getStartTime() + ":00";
                    } else {
                        StartTime = sleep_date + " " + sleepInfo.getSleepData().get(j).getStartTime() + ":00";
                    }
                    String EndTime = "";
                    if (j + 1 < sleepInfo.getSleepData().size() && sleepInfo.getSleepData().get(j + 1) != null) {
                        if (Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(j + 1).getStartTime()))) <= 8) {
                            EndTime = tomorrow + " " + sleepInfo.getSleepData().get(j + 1).getStartTime() + ":00";
                        } else {
                            EndTime = sleep_date + " " + sleepInfo.getSleepData().get(j + 1).getStartTime() + ":00";
                        }
                    } else {
                        EndTime = "";
                    }
                    int sleep_long = (int) DatetimeUtils.dateSubtractSecond(DatetimeUtils.strToDateLong(EndTime), DatetimeUtils.strToDateLong(StartTime));
                    mBean.setSleepType(1L);
                    mBean.setStime(DatetimeUtils.dateToStamp(StartTime));
                    mBean.setSleepLong(sleep_long);
                    mlist.add(mBean);
                } else if (sleepInfo.getSleepData().get(j).getSleep_type().equals("4")) {//快速动眼

                    SleepBean.MlistBean mBean = new SleepBean.MlistBean();
                    String StartTime = "";
                    if (Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(j).getStartTime()))) <= 8) {
                        StartTime = tomorrow + " " + sleepInfo.getSleepData().get(j).getStartTime() + ":00";
                    } else {
                        StartTime = sleep_date + " " + sleepInfo.getSleepData().get(j).getStartTime() + ":00";
                    }
                    String EndTime = "";
                    if (j + 1 < sleepInfo.getSleepData().size() && sleepInfo.getSleepData().get(j + 1) != null) {
                        if (Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(j + 1).getStartTime()))) <= 8) {
                            EndTime = tomorrow + " " + sleepInfo.getSleepData().get(j + 1).getStartTime() + ":00";
                        } else {
                            EndTime = sleep_date + " " + sleepInfo.getSleepData().get(j + 1).getStartTime() + ":00";
                        }
                    } else {
                        EndTime = "";
                    }
                    int sleep_long = (int) DatetimeUtils.dateSubtractSecond(DatetimeUtils.strToDateLong(EndTime), DatetimeUtils.strToDateLong(StartTime));
                    mBean.setSleepType(0L);
                    mBean.setStime(DatetimeUtils.dateToStamp(StartTime));
                    mBean.setSleepLong(sleep_long);
                    mlist.add(mBean);
                }
            }
        }

        // Counts, times and mlist are set after the loop, so the no-segment case still sends a
        // complete bean.
        sleepBean.setDs_count(ds_count);
        sleepBean.setQs_count(qs_count);
        sleepBean.setBegin_time(begin_time);
        sleepBean.setEnd_time(end_time);
        sleepBean.setMlist(mlist);
        sleepBeanList.add(sleepBean);
        sleepListBean.setSleepBeanList(sleepBeanList);
        //上传数据到服务器
        mPresenter.uploadZhbraceletSleep(sleepListBean);
    }


    @Override
    public BasePresenter initPresenter() {
        return EcgPresenter.newInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消EventBus订阅
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The band listener goes with the view; showData registers it again for a new one.
        if (zhBraceletService != null) {
            zhBraceletService.removeSimplePerformerListenerLis(mPerformerListener);
            zhBraceletService = null;
        }
        isLoadData = false;
    }

    @Override
    public void getUserTrendInfoSuccess(TrendDataInfo trendDataInfo) {

        // Only the pull-to-refresh spinner ends here; the wait dialog stays open until the ECG
        // trend reply arrives.
        if (smartRefreshLayoutData != null) {
            smartRefreshLayoutData.finishRefresh();
        }
        if (trendDataInfo != null) {
            // getLastEcgRecord is read without a null check, so the trend info must carry a last
            // record. A non-empty result type shows the card, otherwise the empty-state text.
            if (trendDataInfo.getLastEcgRecord().getCode_type() != null && trendDataInfo.getLastEcgRecord().getCode_type().length() > 0) {
                ecgDataPubItem.setVisibility(View.VISIBLE);
                ecgDataLastResult.setVisibility(View.GONE);
                recordDataResult.setText(trendDataInfo.getLastEcgRecord().getCode_type());
                recordDataTime.setText(trendDataInfo.getLastEcgRecord().getCreate_time());
                recordDataHr.setText(trendDataInfo.getLastEcgRecord().getHr() + "");
                // The smile icon appears only when the result type equals the normal sinus rhythm
                // string resource exactly; any other text gets the other icon.
                if (ResourcesUtils.getString(R.string.normal_sinus_rhythm).equals(trendDataInfo.getLastEcgRecord().getCode_type())) {
                    recordDataImg.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.ecg_smail));
                } else {
                    recordDataImg.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.ecg_snivel));
                }
            } else {
                ecgDataPubItem.setVisibility(View.GONE);
                ecgDataLastResult.setVisibility(View.VISIBLE);
            }

            // The ECG trend request is chained only for a non-null trend info. A null one leaves
            // the wait dialog open, since only the ECG trend reply or an error hides it.
            getUserTrend();
        }
    }

    private void getUserTrend() {
        mPresenter.getUserEcgTrendInfo(SharPreferenceUtils.getLoginUserId(getActivity()));
    }

    @Override
    public void getUserEcgTrendInfoSuccess(TrendDataInfo trendDataInfo) {

        // The ECG section is shown and the wait dialog hidden before the null check, so a null
        // reply still ends loading.
        ecgData.setVisibility(View.VISIBLE);

        hideWaitDialog();
        if (trendDataInfo != null) {
            // currentScore is shared with animationPlay's delayed runnable, which clamps it to
            // 50..100. showHealthManager runs first and sees the unclamped value.
            currentScore = trendDataInfo.getCurrentScore();
            //设置header
            animationPlay();
            showHealthManager();
            setLineChart();
            // The line chart is styled before the scores are plotted, then styled again after
            // setChartData; the pie chart comes last.
            setChartData(trendDataInfo.getLastestScores());
            setLineChart();
            setPieChart(trendDataInfo.getStatics());
        }
    }


    private void setPieChart(List<TrendDataInfo.StaticsBean> staticsBeans) {
        pieChatTrend.setUsePercentValues(true);
        pieChatTrend.getDescription().setEnabled(false);
        pieChatTrend.setDrawSliceText(false);

        pieChatTrend.setDrawHoleEnabled(true);
        pieChatTrend.setTransparentCircleAlpha(110);
        pieChatTrend.setTransparentCircleColor(getResources().getColor(R.color.white));
        pieChatTrend.setHoleRadius(60f);//图形里面透明的半径  不设置则没有这个透明效果
        pieChatTrend.setTransparentCircleRadius(60f);

        pieChatTrend.setDrawCenterText(true);

        pieChatTrend.setNoDataText(getResources().getString(R.string.not_ecg_record_history));
        pieChatTrend.setUsePercentValues(false);
        pieChatTrend.setRotationAngle(0);//旋转的角度，设置之后饼状旋转了相应的角度
        // enable rotation of the chart by touch
        pieChatTrend.setRotationEnabled(false);
        // 触摸的时候是否放大
        pieChatTrend.setHighlightPerTapEnabled(true);

        // The 2.5 s Y animation starts before the data is set in setPieChartData.
        pieChatTrend.animateY(2500, Easing.EasingOption.EaseInOutQuad);
        // add a selection listener
        pieChatTrend.setOnChartValueSelectedListener(this);
        // The center text starts empty; onValueSelected fills it in when a slice is tapped, and
        // onNothingSelected clears it.
        pieChatTrend.setCenterText("");

        Legend mLegend = pieChatTrend.getLegend();
        mLegend.setPosition(Legend.LegendPosition.LEFT_OF_CHART_CENTER);
        mLegend.setFormSize(16f);
        mLegend.setFormLineWidth(8f);
        mLegend.setTextSize(12f);
        mLegend.setXEntrySpace(2f);
        mLegend.setYEntrySpace(0f);
        mLegend.setWordWrapEnabled(true);
        mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        mLegend.setTextColor(getResources().getColor(R.color.black));
        mLegend.setForm(Legend.LegendForm.LINE);
        // Data goes in last, after all styling and the listener are in place.
        setPieChartData(staticsBeans);
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {

        // Only the pie chart registers this listener, so the entry can be cast to PieEntry. The
        // text shows the count and its share of total: a slice of 3 out of 12 shows 3 with
        // getTwoDecimal(25.0) and a percent sign in brackets. The text color follows the slice
        // label.
        pieChatTrend.setCenterText((int) e.getY() + "(" + PublicUtils.getTwoDecimal(((e.getY() / total) * 100)) + "%)");
        pieChatTrend.setCenterTextSize(12f);
        pieChatTrend.setCenterTextColor(PublicUtils.getTrendClort(getActivity(), ((PieEntry) e).getLabel()));
    }

    @Override
    public void onNothingSelected() {
        pieChatTrend.setCenterText("");
    }

    /**
     * The sum of all slice counts, rebuilt by each setPieChartData call and used as the divisor in
     * onValueSelected.
     */
    private int total = 0;

    private void setPieChartData(List<TrendDataInfo.StaticsBean> staticsBeans) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        total = 0;
        // A null or empty list makes the chart INVISIBLE, which keeps its space, and its previous
        // data stays in place.
        if (staticsBeans != null && staticsBeans.size() > 0) {
            for (int i = 0; i < staticsBeans.size(); i++) {
                entries.add(new PieEntry(staticsBeans.get(i).getCount(), staticsBeans.get(i).getName()));
                // Slice colors come from the same PublicUtils lookup by name that onValueSelected
                // uses for the center text.
                colors.add(PublicUtils.getTrendClort(getActivity(), staticsBeans.get(i).getName()));
                total += staticsBeans.get(i).getCount();
            }
            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setSliceSpace(0f);
            dataSet.setSelectionShift(5f);
            dataSet.setColors(colors);
            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(12f);
            // Value text is transparent, so slice numbers appear only through the center text on a
            // tap.
            data.setValueTextColor(Color.TRANSPARENT);

            pieChatTrend.setVisibility(View.VISIBLE);
            pieChatTrend.setData(data);

            // undo all highlights
            pieChatTrend.highlightValues(null);

            pieChatTrend.invalidate();
        } else {
            pieChatTrend.setVisibility(View.INVISIBLE);
        }
    }


    private void showHealthManager() {
        setDefatultTextHeight();
        // Band rules: up to 65 uses textview01, up to 80 textview02, up to 90 textview03, up to
        // 100 textview04. A score below 50 lands in the first band; one above 100 matches none and
        // leaves every band at default padding with the text unchanged.
        if (currentScore <= 65) {//警惕
            textview01.setPadding(0, ResourcesUtils.getDimen(R.dimen.dp_8), 0, ResourcesUtils.getDimen(R.dimen.dp_8));
            trendHealthDescribe.setText(getActivity().getResources().getString(R.string.guard_describe));
        } else if (currentScore <= 80) {//关注
            textview02.setPadding(0, ResourcesUtils.getDimen(R.dimen.dp_8), 0, ResourcesUtils.getDimen(R.dimen.dp_8));
            trendHealthDescribe.setText(getActivity().getResources().getString(R.string.concern_describe));
        } else if (currentScore <= 90) {//轻症
            textview03.setPadding(0, ResourcesUtils.getDimen(R.dimen.dp_8), 0, ResourcesUtils.getDimen(R.dimen.dp_8));
            trendHealthDescribe.setText(getActivity().getResources().getString(R.string.slight_describe));
        } else if (currentScore <= 100) {//正常
            textview04.setPadding(0, ResourcesUtils.getDimen(R.dimen.dp_8), 0, ResourcesUtils.getDimen(R.dimen.dp_8));
            trendHealthDescribe.setText(getActivity().getResources().getString(R.string.normal_describe));
        }
    }

    private void setDefatultTextHeight() {

        // Resets all four bands to dp_6 padding so only the band enlarged afterwards stands out.
        textview01.setPadding(0, ResourcesUtils.getDimen(R.dimen.dp_6), 0, ResourcesUtils.getDimen(R.dimen.dp_6));
        textview02.setPadding(0, ResourcesUtils.getDimen(R.dimen.dp_6), 0, ResourcesUtils.getDimen(R.dimen.dp_6));
        textview03.setPadding(0, ResourcesUtils.getDimen(R.dimen.dp_6), 0, ResourcesUtils.getDimen(R.dimen.dp_6));
        textview04.setPadding(0, ResourcesUtils.getDimen(R.dimen.dp_6), 0, ResourcesUtils.getDimen(R.dimen.dp_6));

    }

    //开启动画
    private void animationPlay() {


        // The width is read now and again on the next layout pass, because getWidth returns 0
        // before the view is measured. The listener removes itself after its first call.
        viewTreeObserver = animation_layout.getViewTreeObserver();
        animationLayoutWigh = animation_layout.getWidth();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                animationLayoutWigh = animation_layout.getWidth();
                animation_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // The 100 ms delay gives that layout pass time to update animationLayoutWigh before the
        // offset below is computed.
        mDisplayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentScore < 50) {
                    currentScore = 50;
                }

                if (currentScore > 100) {
                    currentScore = 100;
                }

                // The runnable can run after the view is gone, and a null bound view stops it
                // before any view is touched.
                if (trendCustomNumberLayout == null) {
                    return;
                }

                trendCustomNumberLayout.changeNum(currentScore);
                AnimationSet animationSet = new AnimationSet(true);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1f);
                alphaAnimation.setDuration(1500);
                // The offset is width × (score − 50) / 50. With width 1000, a score of 70 gives
                // 400 minus dp_2. Above 90, the marker width minus 2 × dp_5 is subtracted so the
                // marker ends inside the bar: a score of 100 gives 1000 minus that width. A score
                // of 50 stays at 0.
                float small = 0;
                if (currentScore > 90) {
                    float wight = (float) width * (currentScore - 50) / 50f;
                    wight = wight - (animationLayoutWigh - ResourcesUtils.getDimen(R.dimen.dp_5) * 2);
                    small = wight;
                } else if (currentScore <= 50) {
                    small = 0;
                } else {
                    small = (float) width * (currentScore - 50) / 50f - ResourcesUtils.getDimen(R.dimen.dp_2);
                }
                TranslateAnimation translateAnimation = new TranslateAnimation(0, small, 0, 0);

                // The background uses the same band limits as showHealthManager, so the marker
                // color and the enlarged band match.
                if (currentScore <= 65) {
                    //警惕状态
                    animation_layout.setBackgroundResource(R.drawable.health_guard);
                } else if (currentScore <= 80) {
                    //关注状态
                    animation_layout.setBackgroundResource(R.drawable.health_concern);
                } else if (currentScore <= 90) {
                    //轻症状态
                    animation_layout.setBackgroundResource(R.drawable.health_slight);
                } else if (currentScore <= 100) {
                    //正常状态
                    animation_layout.setBackgroundResource(R.drawable.health_normal);
                }

                healthIndexResult.setText(currentScore + "");
                // The pass percentage uses its own cut points, not the band limits: below 60 gives
                // 30%, 60–79 gives 60%, 80–89 gives 75%, and 90–100 gives 85%.
                if (currentScore < 60) {
                    healthIndexPass.setText("30%");
                } else if (currentScore < 80) {
                    healthIndexPass.setText("60%");
                } else if (currentScore < 90) {
                    healthIndexPass.setText("75%");
                } else if (currentScore <= 100) {
                    healthIndexPass.setText("85%");
                }
                translateAnimation.setDuration(1500);
                animationSet.addAnimation(translateAnimation);
                animationSet.addAnimation(alphaAnimation);
                // Fill-after keeps the marker at its end offset and full alpha once the 1.5 s
                // animation ends.
                animationSet.setFillAfter(true);

                animation_layout.startAnimation(animationSet);
            }
        }, 100);
    }


    /**
     * A main-looper handler used only for post and postDelayed; no code sends it messages and
     * handleMessage does nothing.
     */
    private Handler mDisplayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }
    };


    //心电评分趋势折线
    private void setLineChart() {
        lineChatTrend.getDescription().setEnabled(false);
        // A null no-data text leaves the chart blank until setChartData supplies values.
        lineChatTrend.setNoDataText(null);

        lineChatTrend.setDrawGridBackground(false);

        lineChatTrend.setScaleEnabled(false);
        lineChatTrend.getAxisRight().setEnabled(false);

        lineChatTrend.animateX(2500);
        lineChatTrend.getLegend().setEnabled(false);

        XAxis xl = lineChatTrend.getXAxis();
        xl.setEnabled(false);

        // X runs 0..30 and the left axis 0..50, matching setChartData, which plots score minus 50
        // at list index i; entries past index 30 fall outside the axis range.
        xl.setAxisMaximum(30);
        xl.setAxisMinimum(0);


        YAxis leftAxis = lineChatTrend.getAxisLeft();
        YAxis rightAxis = lineChatTrend.getAxisRight();
        leftAxis.setEnabled(false);
        leftAxis.setGranularity(10f);
        leftAxis.setAxisMaximum(50f);
        leftAxis.setAxisMinimum(0f);
        //从0开始绘制
        rightAxis.setAxisMinimum(0f);

        rightAxis.setEnabled(false);
    }


    public void setChartData(List<Integer> scoreList) {

        // A null or empty list leaves the chart as it was, including data from an earlier call.
        if (scoreList != null && scoreList.size() > 0) {
            List<Entry> values = new ArrayList<>();
            for (int i = 0; i < scoreList.size(); i++) {
                // Scores below 50 are drawn at 0, and the rest are shifted down by 50, so 50..100
                // maps to 0..50 on the left axis. A score of 85 is plotted at 35.
                if (scoreList.get(i) >= 50) {
                    values.add(i, new Entry(i, (float) scoreList.get(i) - 50));
                } else {
                    values.add(i, new Entry(i, (float) 0));
                }
            }
            // Later calls, such as after a pull-to-refresh, replace the values of the existing
            // first data set in place and notify the chart. The first call builds and styles a new
            // set.
            if (lineChatTrend.getData() != null &&
                    lineChatTrend.getData().getDataSetCount() > 0) {
                LineDataSet set1 = (LineDataSet) lineChatTrend.getData().getDataSetByIndex(0);
                set1.setValues(values);
                lineChatTrend.getData().notifyDataChanged();
                lineChatTrend.notifyDataSetChanged();

            } else {
                LineDataSet set1 = new LineDataSet(values, "");
                // The line is transparent, so only the filled circle markers show the scores.
                set1.setColor(ResourcesUtils.getColor(R.color.transparent));
                set1.setCircleColor(ResourcesUtils.getColor(R.color.color_E77D7D));
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set1.setDrawValues(false);

                set1.setHighlightEnabled(false);
                set1.setDrawCircles(true);
                set1.setDrawCircleHole(false);
                set1.setCircleSize(3f);


                LineData data = new LineData(set1);

                lineChatTrend.setData(data);
            }

        }
    }


    @Override
    public void showNetworkError(String errorMsg) {
        // Ends the wait dialog and the refresh spinner. The upload error consumers call this too;
        // the screen content stays as it was.
        hideWaitDialog();
        if (smartRefreshLayoutData != null) {
            smartRefreshLayoutData.finishRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ecg_data;
    }

    @OnClick({R.id.line_chat_trend, R.id.ecg_data_trend, R.id.ecg_data_pub_item, R.id.ecg_data_last_result, R.id.textview01, R.id.textview02, R.id.textview03, R.id.textview04})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ecg_data_last_result:
            case R.id.ecg_data_pub_item:
                startNewActivity(EcgReportListActivity.class);
                break;
            case R.id.ecg_data_trend:
            case R.id.line_chat_trend:
                startNewActivity(EcgTrendDataActivity.class);
                break;
            // A band tap gives that band the same padding and text that showHealthManager picks
            // for its score range, without changing currentScore or the marker.
            case R.id.textview01:
                setDefatultTextHeight();
                textview01.setPadding(0, ResourcesUtils.getDimen(R.dimen.dp_8), 0, ResourcesUtils.getDimen(R.dimen.dp_8));
                trendHealthDescribe.setText(getActivity().getResources().getString(R.string.guard_describe));

                break;
            case R.id.textview02:
                setDefatultTextHeight();
                textview02.setPadding(0, ResourcesUtils.getDimen(R.dimen.dp_8), 0, ResourcesUtils.getDimen(R.dimen.dp_8));
                trendHealthDescribe.setText(getActivity().getResources().getString(R.string.concern_describe));

                break;
            case R.id.textview03:
                setDefatultTextHeight();
                textview03.setPadding(0, ResourcesUtils.getDimen(R.dimen.dp_8), 0, ResourcesUtils.getDimen(R.dimen.dp_8));
                trendHealthDescribe.setText(getActivity().getResources().getString(R.string.slight_describe));

                break;
            case R.id.textview04:
                setDefatultTextHeight();
                textview04.setPadding(0, ResourcesUtils.getDimen(R.dimen.dp_8), 0, ResourcesUtils.getDimen(R.dimen.dp_8));
                trendHealthDescribe.setText(getActivity().getResources().getString(R.string.normal_describe));
                break;
        }
    }

    //智能手环上传完步数收到回调
    @Override
    public void uploadZhbraceletStepNumSuccess() {

    }

    //智能手环上传完睡眠收到回调
    @Override
    public void uploadZhbraceletSleepSuccess() {

    }

    //智能手环上传完PPG收到回调
    @Override
    public void uploadZhbraceletHeartSuccess() {

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The spinner ends with the trend reply, with showNetworkError, or in showData's branch
        // for other devices.
        showData();
    }
}
