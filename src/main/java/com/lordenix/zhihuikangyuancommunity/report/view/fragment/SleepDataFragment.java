/*
 * Shows the user's latest night of sleep with a quality rating, and a bar chart of recent nights
 * that opens a per-day detail screen when tapped. On first display or pull-to-refresh, showData
 * picks the data source from the stored device choice. For choice 2 it reads history from
 * YCBTClient, converts it to a SleepListBean and uploads it; uploadSleepSuccess then clears the
 * device history and asks the presenter for the server summary. For choice 3 it registers
 * mPerformerListener on the bracelet service and syncs time; the listener uploads sleep, step and
 * heart data, and a 3-second timer fetches the summary if no callback has set isSyncTime. The
 * summary arrives in getUserSleepInfoSuccess, which fills the text views, rates the sleep and
 * draws the chart; lastTime, filled while the chart is set up, maps a tapped bar back to a date.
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
import com.lordenix.zhihuikangyuancommunity.bean.HeartListZhbraceleBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepListBean;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumberZhBraceletBean;
import com.lordenix.zhihuikangyuancommunity.report.contract.SleepContract;
import com.lordenix.zhihuikangyuancommunity.report.presenter.SleepPresenter;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.SleepDetailActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.SleepListActivity;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.FilesUtil;
import com.lordenix.zhihuikangyuancommunity.utils.LogUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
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
 * The presenter drives all network work; this view only builds upload beans from device data and
 * renders the SleepDataBean results it gets back through the ISleepView callbacks.
 */
public class SleepDataFragment extends BaseMVPCompatFragment<SleepContract.SleepPresenter> implements SleepContract.ISleepView, OnRefreshListener {

    @BindView(R.id.sleep_data_total)
    TextView              sleepDataTotal;
    @BindView(R.id.sleep_data_result)
    TextView              sleepDataResult;
    @BindView(R.id.sleep_data_last_result)
    TextView              sleepDataLastResult;
    @BindView(R.id.sleep_data_pub_item)
    RelativeLayout        sleepDataPubItem;
    @BindView(R.id.bar_chat_sleep)
    BarChart              barChatSleep;
    @BindView(R.id.smart_refresh_layout_sleep_data)
    SmartRefreshLayout    smartRefreshLayoutData;
    @BindView(R.id.sleep_data_deep_sleep)
    TextView              sleepDataDeepSleep;
    @BindView(R.id.sleep_data_light_sleep)
    TextView              sleepDataLightSleep;
    @BindView(R.id.sleep_data_time)
    TextView              sleepDataTime;
    @BindView(R.id.sleep_data) LinearLayout sleepData;
    //-------
    private List<String> lastTime;
    /**
     * Guards initShowData so the first load with its wait dialog happens once; onRefresh calls
     * showData directly and never checks or sets this flag.
     */
    private boolean isLoadData = false;
    /**
     * Set to true by the completion, motion, sleep and heart callbacks of mPerformerListener. The
     * delayed runnable in showData reads it to decide whether it still has to fetch, then resets
     * it to false.
     */
    private boolean isSyncTime = false;
    /**
     * These three hold seconds taken from the server's sleep_detail; sleepTotal is deep plus light
     * and drives the rating thresholds.
     */
    private int     deepSleepTotal = 0;
    private int     lightSleepTotal = 0;
    private int     sleepTotal = 0;
    /**
     * Both come from the server detail's begin_time and end_time; only endTime feeds the date
     * label.
     */
    private String startTime = "";
    private String endTime = "";

    //-------------------------以下为智环手环代码---------------------------------
    private ZhBraceletService zhBraceletService;
    /**
     * Receives data pushed by the bracelet service after syncTime. Each data callback except the
     * offline ECG one sets isSyncTime, so the 3-second fallback in showData skips its own fetch.
     */
    private SimplePerformerListener mPerformerListener = new SimplePerformerListener() {

        @Override
        public void onResponseComplete() {
            // Calling uploadZhbraceletSleepSuccess directly hides the wait dialog and requests the
            // server summary, so on the bracelet path the screen is refreshed once the device
            // reports that syncing is done.
            LogUtils.i("睡眠界面---所有数据同步完成");
            isSyncTime = true;
            uploadZhbraceletSleepSuccess();
        }

        @Override
        public void onResponseMotionInfo(MotionInfo info) {
            LogUtils.i("运动信息步数界面");
            isSyncTime = true;
            StepNumberZhBraceletBean bean = new StepNumberZhBraceletBean();
            // Calorie and distance are scaled by 1000 before upload, so 1.5 becomes 1500.0.
            bean.setCakl(info.getMotionCalorie() * 1000.0F);
            bean.setDate(info.getMotionDate());
            bean.setDes(info.getMotionDistance() * 1000.0F);
            bean.setStep(info.getMotionStep());
            bean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getActivity()));
            bean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
            bean.setStep_data(info.getMotionData());
            bean.setCount_type(1);
            mPresenter.uploadZhbraceletStepNum(bean);
        }

        @Override
        public void onResponseSleepInfo(SleepInfo info) {
            // The whole SleepInfo is logged as JSON before addSleepInfo turns it into an upload
            // bean.
            LogUtils.i("睡眠界面---有睡眠数据" + new Gson().toJson(info));
            isSyncTime = true;
            addSleepInfo(info);
        }

        @Override
        public void onResponsePoHeartInfo(PoHeartInfo info) {
            super.onResponsePoHeartInfo(info);
                isSyncTime = true;
                // Heart readings are forwarded unchanged with the logged-in user id and the stored
                // device serial.
                HeartListZhbraceleBean bean = new HeartListZhbraceleBean();
                bean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
                bean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getActivity()));
                bean.setDate(info.getPoHeartDate());
                bean.setPo_heart_data(info.getPoHeartData());
                mPresenter.uploadZhbraceletHeart(bean);
        }

        @Override
        public void onResponseOffLineInfo(OffLineEcgInfo info) {
            super.onResponseOffLineInfo(info);
            LogUtils.i("离线心电数据存入手机sdk卡为txt");
            // The offline ECG record is saved as a JSON text file named from its date; nothing is
            // uploaded, and isSyncTime is left untouched.
            FilesUtil.writeTxt(info.getOffLineEcgDate(), new Gson().toJson(info));
        }
    };

    //-------------------------以上为智环手环代码---------------------------------
    @Override
    public int getLayoutId() {
        return R.layout.fragment_sleep_data;
    }

    @Override
    public BasePresenter initPresenter() {
        return SleepPresenter.newInstance();
    }

    @Override
    protected void initHidData() {
        // Detaches the bracelet listener so a hidden fragment stops handling pushes; showData
        // registers it again on the next load or refresh.
        if(zhBraceletService != null) {
            zhBraceletService.removeSimplePerformerListenerLis(mPerformerListener);
        }
    }

    @Override
    public void initUI() {
        // Load-more is turned off, so pull-to-refresh is the only gesture, and it reaches showData
        // through onRefresh.
        smartRefreshLayoutData.setEnableLoadMore(false);
        smartRefreshLayoutData.setOnRefreshListener(this);
        initShowData();
    }

    @Override
    protected void initShowData() {
        if (!this.isLoadData) {
            // The dialog opened here is closed by hideWaitDialog in getUserSleepInfoSuccess,
            // showNetworkError, the device error branch or the unknown-device branch.
            showWaitDialog("");
            showData();
            this.isLoadData = true;
        }
    }

    private void showData(){
        // Choice 2 reads through YCBTClient and choice 3 through the bracelet service. Any other
        // value loads nothing and only ends the waiting.
        if(SharPreferenceUtils.getChoiceDevice(getActivity()) == 2) {
            // Only when connectState returns 10 is the device history read; any other state goes
            // straight to the server summary.
            if (YCBTClient.connectState() == 10) {
                YCBTClient.healthHistoryData(1284, new BleDataResponse() {
                    @Override
                    public void onDataResponse(int i, float v, HashMap hashMap) {
                        // getActivity is needed to post to the UI thread and to read preferences,
                        // so a response that arrives after the fragment is detached is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        // A response code of 0 means the read succeeded; any other code shows a
                        // sync error toast and closes the dialog without fetching the server
                        // summary.
                        if (i == 0) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // When the response holds no "data" entry, the upload is
                                    // skipped and the server summary is fetched directly, so the
                                    // screen still fills.
                                    if (hashMap != null && hashMap.get("data") != null) {
                                        ArrayList<HashMap> sleepData = (ArrayList<HashMap>) hashMap.get("data");
                                        LogUtils.i("sleepData" + sleepData.toString());
                                        SleepListBean bean = new SleepListBean();
                                        bean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
                                        List<SleepBean> listBeans = new ArrayList<>();
                                        for (HashMap map : sleepData) {
                                            SleepBean sleepBean = new SleepBean();
                                            // Start and end timestamps become "yyyy-MM-dd
                                            // HH:mm:ss" strings through toString, so any value
                                            // type with a timestamp-like text works here.
                                            sleepBean.setBegin_time(DatetimeUtils.timeStamp2Date(map.get("startTime").toString(), "yyyy-MM-dd HH:mm:ss"));
                                            sleepBean.setEnd_time(DatetimeUtils.timeStamp2Date(map.get("endTime").toString(), "yyyy-MM-dd HH:mm:ss"));
                                            // These casts require each count and total key to hold
                                            // an Integer; a missing key or another boxed type
                                            // throws inside the UI runnable.
                                            sleepBean.setDs_count((int) map.get("deepSleepCount"));
                                            sleepBean.setQs_count((int) map.get("lightSleepCount"));
                                            // Totals are multiplied by 60 to match the seconds
                                            // scale that getUserSleepInfoSuccess and the chart
                                            // read from ds_times and qs_times: a deepSleepTotal of
                                            // 90 uploads as 5400.
                                            sleepBean.setDs_times((int) map.get("deepSleepTotal") * 60);
                                            sleepBean.setQs_times((int) map.get("lightSleepTotal") * 60);
                                            sleepBean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getActivity()));
                                            sleepBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
                                            List<SleepBean.MlistBean> mlistsBeans = new ArrayList<>();
                                            for (HashMap mlistsMap : (ArrayList<HashMap>) map.get("sleepData")) {
                                                SleepBean.MlistBean mlistBean = new SleepBean.MlistBean();
                                                mlistBean.setSleepLong((int) mlistsMap.get("sleepLen"));
                                                // 241 marks a deep sleep segment
                                                if ((int) mlistsMap.get("sleepType") == 241) {
                                                    mlistBean.setSleepType(1);
                                                } else {
                                                    // Every other sleepType becomes 2, the same code
                                                    // addSleepInfo uses for light sleep, while deep
                                                    // sleep is 1 on both paths.
                                                    mlistBean.setSleepType(2);
                                                }
                                                // Unlike startTime and endTime above, sleepStartTime
                                                // is cast to String, so the SDK must deliver it as
                                                // text.
                                                mlistBean.setStime(DatetimeUtils.timeStamp2Date((String) mlistsMap.get("sleepStartTime"), "yyyy-MM-dd HH:mm:ss"));
                                                mlistsBeans.add(mlistBean);
                                            }
                                            sleepBean.setMlist(mlistsBeans);
                                            listBeans.add(sleepBean);
                                        }
                                        bean.setSleepBeanList(listBeans);
                                        // A successful upload calls back into uploadSleepSuccess,
                                        // which clears the device history before reloading the
                                        // summary.
                                        mPresenter.uploadSleep(bean);
                                    } else {
                                        mPresenter.getUserSleepInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
                                    }
                                }
                            });

                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast(ResourcesUtils.getString(R.string.syn_error));
                                    hideWaitDialog();
                                }
                            });
                        }
                    }

                });
            } else {
                mPresenter.getUserSleepInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
            }
        } else if(SharPreferenceUtils.getChoiceDevice(getActivity()) == 3) {
            // The service is fetched only once. Removing before adding keeps the listener from
            // being registered twice.
            if (zhBraceletService == null) {
                zhBraceletService = ZhbraceletApplication.getZhBraceletService();
            }
            if (mPerformerListener != null) {
                zhBraceletService.removeSimplePerformerListenerLis(mPerformerListener);
            }
            zhBraceletService.addSimplePerformerListenerLis(mPerformerListener);
            // Without a connection nothing can be pushed, so the server summary is fetched at
            // once.
            if (zhBraceletService.getBleConnectState()) {
                //同步时间
                zhBraceletService.syncTime();
                // If a callback arrives within the 3000 ms delay, isSyncTime is already true and
                // the runnable only resets it; the fetch then comes from onResponseComplete. With
                // no callback it fetches the stored summary itself, provided the fragment is still
                // attached.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isSyncTime && getActivity() != null) {
                            mPresenter.getUserSleepInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
                        } else {
                            isSyncTime = false;
                        }
                    }
                }, 3000);

            } else {
                mPresenter.getUserSleepInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
            }
        } else {
            // The wait dialog and refresh spinner must be stopped here because no presenter
            // callback will follow for an unknown device choice.
            hideWaitDialog();
            if (smartRefreshLayoutData != null) {
                smartRefreshLayoutData.finishRefresh();
            }
        }

    }

    @Override
    public void getUserSleepInfoSuccess(SleepDataBean bean) {
        hideWaitDialog();
        if(smartRefreshLayoutData != null) {
            smartRefreshLayoutData.finishRefresh();
        }
        if(bean != null){
            sleepData.setVisibility(View.VISIBLE);
            if(bean.getSleep_detail() != null && !TextUtils.isEmpty(bean.getSleep_detail().getUser_id())) {
                sleepDataPubItem.setVisibility(View.VISIBLE);
                sleepDataLastResult.setVisibility(View.GONE);
                endTime = bean.getSleep_detail().getEnd_time();
                startTime = bean.getSleep_detail().getBegin_time();
                deepSleepTotal = bean.getSleep_detail().getDs_times();
                lightSleepTotal = bean.getSleep_detail().getQs_times();
                sleepTotal = deepSleepTotal + lightSleepTotal;
                // The date label is derived from endTime alone, so a night is shown under the day
                // it ended.
                sleepDataTime.setText(DatetimeUtils.DateToStrShort(DatetimeUtils.strToDateShort(endTime)));
                sleepDataTotal.setText(DatetimeUtils.second2TimeCha(sleepTotal));
                sleepDataDeepSleep.setText(DatetimeUtils.second2TimeCha(deepSleepTotal));
                sleepDataLightSleep.setText(DatetimeUtils.second2TimeCha(lightSleepTotal));
                // Thresholds use strict greater-than, so exactly 7 hours (25200 s) falls into the
                // 6-hour band. Above 7 h the rating is excellent with at least 30 min deep sleep,
                // else good; above 6 h, excellent only with at least 2 h deep; above 5 h, good;
                // above 3 h, good with at least 30 min deep, else bad; anything else is bad.
                if (sleepTotal > (7 * 3600)) {
                    if (deepSleepTotal >= (30 * 60)) {
                        sleepDataResult.setText(ResourcesUtils.getString(R.string.excellent));
                    } else if (deepSleepTotal < (30 * 60)) {
                        sleepDataResult.setText(ResourcesUtils.getString(R.string.good));
                    }
                } else if (sleepTotal > (6 * 3600)) {
                    if (deepSleepTotal < (30 * 60)) {
                        sleepDataResult.setText(ResourcesUtils.getString(R.string.good));
                    } else if (deepSleepTotal < (2 * 3600)) {
                        sleepDataResult.setText(ResourcesUtils.getString(R.string.good));
                    } else if (deepSleepTotal >= (2 * 3600)) {
                        sleepDataResult.setText(ResourcesUtils.getString(R.string.excellent));
                    }
                } else if (sleepTotal > (5 * 3600)) {
                    if (deepSleepTotal >= (30 * 60)) {
                        sleepDataResult.setText(ResourcesUtils.getString(R.string.good));
                    } else if (deepSleepTotal < (30 * 60)) {
                        sleepDataResult.setText(ResourcesUtils.getString(R.string.good));
                    }
                } else if (sleepTotal > (3 * 3600)) {
                    // Worked example: 4 h total with 20 min deep is 14400 s, above 10800, and 1200
                    // s of deep is under 1800, so the result is bad.
                    if (deepSleepTotal >= (30 * 60)) {
                        sleepDataResult.setText(ResourcesUtils.getString(R.string.good));
                    } else if (deepSleepTotal < (30 * 60)) {
                        sleepDataResult.setText(ResourcesUtils.getString(R.string.bad));
                    }
                } else if (sleepTotal > (2 * 3600)) {
                    if (deepSleepTotal >= (30 * 60)) {
                        sleepDataResult.setText(ResourcesUtils.getString(R.string.bad));
                    } else if (deepSleepTotal < (30 * 60)) {
                        sleepDataResult.setText(ResourcesUtils.getString(R.string.bad));
                    }
                } else {
                    sleepDataResult.setText(ResourcesUtils.getString(R.string.bad));
                }
            } else {
                sleepDataPubItem.setVisibility(View.GONE);
                sleepDataLastResult.setVisibility(View.VISIBLE);
            }
            // The chart is only set up and filled when the list has entries; an empty list leaves
            // the previous chart in place.
            if(bean.getList() != null && bean.getList().size() > 0){
                initBarCharsData();
                setBarChartData(bean.getList());
            }
        }
    }

    @Override
    public void uploadZhbraceletStepNumSuccess() {}

    @Override
    public void uploadZhbraceletHeartSuccess() {

    }

    @Override
    public void uploadZhbraceletSleepSuccess() {
        // Besides being a view callback, this runs from onResponseComplete, so it is the point
        // where the bracelet path ends its wait and reloads the summary.
        hideWaitDialog();
        mPresenter.getUserSleepInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
    }

    @Override
    public void uploadSleepSuccess() {
        // If the device is still connected, its health history is deleted after the upload. The
        // summary is reloaded on the UI thread whatever response code the delete returns; if the
        // device is not connected, it is reloaded at once.
        if(YCBTClient.connectState() == 10) {
            YCBTClient.deleteHealthHistoryData(1345, new BleDataResponse() {
                @Override
                public void onDataResponse(int i, float v, HashMap hashMap) {
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.getUserSleepInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
                        }
                    });
                }
            });
        } else {
            mPresenter.getUserSleepInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
        }
    }

    /**
     * Builds three series that share each x index: a fixed 16-hour base bar, total sleep in hours
     * and deep sleep in hours. Without grouping, the bars overlap at each position instead of
     * standing side by side.
     */
    private void setBarChartData(List<SleepDataBean.ListBean> sleepDataBeans) {
        List<ArrayList<BarEntry>> barEntries = new ArrayList<>();
        ArrayList<BarEntry> values_base;
        ArrayList<BarEntry> values_total;
        ArrayList<BarEntry> values_deep;
        values_base = new ArrayList<BarEntry>();
        values_total = new ArrayList<BarEntry>();
        values_deep = new ArrayList<BarEntry>();

        for (int i = 0; i < sleepDataBeans.size(); i++) {
            BarEntry cell_base = new BarEntry(i,2 * 8.0f);

            // Index i reads element size - 1 - i, so the list is drawn reversed. With 7 items, x =
            // 0 shows element 6, and 3600 s deep plus 14400 s light plot as a total of 5.0 with
            // deep 1.0.
            int sleepTotal = sleepDataBeans.get(sleepDataBeans.size() - 1 - i).getDs_times() + sleepDataBeans.get(sleepDataBeans.size() - 1 - i).getQs_times();
            BarEntry cell_total = new BarEntry(i, (sleepTotal / 3600.0f));
            BarEntry cell_deep = new BarEntry(i, (sleepDataBeans.get(sleepDataBeans.size() - 1 - i).getDs_times() / 3600.0f));

            values_base.add(cell_base);
            values_total.add(cell_total);
            values_deep.add(cell_deep);
        }
        // The three colors pair with base, total and deep in that order, since showBarDataSet
        // takes colors by position.
        List<Integer> listColor = Arrays.asList(ResourcesUtils.getColor(R.color.color_FCE8D3), ResourcesUtils.getColor(R.color.color_FFCF9E), ResourcesUtils.getColor(R.color.color_E7B37D));
        barEntries.add(values_base);
        barEntries.add(values_total);
        barEntries.add(values_deep);
        showBarDataSet(barEntries, listColor);
    }

    private void showBarDataSet(List<ArrayList<BarEntry>> barEntries, List<Integer> colors) {
        ArrayList<IBarDataSet> sets = new ArrayList<IBarDataSet>();
        int currentColorIndex = 0;
        // currentColorIndex advances once per set, so colors must hold at least as many entries as
        // barEntries; both have three here.
        for (int i = 0; i < barEntries.size(); i++) {
            BarDataSet set = new BarDataSet(barEntries.get(i), "");
            initBarDataSet(set, colors.get(currentColorIndex++));
            sets.add(set);
        }
        BarData data = new BarData(sets);

        // A bar width of 0.5 on unit-spaced x values leaves a gap between days.
        data.setBarWidth(0.5f);
        data.setValueFormatter(new MyValueFormatter());
        barChatSleep.setData(data);
        barChatSleep.invalidate();
    }

    private void initBarDataSet(BarDataSet barDataSet, int color) {
        barDataSet.setColor(color);
        barDataSet.setFormLineWidth(1f);
        barDataSet.setFormSize(12.f);
        barDataSet.setDrawValues(false);
        barDataSet.setValueTextSize(12.f);
        barDataSet.setValueTextColor(ResourcesUtils.getColor(R.color.color_717171));
        // Highlight alpha 0 hides the tap overlay, while the selection still reaches the
        // value-selected listener.
        barDataSet.setHighLightAlpha(0);
    }

    private void initBarCharsData() {
        barChatSleep.setBackgroundColor(Color.WHITE);
        barChatSleep.setDrawGridBackground(false);
        // 表的下方绘制无背景阴影
        barChatSleep.setDrawBarShadow(false);
        barChatSleep.setHighlightFullBarEnabled(false);
        barChatSleep.setDrawBorders(false);
        // Both axes animate over 2500 ms each time chart data is shown, since this setup runs
        // before every fill.
        barChatSleep.animateY(2500);
        barChatSleep.animateX(2500);
        XAxis xAxis = barChatSleep.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // lastTime holds full datetime strings for the intervals DatetimeUtils.getIntervalsTime
        // returns for now and 7; the click listener reads it later to open a day.
        lastTime = DatetimeUtils.getIntervalsTime(DatetimeUtils.getNowDatetime(), 7);
        // listData is a separate copy because lastTime is reversed in place on the next step while
        // the labels start from the original order.
        List<String> listData = new ArrayList<>(lastTime.size());
        for (int i = 0; i < lastTime.size(); i++) {
            listData.add(lastTime.get(i));
        }
        Collections.reverse(lastTime);
        for (int i = 0; i < listData.size(); i++) {
            listData.set(i, DatetimeUtils.DateToStrMonthDay(DatetimeUtils.strToDateLong(listData.get(i))));
        }
        // Labels are listData read backwards, so dataValues[i] and the reversed lastTime[i] come
        // from the same source element; the label under bar x and the date opened by tapping it
        // always match.
        String[] dataValues = new String[listData.size()];
        for (int i = 0; i < listData.size(); i++) {
            dataValues[i] = listData.get(listData.size() - i - 1);
        }
        xAxis.setValueFormatter(new MyXFormatter(dataValues));
        xAxis.setTextSize(12f);
        xAxis.setTextColor(ResourcesUtils.getColor(R.color.color_717171));
        // 关闭竖弟栅格线
        xAxis.setDrawGridLines(false);
        xAxis.setYOffset(-10);
        YAxis leftAxis = barChatSleep.getAxisLeft();
        YAxis rightAxis = barChatSleep.getAxisRight();
        // Starting the hidden left axis at 0 makes every bar grow from the baseline instead of an
        // auto-scaled minimum.
        leftAxis.setAxisMinimum(0);
        Legend legend = barChatSleep.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        // With the legend disabled, the alignment, form and text settings around it have no
        // visible effect until it is turned on.
        legend.setEnabled(false);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(1f);
        legend.setTextSize(12f);
        barChatSleep.setExtraBottomOffset(0);
        barChatSleep.setDrawBorders(false);
        // 关闭默认书写颜色为black的描述文字，隐藏chart都会看到左下角显示的文字
        Description description = new Description();
        description.setEnabled(false);
        barChatSleep.setDescription(description);
        xAxis.setDrawAxisLine(false);
        //去除左侧那条轴
        leftAxis.setDrawAxisLine(false);
        rightAxis.setDrawAxisLine(false);
        //左侧Y轴不展示
        leftAxis.setEnabled(false);
        rightAxis.setEnabled(false);
        // Zoom is locked on both axes so the chart stays at a fixed scale.
        barChatSleep.setScaleYEnabled(false);
        barChatSleep.setScaleXEnabled(false);
        // 设置点击事件
        barChatSleep.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Only entries with a positive value react. The x value, cast to int, indexes
                // lastTime, and the chosen datetime is reduced to a short date and passed as
                // "show_time".
                if (e.getY() > 0) {
                    if (lastTime != null && lastTime.size() > 0 && lastTime.get((int) e.getX()) != null && lastTime.get((int) e.getX()).length() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("show_time", DatetimeUtils.DateToStrShort(DatetimeUtils.strToDateLong(lastTime.get((int) e.getX()))));
                        startNewActivity(SleepDetailActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    public void showNetworkError(String msg) {
        // Only the dialog and spinner are closed here; no message is shown and the views keep
        // their earlier content.
        hideWaitDialog();
        if(smartRefreshLayoutData != null) {
            smartRefreshLayoutData.finishRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.sleep_data_pub_item, R.id.sleep_data_last_result})
    public void onViewClicked(View view) {
        // The summary card and the last-result link both open the same list screen.
        switch (view.getId()) {
            case R.id.sleep_data_pub_item:
            case R.id.sleep_data_last_result:
                startNewActivity(SleepListActivity.class);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh skips the isLoadData guard and opens no wait dialog; the spinner is closed by
        // the presenter callbacks or by the unknown-device branch.
        showData();
    }

    /**
     * Turns one bracelet SleepInfo into a single SleepBean. Entries of type "1" and "5" supply
     * begin and end times, while "2", "3" and "4" become segments with types 2, 1 and 0. Each
     * segment's length is the gap in seconds between its start and the next entry's start.
     */
    private void addSleepInfo(SleepInfo sleepInfo){
        SleepListBean sleepListBean = new SleepListBean();
        sleepListBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
        List<SleepBean> sleepBeanList = new ArrayList<>();
        SleepBean sleepBean = new SleepBean();
        sleepBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
        sleepBean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getActivity()));
        // Deep and light totals are scaled by 60 before upload, matching the YCBTClient path.
        sleepBean.setDs_times(sleepInfo.getSleepDeepTime() * 60);
        sleepBean.setQs_times(sleepInfo.getSleepLightTime() * 60);
        List<SleepBean.MlistBean> mlistBeanList = new ArrayList<>();
        String sleepDateStr = "";
        String endTime = "";
        int deepCount = 0;
        int lightCount = 0;
        if (sleepInfo != null && sleepInfo.getSleepData() != null && sleepInfo.getSleepData().size() > 0) {
            int i = 0;
            boolean isStart = false;
            String sleepDate = sleepInfo.getSleepDate();
            // date the sleep began on: same day before 9 o'clock, otherwise the day before
            String beginDate = "";
            while (i < sleepInfo.getSleepData().size()) {
                if (sleepInfo.getSleepData().get(i).getSleep_type().equals("1")) {
                    //起始时间
                    if(!isStart) {
                        // Only the first type "1" entry sets the begin time, because isStart
                        // blocks later ones. Its hour picks beginDate, which later segments reuse
                        // for times after 8 o'clock.
                        if (Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(i).getStartTime()))) <= 8) {
                            LogUtils.i("开始时间小于8");
                            beginDate = sleepInfo.getSleepDate();
                        } else {
                            LogUtils.i("开始时间大于8");
                            beginDate = DatetimeUtils.getBeforeDay(sleepInfo.getSleepDate());
                        }
                        LogUtils.i("开始时间：" + beginDate);
                        sleepDateStr = beginDate + " " + sleepInfo.getSleepData().get(i).getStartTime() + ":00";
                        LogUtils.i("开始时间：" + sleepDateStr);
                        isStart = true;
                    }
                } else if (sleepInfo.getSleepData().get(i).getSleep_type().equals("5")) {
                    //结束时间
                    endTime = sleepDate + " " + sleepInfo.getSleepData().get(i).getStartTime() + ":00";
                    LogUtils.i("结束时间：" + endTime);
                } else if (sleepInfo.getSleepData().get(i).getSleep_type().equals("2")) {
                    //浅睡
                    lightCount++;
                    SleepBean.MlistBean mlistBean = new SleepBean.MlistBean();
                    String startTime = "";
                    // Worked example on day D: the start marker at 22:30 makes beginDate the day
                    // before D. A segment at 23:10 takes beginDate, and the next one at 02:15
                    // takes D, so the gap crosses midnight correctly: 3 h 05 min, or 11100 s.
                    if(Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(i).getStartTime()))) <= 8) {
                        startTime = sleepDate + " " + sleepInfo.getSleepData().get(i).getStartTime() + ":00";
                    } else {
                        startTime = beginDate + " " + sleepInfo.getSleepData().get(i).getStartTime() + ":00";
                    }
                    String endTimeSegment = "";

                    if (i + 1 < sleepInfo.getSleepData().size() && sleepInfo.getSleepData().get(i+1) != null) {
                        if(Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(i+1).getStartTime()))) <= 8){
                            endTimeSegment = sleepDate + " " + sleepInfo.getSleepData().get(i+1).getStartTime() + ":00";
                        } else {
                            endTimeSegment = beginDate + " " + sleepInfo.getSleepData().get(i+1).getStartTime() + ":00";
                        }
                    }

                    // The length relies on the next entry's start, so the segment order in
                    // getSleepData must be chronological; a later entry placed earlier gives a
                    // negative length.
                    int sleepLong = (int) DatetimeUtils.dateSubtractSecond(DatetimeUtils.strToDateLong(endTimeSegment), DatetimeUtils.strToDateLong(startTime));
                    String stamp = DatetimeUtils.dateToStamp(startTime);
                    mlistBean.setSleepType(2);
                    mlistBean.setStime(stamp);
                    mlistBean.setSleepLong(sleepLong);
                    mlistBeanList.add(mlistBean);
                } else if (sleepInfo.getSleepData().get(i).getSleep_type().equals("3")) {
                    //深睡
                    deepCount++;
                    SleepBean.MlistBean mlistBean = new SleepBean.MlistBean();
                    String startTime = "";
                    if(Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(i).getStartTime()))) <= 8) {
                        startTime = sleepDate + " " + sleepInfo.getSleepData().get(i).getStartTime() + ":00";
                    } else {
                        startTime = beginDate + " " + sleepInfo.getSleepData().get(i).getStartTime() + ":00";
                    }
                    String endTimeSegment = "";
                    if (i + 1 < sleepInfo.getSleepData().size() && sleepInfo.getSleepData().get(i+1) != null) {
                        if(Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(i+1).getStartTime()))) <= 8){
                            endTimeSegment = sleepDate + " " + sleepInfo.getSleepData().get(i+1).getStartTime() + ":00";
                        } else {
                            endTimeSegment = beginDate + " " + sleepInfo.getSleepData().get(i+1).getStartTime() + ":00";
                        }
                    }
                    int sleepLong = (int) DatetimeUtils.dateSubtractSecond(DatetimeUtils.strToDateLong(endTimeSegment), DatetimeUtils.strToDateLong(startTime));
                    mlistBean.setSleepType(1);
                    mlistBean.setStime(DatetimeUtils.dateToStamp(startTime));
                    mlistBean.setSleepLong(sleepLong);
                    mlistBeanList.add(mlistBean);
                } else if (sleepInfo.getSleepData().get(i).getSleep_type().equals("4")) {
                    //清醒/眼动
                    SleepBean.MlistBean mlistBean = new SleepBean.MlistBean();
                    String startTime = "";
                    if(Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(i).getStartTime()))) <= 8) {
                        startTime = sleepDate + " " + sleepInfo.getSleepData().get(i).getStartTime() + ":00";
                    } else {
                        startTime = beginDate + " " + sleepInfo.getSleepData().get(i).getStartTime() + ":00";
                    }
                    String endTimeSegment = "";
                    if (i + 1 < sleepInfo.getSleepData().size() && sleepInfo.getSleepData().get(i+1) != null) {
                        if(Integer.parseInt(DatetimeUtils.DateToStrHour(DatetimeUtils.strToDateHour(sleepInfo.getSleepData().get(i+1).getStartTime()))) <= 8){
                            endTimeSegment = sleepDate + " " + sleepInfo.getSleepData().get(i+1).getStartTime() + ":00";
                        } else {
                            endTimeSegment = beginDate + " " + sleepInfo.getSleepData().get(i+1).getStartTime() + ":00";
                        }
                    }
                    int sleepLong = (int) DatetimeUtils.dateSubtractSecond(DatetimeUtils.strToDateLong(endTimeSegment), DatetimeUtils.strToDateLong(startTime));
                    mlistBean.setSleepType(0);
                    mlistBean.setStime(DatetimeUtils.dateToStamp(startTime));
                    mlistBean.setSleepLong(sleepLong);
                    mlistBeanList.add(mlistBean);
                }
                i++;
            }
        }
        sleepBean.setDs_count(deepCount);
        sleepBean.setQs_count(lightCount);
        sleepBean.setBegin_time(sleepDateStr);
        sleepBean.setEnd_time(endTime);
        sleepBean.setMlist(mlistBeanList);
        sleepBeanList.add(sleepBean);
        sleepListBean.setSleepBeanList(sleepBeanList);
        // The upload only sends data; the summary reload on this path comes from
        // onResponseComplete calling uploadZhbraceletSleepSuccess.
        mPresenter.uploadZhbraceletSleep(sleepListBean);
    }
}
