/*
 * Shows a heart rate report: a card with the latest reading and a bar chart of average heart rate
 * per day, both filled from the server through the presenter. Before each server query, showData
 * checks the device choice stored in preferences and, if that device is connected, first pulls its
 * readings and uploads them. The presenter's upload-success callbacks then trigger the query that
 * fills the view. For one device type, a listener on the shared bracelet service also receives
 * step, sleep, heart and offline ECG data and sends them on for upload or to a file. initUI runs
 * the first load once, pull-to-refresh repeats it, and the success and network-error callbacks
 * close the wait dialog and the refresh spinner.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.lordenix.zhihuikangyuancommunity.bean.HeartBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartListZhbraceleBean;
import com.lordenix.zhihuikangyuancommunity.bean.HeartRateDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumberZhBraceletBean;
import com.lordenix.zhihuikangyuancommunity.report.contract.HeartRateContract;
import com.lordenix.zhihuikangyuancommunity.report.presenter.HeartRatePresenter;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.HeartRateDataDetailActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.HeartRateListActivity;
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
import com.zjw.zhbraceletsdk.bean.SleepData;
import com.zjw.zhbraceletsdk.bean.SleepInfo;
import com.zjw.zhbraceletsdk.linstener.SimplePerformerListener;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the presenter's view, through the HeartRateContract callbacks, and as the listener for
 * pull-to-refresh. The presenter is created in initPresenter and used as mPresenter.
 */
public class HeartRateDataFragment extends BaseMVPCompatFragment<HeartRateContract.HeartRatePresenter> implements HeartRateContract.IHeartRateView, OnRefreshListener {


    @BindView(R.id.bar_chat_trend)
    BarChart barChatTrend;
    @BindView(R.id.smart_refresh_layout_heart_rate_data)
    SmartRefreshLayout smartRefreshLayoutData;
    @BindView(R.id.heart_rate_data)
    LinearLayout heartRateData;
    @BindView(R.id.record_data_result)
    TextView recordDataResult;
    @BindView(R.id.record_data_hr)
    TextView recordDataHr;
    @BindView(R.id.record_data_img)
    ImageView recordDataImg;
    @BindView(R.id.record_data_time)
    TextView recordDataTime;
    @BindView(R.id.heart_rate_data_last_result)
    TextView heartRateDataLastResult;
    @BindView(R.id.heart_rate_data_pub_item)
    RelativeLayout heartRateDataPubItem;

    /**
     * Guards initShowData so that the wait dialog and the first load happen once per fragment
     * instance. Later loads come only from onRefresh, which bypasses this flag.
     */
    private boolean isLoadData = false;
    /**
     * Holds the dates of the chart's days, reversed so that index i is the date of the bar at x =
     * i. The chart's click listener reads it to pick the date for the detail screen.
     */
    private List<String> lastTime;
    /**
     * The heart data callback sets this flag. The 3 s timer in showData reads it to decide whether
     * to query the server itself or leave the reload to an upload-success callback. The timer then
     * clears it so the next refresh starts false.
     */
    private boolean isSyncTime = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_heart_rate_data;
    }

    /**
     * Removes the listener from the bracelet service and drops the reference. Without the removal,
     * the shared service would keep calling into this fragment. Because the reference is null, the
     * next device-3 load in showData fetches the service again and registers the listener afresh.
     */
    @Override
    protected void initHidData() {
        if (zhBraceletService != null) {
            zhBraceletService.removeSimplePerformerListenerLis(mPerformerListener);
            zhBraceletService = null;
        }

    }

    @Override
    public void initUI() {

        // Only refresh is handled here, since onRefresh is the sole entry point that repeats the
        // load.
        smartRefreshLayoutData.setEnableLoadMore(false);
        smartRefreshLayoutData.setOnRefreshListener(this);
        initShowData();


    }

    @Override
    public void initShowData() {
        // The dialog is opened only here. The callbacks that close it are reached through
        // showData, so the first load always has a dialog to hide.
        if (!isLoadData) {
            showWaitDialog("");
            showData();
            isLoadData = true;
        }
    }


    /**
     * Device choice 2 reads history through YCBTClient and choice 3 through the bracelet service.
     * Any other choice makes no request and only ends the waiting.
     */
    private void showData() {
        if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 2) {
            // 10: device connected and ready for read/write
            if (YCBTClient.connectState() == 10) {
                // The answer is posted to the UI thread with runOnUiThread before the presenter or
                // the views are touched. The getActivity() check drops the answer if the fragment
                // has been detached in the meantime.
                YCBTClient.healthHistoryData(1286, new BleDataResponse() {
                    @Override
                    public void onDataResponse(int i, float v, HashMap hashMap) {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // With device data, every map in "data" becomes one HeartBean and
                                // the whole list is uploaded. The server query then follows from
                                // uploadHearttSuccess. Without data, the server is queried at
                                // once.
                                if (hashMap != null && hashMap.get("data") != null) {
                                    ArrayList<HashMap> listDataMap = (ArrayList<HashMap>) hashMap.get("data");


                                    HeartListBean heartListBean = new HeartListBean();

                                    heartListBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
                                    List<HeartBean> list = new ArrayList<>();
                                    for (HashMap hashMapItem : listDataMap) {
                                        LogUtils.i("hashMapItem" + hashMapItem.toString());
                                        HeartBean heartBean = new HeartBean();

                                        heartBean.setHeart_times((Integer) hashMapItem.get("heartValue"));
                                        // The device gives heartStartTime as a timestamp. It is
                                        // turned into "yyyy-MM-dd HH:mm:ss" text before upload.
                                        heartBean.setRtime(DatetimeUtils.timeStamp2Date(hashMapItem.get("heartStartTime").toString(), "yyyy-MM-dd HH:mm:ss"));
                                        heartBean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getActivity()));
                                        heartBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
                                        list.add(heartBean);


                                    }
                                    heartListBean.setHeartBeanList(list);
                                    mPresenter.uploadHeart(heartListBean);

                                } else {
                                    mPresenter.getUserHeartRateInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
                                }


                            }
                        });
                    }
                });
            } else {
                // The device is not connected, so only the server copy is loaded and nothing is
                // uploaded first.
                mPresenter.getUserHeartRateInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
            }
        } else if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 3) {
            // The service is fetched lazily. Removing the listener before adding it keeps the same
            // listener from being registered twice on the shared service.
            if (zhBraceletService == null) {
                zhBraceletService = ZhbraceletApplication.getZhBraceletService();
                if (mPerformerListener != null) {
                    zhBraceletService.removeSimplePerformerListenerLis(mPerformerListener);
                }
                zhBraceletService.addSimplePerformerListenerLis(mPerformerListener);

            }
            if (zhBraceletService.getBleConnectState()) {
                // After syncTime the bracelet answers through mPerformerListener. If no heart data
                // arrives within 3000 ms, the server is queried directly. Otherwise the reload
                // depends on the upload callbacks, and of those only uploadZhbraceletHeartSuccess
                // queries the server.
                isSyncTime = false;
                zhBraceletService.syncTime();
                // The no-argument Handler posts to the looper of the calling thread, which is the
                // UI thread for initUI and onRefresh. The getActivity() check drops the timer if
                // the fragment was detached during the wait.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        if (!isSyncTime) {
                            mPresenter.getUserHeartRateInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
                        } else {
                            isSyncTime = false;
                        }

                    }
                }, 3000);


            } else {
                mPresenter.getUserHeartRateInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
            }

        } else {
            // No supported device is chosen, so nothing is loaded. Only the dialog and the spinner
            // are closed, and any chart already drawn stays as it was.
            hideWaitDialog();
            if (smartRefreshLayoutData != null) {
                smartRefreshLayoutData.finishRefresh();
            }
        }
    }

    private ZhBraceletService zhBraceletService;
    /**
     * Receives the bracelet's replies after syncTime in showData. Each kind of data is converted
     * and handed on as soon as it arrives. Only heart data changes the flow of the screen, through
     * isSyncTime.
     */
    private SimplePerformerListener mPerformerListener = new SimplePerformerListener() {
        @Override
        public void onResponseMotionInfo(MotionInfo data) {

            LogUtils.i("运动信息步数界面");
            StepNumberZhBraceletBean stepNumberZhBraceletBean = new StepNumberZhBraceletBean();
            stepNumberZhBraceletBean.setCakl(data.getMotionCalorie());
            stepNumberZhBraceletBean.setDate(data.getMotionDate());
            // The bracelet's motion distance is multiplied by 1000 before upload. Calorie, step
            // count and raw motion data are passed through unchanged.
            stepNumberZhBraceletBean.setDes(data.getMotionDistance() * 1000);
            stepNumberZhBraceletBean.setStep(data.getMotionStep());
            stepNumberZhBraceletBean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getActivity()));
            stepNumberZhBraceletBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
            stepNumberZhBraceletBean.setStep_data(data.getMotionData());
            stepNumberZhBraceletBean.setCount_type(1);
            // A successful step upload arrives in uploadZhbraceletStepNumSuccess, which does
            // nothing, so the screen is not reloaded for steps.
            mPresenter.uploadZhbraceletStepNum(stepNumberZhBraceletBean);
        }

        @Override
        public void onResponseSleepInfo(SleepInfo data) {
            addSleepInfo(data);
        }

        @Override
        public void onResponsePoHeartInfo(PoHeartInfo data) {
            super.onResponsePoHeartInfo(data);
            // The flag is set before the upload so that the 3000 ms timer in showData skips its
            // own query. If this reply arrives after the timer has already fired, the server is
            // queried twice: once by the timer and once by uploadZhbraceletHeartSuccess.
            isSyncTime = true;
            HeartListZhbraceleBean heartListZhbraceleBean = new HeartListZhbraceleBean();
            heartListZhbraceleBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
            heartListZhbraceleBean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getActivity()));
            heartListZhbraceleBean.setDate(data.getPoHeartDate());
            heartListZhbraceleBean.setPo_heart_data(data.getPoHeartData());

            mPresenter.uploadZhbraceletHeart(heartListZhbraceleBean);

        }

        @Override
        public void onResponseOffLineInfo(OffLineEcgInfo data) {
            super.onResponseOffLineInfo(data);
            LogUtils.i("离线心电数据存入手机sdk卡为txt");
            // Each offline ECG record is serialised to JSON with Gson and written by FilesUtil
            // under its ECG date. It is not uploaded.
            FilesUtil.writeTxt(data.getOffLineEcgDate(), new Gson().toJson(data));
        }
    };


    @Override
    public BasePresenter initPresenter() {
        return HeartRatePresenter.newInstance();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getUserHeartRateInfoSuccess(HeartRateDataBean bean) {
        hideWaitDialog();
        if (smartRefreshLayoutData != null) {
            smartRefreshLayoutData.finishRefresh();
        }
        if (bean != null) {
            heartRateData.setVisibility(View.VISIBLE);
            // The detail card appears only when heart_detail has a non-empty user id. Otherwise
            // the "last result" view takes its place. Both views open the list screen in
            // onViewClicked.
            if (bean.getHeart_detail() != null && !TextUtils.isEmpty(bean.getHeart_detail().getUser_id())) {
                heartRateDataPubItem.setVisibility(View.VISIBLE);
                heartRateDataLastResult.setVisibility(View.GONE);

                // rtime is parsed twice: as a short date for the result field and as a full
                // date-time for the time field.
                recordDataResult.setText(DatetimeUtils.DateToStrShort(DatetimeUtils.strToDateShort(bean.getHeart_detail().getRtime())));
                recordDataTime.setText(DatetimeUtils.DateTimeToStrShort(DatetimeUtils.strToDateLong(bean.getHeart_detail().getRtime())));
                recordDataHr.setText("" + bean.getHeart_detail().getHeart_times());
                // A reading from 60 to 100, both included, shows one drawable; anything outside
                // shows the other. For example, 59 or 101 gets the other image and 60 or 100 gets
                // the smiling one.
                if (bean.getHeart_detail().getHeart_times() < 60 || bean.getHeart_detail().getHeart_times() > 100) {
                    recordDataImg.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.heart_rate_snivel));
                } else {
                    recordDataImg.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.heart_rate_smail));
                }
            } else {
                heartRateDataPubItem.setVisibility(View.GONE);
                heartRateDataLastResult.setVisibility(View.VISIBLE);
            }
            // The chart is rebuilt only for a non-empty list. An empty or null list leaves the
            // bars from an earlier load on screen.
            if (bean.getList() != null && bean.getList().size() > 0) {
                initBarCharsData();

                setBarChartData(bean.getList());
            }
        }
    }

    @Override
    public void uploadHearttSuccess() {
        if (YCBTClient.connectState() == 10) {
            YCBTClient.deleteHealthHistoryData(1346,new BleDataResponse(){

                @Override
                public void onDataResponse(int i, float v, HashMap hashMap) {
                    if (getActivity() == null) {
                        return;
                    }
                    // The reload is posted to the UI thread. It is skipped if the fragment has
                    // detached before the device answers.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.getUserHeartRateInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");

                        }
                    });
                }
            });
        } else {
            mPresenter.getUserHeartRateInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");

        }

    }
    /**
     * Step and sleep uploads need no follow-up here, so this callback and the next leave the view
     * as it is.
     */
    @Override
    public void uploadZhbraceletStepNumSuccess() {

    }
    @Override
    public void uploadZhbraceletSleepSuccess() {

    }
    @Override
    public void uploadZhbraceletHeartSuccess() {
        // Reloads without checking isSyncTime, so each heart upload from the bracelet leads to one
        // server query.
        mPresenter.getUserHeartRateInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
    }
    /**
     * Styles the chart and builds its x labels and its click handling. The presenter success
     * callback calls it before every setBarChartData, so the labels and lastTime are rebuilt for
     * the current day on each load.
     */
    private void initBarCharsData() {
        barChatTrend.setBackgroundColor(Color.WHITE);
        // 是否显示表格颜色（背景）
        barChatTrend.setDrawGridBackground(false);
        // 是否有阴影效果
        barChatTrend.setDrawBarShadow(false);
        barChatTrend.setHighlightFullBarEnabled(false);
        barChatTrend.setDrawBorders(false);
        barChatTrend.animateY(2500);
        barChatTrend.animateX(2500);
        XAxis xAxis = barChatTrend.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Asks DatetimeUtils for the dates at intervals of 7 from now. The copy below keeps the
        // original order for the labels, while lastTime itself is then reversed.
        lastTime = DatetimeUtils.getIntervalsTime(DatetimeUtils.getNowDatetime(), 7);
        List<String> xValueList = new ArrayList<>(lastTime.size());
        for (int i = 0; i < lastTime.size(); i++) {
            xValueList.add(lastTime.get(i));
        }
        // After the reverse, lastTime[i] is the date whose label is xValue[i]. For seven dates d0
        // to d6, lastTime becomes d6 to d0 and xValue[0] is the month-day label of d6.
        Collections.reverse(lastTime);
        //X轴标注
        for (int i = 0; i < xValueList.size(); i++) {
            xValueList.set(i, DatetimeUtils.DateToStrMonthDay(DatetimeUtils.strToDateLong(xValueList.get(i))));

        }
        String xValue[] = new String[xValueList.size()];
        for (int i = 0; i < xValueList.size(); i++) {
            // Fills the labels back to front, which gives the same order as the reversed lastTime.
            // With 7 labels, xValue[0] takes xValueList[6] and xValue[6] takes xValueList[0].
            xValue[i] = xValueList.get(xValueList.size() - i - 1);

        }
        xAxis.setValueFormatter(new MyXFormatter(xValue));
        //文字大小
        xAxis.setTextSize(12);
        //文字颜色
        xAxis.setTextColor(ResourcesUtils.getColor(R.color.color_717171));
        //是否显示网格线
        xAxis.setDrawGridLines(false);
        // The negative offsets pull the x labels and the legend area closer to the bars. Both axes
        // are drawn without axis lines and the y axes are hidden.
        xAxis.setYOffset(-10f);
        //左边轴
        YAxis leftAxis = barChatTrend.getAxisLeft();
        //右边轴
        YAxis rightAxis = barChatTrend.getAxisRight();
        Legend mLegend = barChatTrend.getLegend();
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setDrawInside(false);
        mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        //图例样式
        mLegend.setForm(Legend.LegendForm.SQUARE);
        //图例大小
        mLegend.setFormSize(0f);
        //图例字体大小
        mLegend.setTextSize(16f);
        barChatTrend.setExtraBottomOffset(-1f);
        barChatTrend.setDrawBorders(false);
        //背景描述信息
        Description description = new Description();
        description.setEnabled(false);
        barChatTrend.setDescription(description);
        //左右轴线
        xAxis.setDrawAxisLine(false);
        leftAxis.setDrawAxisLine(false);
        rightAxis.setDrawAxisLine(false);
        leftAxis.setEnabled(false);
        rightAxis.setEnabled(false);
        //是否可以使用相关功能
        barChatTrend.setScaleYEnabled(false);
        barChatTrend.setScaleXEnabled(false);

        barChatTrend.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Only bars with a positive height open the detail screen. The entry's x value is
                // used as an index into lastTime, so bar x = 2 opens the date at lastTime[2],
                // which matches its label.
                if (e.getY() > 0) {
                    if (lastTime != null && lastTime.size() > 0 && lastTime.get((int) e.getX()) != null && lastTime.get((int) e.getX()).length() > 0) {
                        Bundle bundle = new Bundle();
                        // The detail screen gets the selected date, in short form, under the
                        // "show_time" key.
                        bundle.putString("show_time", DatetimeUtils.DateToStrShort(DatetimeUtils.strToDateLong(lastTime.get((int) e.getX()))));
                        startNewActivity(HeartRateDataDetailActivity.class, bundle);


                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }


    //设置 并显示数据
    private void setBarChartData(List<HeartRateDataBean.ListBean> list) {

        ArrayList<BarEntry> yValues = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Reverses the server list: with three items, x = 0 gets list[2] and x = 2 gets
            // list[0]. Averages are cut to int, so 72.8 is drawn as 72.
            BarEntry barEntry = new BarEntry(i, (int) (list.get(list.size() - i - 1).getAvg_times()));
            yValues.add(barEntry);
        }


        initBarDataSet(yValues, ResourcesUtils.getColor(R.color.color_F5CBDD));
    }

    //柱状图设置
    private void initBarDataSet(ArrayList<BarEntry> yValues, int color) {
        BarDataSet barDataSet;
        // If the chart already holds data, the first data set is reused and its values are
        // replaced, so the colour given at creation stays. Both notify calls are needed for the
        // chart to recompute its bounds with the new values.
        if (barChatTrend.getData() != null && barChatTrend.getData().getDataSetCount() > 0) {
            barDataSet = (BarDataSet) barChatTrend.getData().getDataSetByIndex(0);
            barDataSet.setValues(yValues);
            //这里还可以调整字体颜色等等。。。
            barDataSet.setDrawValues(true);
            barDataSet.setValueTextColor(ResourcesUtils.getColor(R.color.color_737790));
            barDataSet.setValueTextSize(12);

            barChatTrend.getData().notifyDataChanged();
            barChatTrend.notifyDataSetChanged();
        } else {
            barDataSet = new BarDataSet(yValues, "");
            barDataSet.setColor(color); //直接设置颜色
            //这里还可以调整字体颜色等等。。。
            barDataSet.setDrawValues(true);
            barDataSet.setValueTextColor(ResourcesUtils.getColor(R.color.color_737790));
            barDataSet.setValueTextSize(12);
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(barDataSet);
            BarData data = new BarData(dataSets);
            // A highlight alpha of zero hides the selection overlay, so a tap only navigates.
            barDataSet.setHighLightAlpha(0);
            // Each bar takes half the spacing between x positions.
            data.setBarWidth(0.5f);
            data.setValueFormatter(new MyValueFormatter());
            barChatTrend.setData(data);
        }
        barChatTrend.invalidate();
    }

    @Override
    public void showNetworkError(String msg) {
        hideWaitDialog();
        if (smartRefreshLayoutData != null) {
            smartRefreshLayoutData.finishRefresh();
        }
    }


    /**
     * Both the detail card and the "last result" view lead to the same list screen.
     */
    @OnClick({R.id.heart_rate_data_last_result, R.id.heart_rate_data_pub_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heart_rate_data_last_result:
            case R.id.heart_rate_data_pub_item:
                startNewActivity(HeartRateListActivity.class);
                break;
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Repeats the load without touching isLoadData or the wait dialog. The spinner stays until
        // a callback or the no-device branch finishes it.
        showData();
    }

    /**
     * Builds a single SleepBean from one SleepInfo and uploads it. Each segment of type "2", "3"
     * or "4" lasts from its own start to the next entry's start; a segment with no following entry
     * is given zero length.
     */
    private void addSleepInfo(SleepInfo sleepInfo) {
        // The whole SleepInfo is sent as one SleepListBean holding one SleepBean, together with
        // its per-segment list.
        SleepListBean sleepListBean = new SleepListBean();
        sleepListBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
        List<SleepBean> sleepBeanList = new ArrayList<>();
        SleepBean sleepBean = new SleepBean();
        sleepBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
        sleepBean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getActivity()));
        // The bracelet's deep and light sleep totals are multiplied by 60 before upload.
        sleepBean.setDs_times(sleepInfo.getSleepDeepTime() * 60);
        sleepBean.setQs_times(sleepInfo.getSleepLightTime() * 60);
        String startTime = "";
        String endTime = "";
        int deepSleepCount = 0;
        int lightSleepCount = 0;
        List<SleepBean.MlistBean> mlistBeans = new ArrayList<>();

        if (sleepInfo!=null&&sleepInfo.getSleepData() != null && sleepInfo.getSleepData().size() > 0) {
            String firstDateTime = sleepInfo.getSleepDate();
            String lastDateTime = "";
            boolean isLast = false;
            for (int i = 0; i < sleepInfo.getSleepData().size(); i++) {
                // Only the first type "1" entry sets the start time and the date used for evening
                // entries. Later type "1" entries are ignored because isLast is then true.
                if (sleepInfo.getSleepData().get(i).getSleep_type().equals("1")) {
                    if (!isLast) {
                        int hour = Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(i).getStartTime())));

                        // An hour of 8 or less counts as the morning of the sleep date; a later
                        // hour counts as the evening before. For example, a start of "23:10" gives
                        // the day before plus " 23:10:00", while "06:40" stays on the sleep date.
                        // 8:59 still has hour 8 and so counts as morning.
                        if (hour <= 8) {
                            LogUtils.i("开始时间小于8");
                            lastDateTime = sleepInfo.getSleepDate();
                        } else {
                            LogUtils.i("开始时间大于8");
                            lastDateTime = DatetimeUtils.getBeforeDay(sleepInfo.getSleepDate());

                        }
                        LogUtils.i("开始时间：" + lastDateTime);
                        startTime = lastDateTime + " " + sleepInfo.getSleepData().get(i).getStartTime() + ":00";
                        LogUtils.i("开始时间：" + startTime);
                        isLast = true;
                    }

                } else if (sleepInfo.getSleepData().get(i).getSleep_type().equals("5")) {
                    // The end time is always placed on the sleep date, whatever its hour. If
                    // several type "5" entries appear, the last one wins.
                    endTime = firstDateTime + " " + sleepInfo.getSleepData().get(i).getStartTime() + ":00";
                    LogUtils.i("结束时间：" + endTime);
                } else if (sleepInfo.getSleepData().get(i).getSleep_type().equals("2")) {
                    lightSleepCount++;
                    SleepBean.MlistBean mlistBean = new SleepBean.MlistBean();
                    int hour = Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(i).getStartTime())));
                    String  minTimeStr = "";
                    // A segment's start date follows the same hour rule: morning hours use the
                    // sleep date, and later hours use the evening date taken from the type "1"
                    // entry.
                    if (hour <= 8) {
                        minTimeStr = firstDateTime + " " + sleepInfo.getSleepData().get(i).getStartTime() + ":00";
                    } else {
                        minTimeStr = lastDateTime + " " + sleepInfo.getSleepData().get(i).getStartTime() + ":00";
                    }
                    String  maxTimeStr = minTimeStr;
                    // The next entry's start, dated by the same rule, ends this segment. For a
                    // last entry, max equals min and the length becomes zero.
                    if (i + 1 < sleepInfo.getSleepData().size() && sleepInfo.getSleepData().get(i + 1) != null) {
                        int hour1 = Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(i + 1).getStartTime())));
                        if (hour1 <= 8) {
                            maxTimeStr = firstDateTime + " " + sleepInfo.getSleepData().get(i + 1).getStartTime() + ":00";
                        } else {
                            maxTimeStr = lastDateTime + " " + sleepInfo.getSleepData().get(i + 1).getStartTime() + ":00";
                        }
                    }
                    // The length is the difference that dateSubtractSecond returns for the two
                    // full date-times. For example, 23:30 in the evening followed by 00:15 on the
                    // sleep date gives a span of 45 minutes across midnight.
                    int sleepTime = (int) DatetimeUtils.dateSubtractSecond(DatetimeUtils.strToDateLong(maxTimeStr), DatetimeUtils.strToDateLong(minTimeStr));
                    // The segment start is uploaded as the timestamp that
                    // DatetimeUtils.dateToStamp returns for its full date-time text.
                    String startTimeStamp = DatetimeUtils.dateToStamp(minTimeStr);
                    // Type "2" is uploaded as sleepType 2 and counted as light sleep. Below, type
                    // "3" becomes sleepType 1 and counts as deep sleep. Type "4" becomes sleepType
                    // 0 and is not counted.
                    mlistBean.setSleepType(2);
                    mlistBean.setStime(startTimeStamp);
                    mlistBean.setSleepLong(sleepTime);
                    mlistBeans.add(mlistBean);
                } else if (sleepInfo.getSleepData().get(i).getSleep_type().equals("3")) {
                    deepSleepCount++;
                    SleepBean.MlistBean mlistBean = new SleepBean.MlistBean();

                    int hour = Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(i).getStartTime())));
                    String  minTimeStr = "";
                    if (hour <= 8) {
                        minTimeStr = firstDateTime + " " + sleepInfo.getSleepData().get(i).getStartTime() + ":00";
                    } else {
                        minTimeStr = lastDateTime + " " + sleepInfo.getSleepData().get(i).getStartTime() + ":00";
                    }
                    String  maxTimeStr = minTimeStr;
                    if (i + 1 < sleepInfo.getSleepData().size() && sleepInfo.getSleepData().get(i + 1) != null) {
                        int hour1 = Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(i + 1).getStartTime())));
                        if (hour1 <= 8) {
                            maxTimeStr = firstDateTime + " " + sleepInfo.getSleepData().get(i + 1).getStartTime() + ":00";
                        } else {
                            maxTimeStr = lastDateTime + " " + sleepInfo.getSleepData().get(i + 1).getStartTime() + ":00";
                        }

                    }
                    int sleepTime = (int) DatetimeUtils.dateSubtractSecond(DatetimeUtils.strToDateLong(maxTimeStr), DatetimeUtils.strToDateLong(minTimeStr));
                    String startTimeStamp = DatetimeUtils.dateToStamp(minTimeStr);

                    mlistBean.setSleepType(1);
                    mlistBean.setStime(startTimeStamp);
                    mlistBean.setSleepLong(sleepTime);
                    mlistBeans.add(mlistBean);
                } else if (sleepInfo.getSleepData().get(i).getSleep_type().equals("4")) {
                    SleepBean.MlistBean mlistBean = new SleepBean.MlistBean();
                    int hour = Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(i).getStartTime())));
                    String  minTimeStr = "";
                    if (hour <= 8) {
                        minTimeStr = firstDateTime + " " + sleepInfo.getSleepData().get(i).getStartTime() + ":00";
                    } else {
                        minTimeStr = lastDateTime + " " + sleepInfo.getSleepData().get(i).getStartTime() + ":00";
                    }
                    String  maxTimeStr = minTimeStr;
                    if (i + 1 < sleepInfo.getSleepData().size() && sleepInfo.getSleepData().get(i + 1) != null) {
                        int hour1 = Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(i + 1).getStartTime())));
                        if (hour1 <= 8) {
                            maxTimeStr = firstDateTime + " " + sleepInfo.getSleepData().get(i + 1).getStartTime() + ":00";
                        } else {
                            maxTimeStr = lastDateTime + " " + sleepInfo.getSleepData().get(i + 1).getStartTime() + ":00";
                        }
                    }
                    int sleepTime = (int) DatetimeUtils.dateSubtractSecond(DatetimeUtils.strToDateLong(maxTimeStr), DatetimeUtils.strToDateLong(minTimeStr));
                    String startTimeStamp = DatetimeUtils.dateToStamp(minTimeStr);

                    mlistBean.setSleepType(0);
                    mlistBean.setStime(startTimeStamp);
                    mlistBean.setSleepLong(sleepTime);
                    mlistBeans.add(mlistBean);
                }

            }


        }
        // The counts are the number of type "3" and type "2" segments, not their durations. Begin
        // and end stay empty when no type "1" or type "5" entry was seen.
        sleepBean.setDs_count(deepSleepCount);
        sleepBean.setQs_count(lightSleepCount);
        sleepBean.setBegin_time(startTime);
        sleepBean.setEnd_time(endTime);
        sleepBean.setMlist(mlistBeans);
        sleepBeanList.add(sleepBean);
        sleepListBean.setSleepBeanList(sleepBeanList);
        // The upload result arrives in uploadZhbraceletSleepSuccess, which does nothing, so this
        // screen does not reload for sleep data.
        mPresenter.uploadZhbraceletSleep(sleepListBean);


    }

}
