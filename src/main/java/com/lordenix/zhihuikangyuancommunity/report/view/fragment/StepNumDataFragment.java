/*
 * Syncs activity data from whichever wristband the user has chosen, uploads it through the
 * presenter, then fetches the server's step summary and shows it as a last-record card and a bar
 * chart. showData picks the device path. Each device path ends, after an upload succeeds or is
 * skipped, in getUserStepNumInfo, whose success callback hides the wait dialog, ends
 * pull-to-refresh and fills the views. For the ZhBraceletService device, the performer listener
 * also receives sleep, pulse-heart and offline ECG data while attached, and uploads or saves each
 * one. The isSyncTime flag links the motion callback with a delayed check, so that the server
 * summary is fetched once per sync.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.fragment.BaseMVPCompatFragment;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListZhbraceleBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartSportBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListBean;
import com.lordenix.zhihuikangyuancommunity.bean.SportBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumberZhBraceletBean;
import com.lordenix.zhihuikangyuancommunity.report.contract.StepNumContract;
import com.lordenix.zhihuikangyuancommunity.report.presenter.StepNumPresenter;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.StepNumDetailActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.StepNumListActivity;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.FilesUtil;
import com.lordenix.zhihuikangyuancommunity.utils.LogUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.view.chart.Formatter.MyValueFormatter;
import com.lordenix.zhihuikangyuancommunity.view.chart.Formatter.MyXFormatter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yucheng.ycbtsdk.Response.BleDataResponse;
import com.yucheng.ycbtsdk.YCBTClient;
import com.zjw.zhbraceletsdk.application.ZhbraceletApplication;
import com.zjw.zhbraceletsdk.bean.MotionInfo;
import com.zjw.zhbraceletsdk.bean.OffLineEcgInfo;
import com.zjw.zhbraceletsdk.bean.PoHeartInfo;
import com.zjw.zhbraceletsdk.bean.SleepInfo;
import com.zjw.zhbraceletsdk.linstener.SimplePerformerListener;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter-driven view for the step screen; it also acts as the pull-to-refresh listener, so a
 * pull re-runs the whole device sync.
 */
public class StepNumDataFragment extends BaseMVPCompatFragment<StepNumContract.StepNumPresenter> implements StepNumContract.IStepNumView, OnRefreshListener {
    @BindView(R.id.step_num_data_pub_item)
    RelativeLayout stepNumDataPubItem;
    @BindView(R.id.step_num_data_last_result)
    TextView stepNumDataLastResult;
    @BindView(R.id.step_num_data_time)
    TextView stepNumDataTime;
    @BindView(R.id.step_num_data_result)
    TextView stepNumDataResult;
    @BindView(R.id.step_num_data_stem_num_now)
    TextView stepNumDataStemNumNow;
    @BindView(R.id.step_num_data_stem_num_target)
    TextView stepNumDataStemNumTarget;
    @BindView(R.id.bar_chat_step_num)
    BarChart barChatStepNum;
    @BindView(R.id.step_num_data)
    LinearLayout stepNumData;
    @BindView(R.id.smart_refresh_layout_step_num_data)
    SmartRefreshLayout smartRefreshLayoutData;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder fragmentUnbinder;
    Unbinder unbinder;
    /**
     * Dates of the last seven days in the order used by the chart's x positions; built by
     * initBarCharsData and read by the bar tap listener, so a tapped x index maps straight to a
     * date.
     */
    private List<String> lastTime;
    /**
     * Holds the most recent pulse-heart record; each heart callback replaces it.
     */
    HeartListZhbraceleBean heartListZhbraceleBean;
    /**
     * Makes initShowData load only once per fragment instance; a pull refresh calls showData
     * directly and ignores it.
     */
    private boolean isLoadData = false;
    /**
     * Fetched from ZhbraceletApplication the first time the second device path runs, and null
     * until then.
     */
    private ZhBraceletService zhBraceletService;

    @Override
    public BasePresenter initPresenter() {
        // Each call creates a new presenter.
        return StepNumPresenter.newInstance();
    }

    @Override
    protected void initHidData() {
        // The service is null until showData has taken the ZhBraceletService path, so there is
        // nothing to detach before that.
        if (zhBraceletService != null) {
            zhBraceletService.removeSimplePerformerListenerLis(mPerformerListener);
        }
    }

    @Override
    public void initUI() {
        // Only pull-down refresh is used; load-more is turned off.
        smartRefreshLayoutData.setEnableLoadMore(false);
        smartRefreshLayoutData.setOnRefreshListener(this);
        // Starts the first load as soon as the views are bound.
        initShowData();
    }

    @Override
    protected void initShowData() {
        // The wait dialog is shown only on this first load; refreshes rely on the refresh header
        // instead.
        if (!isLoadData) {
            showWaitDialog("");
            showData();
            isLoadData = true;
        }
    }

    private void showData() {
        // A choice value of 2 takes the YCBTClient path and 3 takes the ZhBraceletService path.
        // Any other value ends loading without fetching, so the screen stays empty.
        if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 2) {
            if (YCBTClient.connectState() == 10) {// 判断APP与设备是否连接正常
                // Asks the band for stored history with the request code 1282; the answer arrives
                // later in onDataResponse.
                YCBTClient.healthHistoryData(1282, new BleDataResponse() {
                    @Override
                    public void onDataResponse(int i, float v, HashMap hashMap) {
                        // The answer can arrive after the fragment has been detached, so it is
                        // dropped when there is no activity.
                        if (getActivity() == null) {
                            return;
                        }
                        // Moves to the UI thread before the presenter and views are touched.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // With no "data" entry there is nothing to upload, so the code
                                // goes straight to the server summary.
                                if (hashMap != null && hashMap.get("data") != null) {
                                    LogUtils.i("同步到的步数:" + hashMap.get("data").toString());
                                    HeartSportBean heartSportBean = new HeartSportBean();
                                    heartSportBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
                                    List<SportBean> sportBeanList = new ArrayList<>();
                                    // Each element of the data list is one sport record. The casts
                                    // below need sportCalorie, sportDistance and sportStep to be
                                    // boxed Integers, or a ClassCastException is thrown.
                                    for (HashMap element : (ArrayList<HashMap>) hashMap.get("data")) {
                                        SportBean sportBean = new SportBean();
                                        sportBean.setBegindate(DatetimeUtils.timeStamp2Date(element.get("sportStartTime").toString(), "yyyy-MM-dd HH:mm:ss"));
                                        sportBean.setCakl((int) element.get("sportCalorie"));
                                        // Records from this band are marked with count type 0,
                                        // while the ZhBraceletService motion path uses 1.
                                        sportBean.setCount_type(0);
                                        sportBean.setDes((int) element.get("sportDistance"));
                                        sportBean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getActivity()));
                                        sportBean.setEnddate(DatetimeUtils.timeStamp2Date(element.get("sportEndTime").toString(), "yyyy-MM-dd HH:mm:ss"));
                                        sportBean.setStep((int) element.get("sportStep"));
                                        sportBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
                                        sportBeanList.add(sportBean);
                                    }
                                    heartSportBean.setSportBeanList(sportBeanList);
                                    // The server fetch is left to uploadStepNumSuccess, which runs
                                    // after this upload succeeds.
                                    mPresenter.uploadStepNum(heartSportBean);
                                } else {
                                    mPresenter.getUserStepNumInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
                                }
                            }
                        });
                    }
                });
            } else {
                // If the band is not connected, only the server data is shown.
                mPresenter.getUserStepNumInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
            }
        } else if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 3) {
            // The listener is registered again on every load, since initHidData detaches it.
            // mPerformerListener is set at construction, so the removal always runs first and the
            // same listener is not added twice.
            if (zhBraceletService == null) {
                zhBraceletService = ZhbraceletApplication.getZhBraceletService();
            }
            if (mPerformerListener != null) {
                zhBraceletService.removeSimplePerformerListenerLis(mPerformerListener);
            }
            // Removing and then adding the listener leaves exactly one registration.
            zhBraceletService.addSimplePerformerListenerLis(mPerformerListener);
            if (zhBraceletService.getBleConnectState()) {
                LogUtils.i("-------------同步数据开始");
                // After syncTime, the code waits 3000 ms. If the motion callback set isSyncTime
                // in that window, the fetch is left to the motion upload's success callback.
                // Otherwise the fetch is made here. The flag is then cleared for the next refresh.
                zhBraceletService.syncTime();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null && !isSyncTime) {
                            mPresenter.getUserStepNumInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
                        }
                        isSyncTime = false;
                    }
                }, 3000);
            } else {
                // If the band is not connected, there is no sync and the server summary is fetched
                // at once.
                mPresenter.getUserStepNumInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
            }
        } else {
            // Closes both loading indicators, because no callback will arrive to do it.
            hideWaitDialog();
            if (smartRefreshLayoutData != null) {
                smartRefreshLayoutData.finishRefresh();
            }
        }
    }

    /**
     * Set only by the motion callback, whose upload success fetches the server data; read and
     * cleared by the delayed check in showData.
     */
    private boolean isSyncTime = false;
    /**
     * Receives ZhBraceletService data while attached. Motion data leads to a server fetch through
     * uploadZhbraceletStepNumSuccess. Sleep and heart uploads only log on success, and offline ECG
     * data is written out locally.
     */
    private SimplePerformerListener mPerformerListener = new SimplePerformerListener() {
        @Override
        public void onResponseMotionInfo(MotionInfo info) {
            // Setting this first tells the 3000 ms check in showData that this callback will
            // trigger the fetch.
            isSyncTime = true;
            LogUtils.i("运动信息步数界面" + new Gson().toJson(info));

            StepNumberZhBraceletBean stepNumberZhBraceletBean = new StepNumberZhBraceletBean();
            stepNumberZhBraceletBean.setCakl(info.getMotionCalorie());
            stepNumberZhBraceletBean.setDate(info.getMotionDate());
            // The distance is scaled by 1000 before upload; for example, 1.5 becomes 1500.
            stepNumberZhBraceletBean.setDes(info.getMotionDistance() * 1000f);
            stepNumberZhBraceletBean.setStep(info.getMotionStep());
            stepNumberZhBraceletBean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getActivity()));
            stepNumberZhBraceletBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
            stepNumberZhBraceletBean.setStep_data(info.getMotionData());
            stepNumberZhBraceletBean.setCount_type(1);
            // When this upload succeeds, uploadZhbraceletStepNumSuccess fetches the summary from
            // the server.
            mPresenter.uploadZhbraceletStepNum(stepNumberZhBraceletBean);
        }

        @Override
        public void onResponseSleepInfo(SleepInfo info) {
            addSleepInfo(info);
        }

        @Override
        public void onResponsePoHeartInfo(PoHeartInfo info) {
            super.onResponsePoHeartInfo(info);

            // The field is rebuilt on every callback, so it always holds the latest record.
            heartListZhbraceleBean = new HeartListZhbraceleBean();
            heartListZhbraceleBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
            heartListZhbraceleBean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getActivity()));
            heartListZhbraceleBean.setDate(info.getPoHeartDate());
            heartListZhbraceleBean.setPo_heart_data(info.getPoHeartData());
            // The thread uploads this captured reference, so a later callback that replaces the
            // field cannot change what this thread sends.
            final HeartListZhbraceleBean heartBean = heartListZhbraceleBean;
            // The heart upload runs on a new background thread. The motion and sleep uploads are
            // called on the callback's own thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mPresenter.uploadZhbraceletHeart(heartBean);
                }
            }).start();
        }

        @Override
        public void onResponseOffLineInfo(OffLineEcgInfo info) {
            super.onResponseOffLineInfo(info);

            LogUtils.i("离线心电数据存入手机sdk卡为txt");
            // The ECG date and the whole record as JSON are passed to FilesUtil.writeTxt; nothing
            // is uploaded.
            FilesUtil.writeTxt(info.getOffLineEcgDate(), new Gson().toJson(info));
        }
    };

    /**
     * Turns one band sleep record into a single SleepBean with begin and end times and a list of
     * segments, then uploads it. Records of type 1 set the start, type 5 sets the end, and types
     * 2, 3 and 4 each add a segment.
     */
    private void addSleepInfo(SleepInfo info) {
        SleepListBean sleepListBean = new SleepListBean();
        sleepListBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
        // Counts the type 3 segments; the type 2 segments are counted in qs_count below.
        int ds_count = 0;// 深睡片段
        int qs_count = 0;// 浅睡片段
        String begin_time = "";
        String end_time = "";
        // Stays empty until the first type 1 record is seen, so segments after 8 o'clock that come
        // before it get an empty date prefix.
        String sleepDate = "";// 入睡所在日期，由入睡记录确定
        List<SleepBean> sleepBeanList = new ArrayList<>();
        SleepBean sleepBean = new SleepBean();
        sleepBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
        sleepBean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getActivity()));
        // The deep and light times are multiplied by 60; for example, a deep time of 90 becomes
        // 5400.
        sleepBean.setDs_times(info.getSleepDeepTime() * 60);
        sleepBean.setQs_times(info.getSleepLightTime() * 60);

        List<SleepBean.MlistBean> mlistBeanList = new ArrayList<>();

        // Only the first type 1 record sets the start; later ones are ignored.
        boolean isStartSleep = false;// 一次睡眠开始标识
        if (info != null && info.getSleepData() != null && info.getSleepData().size() > 0) {
            for (int i = 0; i < info.getSleepData().size(); i++) {
                if (info.getSleepData().get(i).getSleep_type().equals("1")) {// 入睡类型1
                    if (!isStartSleep) {
                        int hour = Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(info.getSleepData().get(i).getStartTime())));
                        // A start hour of 8 or earlier belongs to the record's sleep date, and a
                        // later hour belongs to the day before. For example, 23:10 gives the day
                        // before the sleep date followed by " 23:10:00", while 02:30 keeps the
                        // sleep date.
                        if (hour <= 8) {// 真正开始时间不晚于8点
                            LogUtils.i("开始时间小于8");
                            sleepDate = info.getSleepDate();
                        } else {
                            LogUtils.i("开始时间大于8");
                            sleepDate = DatetimeUtils.getBeforeDay(info.getSleepDate());
                        }
                        LogUtils.i("开始时间：" + sleepDate);
                        begin_time = sleepDate + " " + info.getSleepData().get(i).getStartTime() + ":00";
                        LogUtils.i("开始时间：" + begin_time);
                        isStartSleep = true;
                    }
                } else if (info.getSleepData().get(i).getSleep_type().equals("5")) {// 入睡类型5
                    // The end always uses the record's own sleep date without the hour rule, and a
                    // later type 5 record overwrites an earlier one.
                    end_time = info.getSleepDate() + " " + info.getSleepData().get(i).getStartTime() + ":00";
                    LogUtils.i("结束时间：" + end_time);
                } else if (info.getSleepData().get(i).getSleep_type().equals("2")) {// 入睡类型2
                    // Type 2 is counted as a light-sleep segment and stored with sleepType 2.
                    qs_count++;

                    SleepBean.MlistBean mlistBean = new SleepBean.MlistBean();

                    String dateStart = "";
                    int hour = Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(info.getSleepData().get(i).getStartTime())));
                    // Segment starts use the same hour rule, but after 8 o'clock they take
                    // sleepDate from the type 1 record instead of working out the day before
                    // again.
                    if (hour <= 8) {// 真正开始时间不晚于8点
                        dateStart = info.getSleepDate() + " " + info.getSleepData().get(i).getStartTime() + ":00";
                    } else {
                        dateStart = sleepDate + " " + info.getSleepData().get(i).getStartTime() + ":00";
                    }
                    String dateEnd = "";
                    // A segment ends where the next record starts. For the last record there is no
                    // next one, and dateEnd stays empty.
                    if (i + 1 < info.getSleepData().size()) {
                        int hourEnd = Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(info.getSleepData().get(i + 1).getStartTime())));
                        if (hourEnd <= 8) {// 真正开始时间不晚于8点
                            dateEnd = info.getSleepDate() + " " + info.getSleepData().get(i + 1).getStartTime() + ":00";
                        } else {
                            dateEnd = sleepDate + " " + info.getSleepData().get(i + 1).getStartTime() + ":00";
                        }
                    }
                    // The length is the gap between the two stamps as given by dateSubtractSecond.
                    // For example, 23:40 on the day before to 00:25 on the sleep date is 45
                    // minutes, or 2700 seconds.
                    int qs_time = (int) DatetimeUtils.dateSubtractSecond(DatetimeUtils.strToDateLong(dateEnd), DatetimeUtils.strToDateLong(dateStart));
                    String stime = DatetimeUtils.dateToStamp(dateStart);
                    mlistBean.setSleepType(2);
                    mlistBean.setStime(stime);
                    mlistBean.setSleepLong(qs_time);
                    mlistBeanList.add(mlistBean);
                } else if (info.getSleepData().get(i).getSleep_type().equals("3")) {// 入睡类型3
                    // Type 3 is counted as a deep-sleep segment and stored with sleepType 1.
                    ds_count++;

                    SleepBean.MlistBean mlistBean = new SleepBean.MlistBean();

                    String dateStart = "";
                    int hour = Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(info.getSleepData().get(i).getStartTime())));
                    if (hour <= 8) {// 真正开始时间不晚于8点
                        dateStart = info.getSleepDate() + " " + info.getSleepData().get(i).getStartTime() + ":00";
                    } else {
                        dateStart = sleepDate + " " + info.getSleepData().get(i).getStartTime() + ":00";
                    }
                    String dateEnd = "";
                    if (i + 1 < info.getSleepData().size()) {
                        int hourEnd = Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(info.getSleepData().get(i + 1).getStartTime())));
                        if (hourEnd <= 8) {// 真正开始时间不晚于8点
                            dateEnd = info.getSleepDate() + " " + info.getSleepData().get(i + 1).getStartTime() + ":00";
                        } else {
                            dateEnd = sleepDate + " " + info.getSleepData().get(i + 1).getStartTime() + ":00";
                        }
                    }
                    int ds_time = (int) DatetimeUtils.dateSubtractSecond(DatetimeUtils.strToDateLong(dateEnd), DatetimeUtils.strToDateLong(dateStart));
                    mlistBean.setSleepType(1);
                    mlistBean.setStime(DatetimeUtils.dateToStamp(dateStart));
                    mlistBean.setSleepLong(ds_time);
                    mlistBeanList.add(mlistBean);
                } else if (info.getSleepData().get(i).getSleep_type().equals("4")) {// 入睡类型4
                    SleepBean.MlistBean mlistBean = new SleepBean.MlistBean();

                    String dateStart = "";
                    int hour = Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(info.getSleepData().get(i).getStartTime())));
                    if (hour <= 8) {// 真正开始时间不晚于8点
                        dateStart = info.getSleepDate() + " " + info.getSleepData().get(i).getStartTime() + ":00";
                    } else {
                        dateStart = sleepDate + " " + info.getSleepData().get(i).getStartTime() + ":00";
                    }
                    String dateEnd = "";
                    if (i + 1 < info.getSleepData().size()) {
                        int hourEnd = Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(info.getSleepData().get(i + 1).getStartTime())));
                        if (hourEnd <= 8) {// 真正开始时间不晚于8点
                            dateEnd = info.getSleepDate() + " " + info.getSleepData().get(i + 1).getStartTime() + ":00";
                        } else {
                            dateEnd = sleepDate + " " + info.getSleepData().get(i + 1).getStartTime() + ":00";
                        }
                    }
                    int sleepLong = (int) DatetimeUtils.dateSubtractSecond(DatetimeUtils.strToDateLong(dateEnd), DatetimeUtils.strToDateLong(dateStart));
                    mlistBean.setSleepType(0);
                    mlistBean.setStime(DatetimeUtils.dateToStamp(dateStart));
                    mlistBean.setSleepLong(sleepLong);
                    mlistBeanList.add(mlistBean);
                }
            }
        }

        sleepBean.setDs_count(ds_count);
        sleepBean.setQs_count(qs_count);
        sleepBean.setBegin_time(begin_time);
        sleepBean.setEnd_time(end_time);
        sleepBean.setMlist(mlistBeanList);
        // Each upload holds exactly one SleepBean, built from this one band record.
        sleepBeanList.add(sleepBean);
        sleepListBean.setSleepBeanList(sleepBeanList);
        // Success only logs, so sleep data never triggers a screen refresh.
        mPresenter.uploadZhbraceletSleep(sleepListBean);
    }

    @Override
    public void getUserStepNumInfoSuccess(StepNumDataBean stepNumDataBean) {
        // Every fetch result ends both loading indicators, even when the bean is null.
        hideWaitDialog();
        if (smartRefreshLayoutData != null) {
            smartRefreshLayoutData.finishRefresh();
        }
        if (stepNumDataBean != null) {
            stepNumData.setVisibility(View.VISIBLE);
            // A sport detail with a non-empty user id counts as a last record. Without one, the
            // card is hidden and the last-result text is shown instead; tapping either opens the
            // list screen.
            if (stepNumDataBean.getSport_detail() != null && !TextUtils.isEmpty(stepNumDataBean.getSport_detail().getUser_id())) {
                stepNumDataPubItem.setVisibility(View.VISIBLE);
                stepNumDataLastResult.setVisibility(View.GONE);

                stepNumDataTime.setText(DatetimeUtils.DateToStrShort(DatetimeUtils.strToDateShort(stepNumDataBean.getSport_detail().getUse_time())));
                stepNumDataStemNumNow.setText(stepNumDataBean.getSport_detail().getStep() + ResourcesUtils.getString(R.string.steps));
                stepNumDataStemNumTarget.setText(SharPreferenceUtils.getLoginStepNum(getActivity()) + ResourcesUtils.getString(R.string.steps));
                // The target is read from preferences, and reaching it exactly counts as achieved.
                // For example, 8000 steps against a target of 8000 shows the achieved text.
                if (stepNumDataBean.getSport_detail().getStep() >= SharPreferenceUtils.getLoginStepNum(getActivity())) {
                    stepNumDataResult.setText(ResourcesUtils.getString(R.string.alredy_standard));
                } else {
                    stepNumDataResult.setText(ResourcesUtils.getString(R.string.alredy_standard_no));
                }
            } else {
                stepNumDataPubItem.setVisibility(View.GONE);
                stepNumDataLastResult.setVisibility(View.VISIBLE);
            }
            // The chart is rebuilt only when the list has entries; an empty list leaves whatever
            // the chart showed before.
            if (stepNumDataBean.getList() != null && stepNumDataBean.getList().size() > 0) {
                initBarCharsData();
                setBarChartData(stepNumDataBean.getList());
            }
        }
    }

    //初始化柱状图
    private void initBarCharsData() {
        barChatStepNum.setBackgroundColor(Color.WHITE);// 设置背景色
        barChatStepNum.setDrawGridBackground(false);// 是否显示网格背景
        barChatStepNum.setDrawBarShadow(false);// 阴影
        barChatStepNum.setHighlightFullBarEnabled(false);
        barChatStepNum.setDrawBorders(false);// 是否显示边界
        //设置动画效果：y轴和x轴
        barChatStepNum.animateY(2500);
        barChatStepNum.animateX(2500);

        //拿到x轴
        XAxis xAxis = barChatStepNum.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置横坐标到底部
        //给x轴设置数据
        lastTime = DatetimeUtils.getIntervalsTime(DatetimeUtils.getNowDatetime(), 7);
        List<String> stringArrayList = new ArrayList<>(lastTime.size());// 创建集合接收数据
        for (int i = 0; i < lastTime.size(); i++) {
            stringArrayList.add(lastTime.get(i));
        }
        // Both lists end up reversed: lastTime here, and the labels through the back-to-front copy
        // into strings. So x index i has both the label and the date of the same day.
        Collections.reverse(lastTime);// 反转数据集合顺序
        for (int i = 0; i < stringArrayList.size(); i++) {
            String timeShow = DatetimeUtils.DateToStrMonthDay(DatetimeUtils.strToDateLong(stringArrayList.get(i)));
            stringArrayList.set(i, timeShow);
        }
        String[] strings = new String[stringArrayList.size()];
        for (int i = 0; i < stringArrayList.size(); i++) {
            // Filling from the end of the formatted list reverses its order to match lastTime.
            strings[i] = stringArrayList.get(stringArrayList.size() - i - 1);// 数据集合反转
        }

        MyXFormatter xValues = new MyXFormatter(strings);
        xAxis.setValueFormatter(xValues);
        xAxis.setTextSize(12f);//设置x轴上的字体大小
        xAxis.setTextColor(ResourcesUtils.getColor(R.color.color_717171));//设置x轴上的字体颜色
        xAxis.setDrawGridLines(false);//设置x轴上的网格
        // A negative offset pulls the labels up toward the bars.
        xAxis.setYOffset(-10f);//设置x轴上数值偏移量
        //拿到左边的y轴
        YAxis leftAxis = barChatStepNum.getAxisLeft();
        //拿到右边的y轴
        YAxis rightAxis = barChatStepNum.getAxisRight();
        //设置y轴的最小数值
        leftAxis.setAxisMinimum(0f);
        Legend legend = barChatStepNum.getLegend();//获取柱状图的图例
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);// 垂直对齐
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);// 水平对齐
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);// 图例排列方式
        // The legend is turned off, so the legend settings around it have no visible effect.
        legend.setEnabled(false);// 图例是否显示
        legend.setForm(Legend.LegendForm.SQUARE);// 图标形状
        legend.setFormSize(1f);// 图标大小
        legend.setTextSize(12f);// 图标上的显示字体大小
        barChatStepNum.setExtraBottomOffset(0f);// 底部额外偏移量
        barChatStepNum.setDrawBorders(false);// 是否显示图表的边框
        // 描述
        Description description = new Description();
        description.setEnabled(false);
        barChatStepNum.setDescription(description);
        xAxis.setDrawAxisLine(false);//是否绘制坐标轴的线，即含有坐标的那条线
        leftAxis.setDrawAxisLine(false);//是否绘制坐标轴的线，即含有坐标的那条线
        rightAxis.setDrawAxisLine(false);//是否绘制坐标轴的线，即含有坐标的那条线
        leftAxis.setEnabled(false);// 不显示左y轴
        rightAxis.setEnabled(false);// 不显示右y轴
        barChatStepNum.setScaleYEnabled(false);//取消缩放事件
        barChatStepNum.setScaleXEnabled(false);
        // 点击柱子跳转到当日步数详情
        barChatStepNum.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // A detail screen opens only for a bar with a height above zero and a non-empty
                // date at that x index. The x value is used directly as an index into lastTime.
                if (e.getY() > 0 && lastTime != null && lastTime.size() > 0 && lastTime.get((int) e.getX()) != null && lastTime.get((int) e.getX()).length() > 0) {
                    Bundle bundle = new Bundle();
                    // The full date string is shortened to a date-only string and passed as
                    // "show_time".
                    bundle.putString("show_time", DatetimeUtils.DateToStrShort(DatetimeUtils.strToDateLong(lastTime.get((int) e.getX()))));
                    startNewActivity(StepNumDetailActivity.class, bundle);
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    //给柱状图设置数据
    private void setBarChartData(List<StepNumDataBean.ListBean> list) {
        //所有柱子数据集合
        List<ArrayList<BarEntry>> entries = new ArrayList<>();
        //目标柱与实际柱的数据
        ArrayList<BarEntry> entries1 = new ArrayList<>();
        ArrayList<BarEntry> entries2 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // The target is read again on each loop pass; every target bar gets the same height.
            int loginTarget = SharPreferenceUtils.getLoginStepNum(getActivity());// 目标
            // The list is read from the end, so the last element goes to x = 0.
            int sumStep = list.get(list.size() - 1 - i).getSum_step();// 实际步数
            BarEntry barEntry1 = new BarEntry(i, loginTarget);
            BarEntry barEntry2;
            // The actual bar never goes above the target bar. For example, with a target of 8000,
            // 9500 steps is drawn as 8000 and 5000 steps as 5000.
            if (sumStep >= loginTarget) {// 大于目标
                barEntry2 = new BarEntry(i, loginTarget);
            } else {
                barEntry2 = new BarEntry(i, sumStep);
            }
            entries1.add(barEntry1);
            entries2.add(barEntry2);
        }
        // The first color goes to the target dataset and the second to the actual dataset, in the
        // order the datasets are added below.
        List<Integer> colourList = Arrays.asList(ResourcesUtils.getColor(R.color.color_C9F2E1), ResourcesUtils.getColor(R.color.color_7DE7BA));// 目标柱和实际柱的颜色
        entries.add(entries1);
        entries.add(entries2);
        showBarDataSet(entries, colourList);
    }

    // 将每组柱子数据生成数据集并按顺序设置颜色
    private void showBarDataSet(List<ArrayList<BarEntry>> entries, List<Integer> colourLists) {
        int colourI = 0;
        ArrayList<IBarDataSet> iBarDataSets = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            BarDataSet barDataSet = new BarDataSet(entries.get(i), "");//设置绑定数据集合
            initBarDataSet(barDataSet, colourLists.get(colourI));//设置柱子样式
            colourI++;
            iBarDataSets.add(barDataSet);
        }
        BarData lineData = new BarData(iBarDataSets);
        // Bars take half of each x step, and the overlapping datasets share that width.
        lineData.setBarWidth(0.5f);
        MyValueFormatter myValueFormatter = new MyValueFormatter();
        lineData.setValueFormatter(myValueFormatter);
        // Setting the data replaces any earlier chart, so a refresh does not stack datasets.
        barChatStepNum.setData(lineData);//设置数据
        //刷新数据
        barChatStepNum.invalidate();
    }

    /**
     * Applies one color and a shared style to a dataset, with value labels turned off and no
     * highlight tint.
     */
    private void initBarDataSet(BarDataSet barDataSet, int colour) {
        //设置柱子颜色
        barDataSet.setColor(colour);
        //图例线宽
        barDataSet.setFormLineWidth(1f);
        //图例形状大小
        barDataSet.setFormSize(12f);
        //柱子上是否显示数值
        barDataSet.setDrawValues(false);
        // These text settings take effect only if drawing values is turned on.
        barDataSet.setValueTextSize(12f);
        barDataSet.setValueTextColor(ResourcesUtils.getColor(R.color.color_717171));
        barDataSet.setHighLightAlpha(0);//点击后不显示高亮
    }

    @Override
    public void uploadStepNumSuccess() {
        if (YCBTClient.connectState() == 10) {// 判断APP与设备是否连接正常
            YCBTClient.deleteHealthHistoryData(1344, new BleDataResponse() {
                @Override
                public void onDataResponse(int i, float v, HashMap hashMap) {
                    // The callback is dropped if the fragment has been detached, and then no fetch
                    // is made.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.getUserStepNumInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
                        }
                    });
                }
            });
        } else {
            mPresenter.getUserStepNumInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
        }
    }

    @Override
    public void uploadZhbraceletSleepSuccess() {
        LogUtils.i("-------------睡眠上传成功");
    }

    @Override
    public void uploadZhbraceletStepNumSuccess() {
        LogUtils.i("-------------步数同步成功");
        mPresenter.getUserStepNumInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
        LogUtils.i("获取步数成功");
    }

    @Override
    public void uploadZhbraceletHeartSuccess() {
        LogUtils.i("-------------心率上传成功");
    }

    @Override
    public void showNetworkError(String error) {
        hideWaitDialog();
        if (smartRefreshLayoutData != null) {
            smartRefreshLayoutData.finishRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The views must be bound here, before initUI uses smartRefreshLayoutData.
        fragmentUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields point at released views, and delayed callbacks reach
        // them only through their own null checks.
        fragmentUnbinder.unbind();
    }

    @OnClick({R.id.step_num_data_last_result, R.id.step_num_data_pub_item})
    public void onViewClicked(View view) {
        // Both the last-record card and the last-result text open the same list screen.
        switch (view.getId()) {
            case R.id.step_num_data_last_result:
            case R.id.step_num_data_pub_item:
                startNewActivity(StepNumListActivity.class);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_step_num_data;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Re-runs the full device sync and fetch without the isLoadData guard or the wait dialog;
        // the result callbacks finish the refresh.
        showData();
    }
}
