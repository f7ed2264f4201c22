/*
 * Shows a user's blood-oxygen readings: the latest reading with a status image, and a bar chart of
 * average values with date labels. When the chosen device is 2 and the wearable is connected,
 * showData first reads history records from YCBTClient. It keeps only positive readings that pass
 * the stored sync mark and uploads them through the presenter. uploadBloodOxygenInfoSuccess then
 * moves that mark and asks for the server data. The server reply lands in
 * getUserBloodOxygenInfoSuccess or showNetworkError, which close the wait dialog and the
 * pull-to-refresh. Pull-to-refresh reruns showData.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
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
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.fragment.BaseMVPCompatFragment;
import com.lordenix.zhihuikangyuancommunity.bean.BloodOxygenBean;
import com.lordenix.zhihuikangyuancommunity.bean.BloodOxygenDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.BloodOxygenListBean;
import com.lordenix.zhihuikangyuancommunity.report.contract.BloodOxygenContract;
import com.lordenix.zhihuikangyuancommunity.report.presenter.BloodOxygenPresenter;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.BloodOxygenDataDetailActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.BloodOxygenListActivity;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.LogUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.view.chart.Formatter.BloodOxygenValueFormatter;
import com.lordenix.zhihuikangyuancommunity.view.chart.Formatter.MyXFormatter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yucheng.ycbtsdk.Response.BleDataResponse;
import com.yucheng.ycbtsdk.YCBTClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * View side of the blood-oxygen contract; mPresenter comes from initPresenter, and the fragment is
 * its own refresh listener.
 */
public class BloodOxygenFragment extends BaseMVPCompatFragment<BloodOxygenContract.BloodOxygenPresenter> implements BloodOxygenContract.IBloodOxygenView, OnRefreshListener {

    @BindView(R.id.record_data_img)
    ImageView recordDataImg;
    @BindView(R.id.record_data_time)
    TextView recordDataTime;
    @BindView(R.id.record_data_temperature)
    TextView recordDataTemperature;
    @BindView(R.id.record_data_right)
    LinearLayout recordDataRight;
    @BindView(R.id.heart_rate_data_pub_item)
    RelativeLayout heartRateDataPubItem;
    @BindView(R.id.temperature_data_last_result)
    TextView temperatureDataLastResult;
    @BindView(R.id.bar_chat_trend)
    BarChart barChatTrend;
    @BindView(R.id.temperature_trend)
    LinearLayout temperatureTrend;
    @BindView(R.id.temperature_data)
    LinearLayout temperatureData;
    @BindView(R.id.smart_refresh_layout_temperature_data)
    SmartRefreshLayout smartRefreshLayoutTemperatureData;
    @BindView(R.id.record_data_date)
    TextView recordDataDate;

    /**
     * Guards initShowData so the wait dialog and the first load happen once per fragment instance;
     * refreshes bypass it by calling showData directly.
     */
    private boolean isLoadData = false;
    private boolean isSyncTime = false;
    /**
     * Date strings from DatetimeUtils.getIntervalsTime, reversed in initBarCharsData so index i
     * lines up with bar x = i and with the i-th axis label; the selection listener reads it to
     * pick the day to open.
     */
    private List<String> lastTime;
    /**
     * Start time of the last record walked in the device callback, set for every record whether
     * kept or not; uploadBloodOxygenInfoSuccess stores it as the new sync mark in shared
     * preferences and then clears it.
     */
    private String lastBloodOxygenTime;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initHidData() {

    }

    @Override
    public void initUI() {
        // Load-more is off; only pull-to-refresh is used, and onRefresh in this class reruns the
        // whole sync-and-fetch.
        smartRefreshLayoutTemperatureData.setEnableLoadMore(false);
        smartRefreshLayoutTemperatureData.setOnRefreshListener(this);
        initShowData();
    }

    @Override
    protected void initShowData() {
        if (!isLoadData) {
            // The dialog is closed by whichever step ends the load: the non-device branch of
            // showData, getUserBloodOxygenInfoSuccess or showNetworkError.
            showWaitDialog("");
            showData();
            isLoadData = true;
        }
    }

    /**
     * Only acts when choice device is 2; any other choice only ends the waiting. A disconnected device
     * skips the device sync and goes straight to the server fetch.
     */
    private void showData() {
        if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 2) {
            // Device history is read only when connectState reports 10; otherwise the server data
            // is fetched with no sync.
            if (YCBTClient.connectState() == 10) {
                YCBTClient.healthHistoryData(1289, new BleDataResponse() {
                    @Override
                    public void onDataResponse(int i, float v, HashMap resultMap) {
                        // If the fragment was detached before the SDK answered, there is no
                        // activity to post to, so the result is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        // The rest of the handling, including the presenter calls, runs on the
                        // main thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (resultMap != null && resultMap.get("data") != null) {
                                    ArrayList<HashMap> dataList = (ArrayList<HashMap>) resultMap.get("data");
                                    BloodOxygenListBean bloodOxygenListBean = new BloodOxygenListBean();
                                    bloodOxygenListBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
                                    List<BloodOxygenBean> list = new ArrayList<>();
                                    for (HashMap hashMapItem : dataList) {
                                        LogUtils.i("hashMapItem" + hashMapItem.toString());
                                        BloodOxygenBean bloodOxygenBean = new BloodOxygenBean();
                                        bloodOxygenBean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getActivity()));
                                        bloodOxygenBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
                                        // Overwritten on every pass, so after the loop it holds
                                        // the time of the final record in dataList, kept or not;
                                        // that value becomes the next sync mark.
                                        lastBloodOxygenTime = DatetimeUtils.timeStamp2Date(hashMapItem.get("startTime").toString(), "yyyy-MM-dd HH:mm:ss");
                                        LogUtils.i("lastBloodOxygenTime:---" + lastBloodOxygenTime);
                                        bloodOxygenBean.setRtime(lastBloodOxygenTime);
                                        bloodOxygenBean.setOxygen((Integer) hashMapItem.get("OOValue"));
                                        // The stored mark is read for each record; it is empty
                                        // until the first successful upload.
                                        String lastBloodOxygenShare = SharPreferenceUtils.getLastBloodOxygen(getActivity());
                                        LogUtils.i("lastBloodOxygenShare:---" + lastBloodOxygenShare);
                                        // With no mark yet, every reading above 0 is kept; zero
                                        // readings are skipped in both branches.
                                        if (TextUtils.isEmpty(lastBloodOxygenShare)) {
                                            if (bloodOxygenBean.getOxygen() > 0) {
                                                list.add(bloodOxygenBean);
                                            }
                                        } else {
                                            // Otherwise a record is kept only when timeCompare
                                            // returns true for (record time, stored mark) and its
                                            // reading is above 0.
                                            boolean lastTemperatureAdd = DatetimeUtils.timeCompare(lastBloodOxygenTime, lastBloodOxygenShare);
                                            LogUtils.i("lastTemperatureAdd:---比较两个时间的结果" + lastTemperatureAdd);
                                            if (lastTemperatureAdd && bloodOxygenBean.getOxygen() > 0) {
                                                list.add(bloodOxygenBean);
                                            }
                                        }
                                    }
                                    // An empty filtered list skips the upload and fetches
                                    // directly, so the mark does not move.
                                    if (list.size() > 0) {
                                        bloodOxygenListBean.setList(list);
                                        mPresenter.uploadBloodOxygenInfo(bloodOxygenListBean);
                                    } else {
                                        mPresenter.getUserBloodOxygenInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
                                    }
                                } else {
                                    // The response has no data entry, so this falls back to the
                                    // plain server fetch.
                                    mPresenter.getUserBloodOxygenInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
                                }
                            }
                        });
                    }
                });
            } else {
                mPresenter.getUserBloodOxygenInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
            }
        } else {
            // Choices other than 2 load nothing, so the dialog and any pending refresh are closed
            // here; the views keep whatever they showed before.
            hideWaitDialog();
            if (smartRefreshLayoutTemperatureData != null) {
                smartRefreshLayoutTemperatureData.finishRefresh();
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blood_oxygen;
    }

    @Override
    public BasePresenter initPresenter() {
        return BloodOxygenPresenter.newInstance();
    }

    @Override
    public void getUserBloodOxygenInfoSuccess(BloodOxygenDataBean bloodOxygenData) {
        hideWaitDialog();
        if (smartRefreshLayoutTemperatureData != null) {
            smartRefreshLayoutTemperatureData.finishRefresh();
        }
        // A null result only closes the spinners, and the previous display stays.
        if (bloodOxygenData != null) {
            temperatureData.setVisibility(View.VISIBLE);
            // The latest-reading row is shown only when the detail has a non-empty user_id;
            // otherwise the placeholder result view takes its place.
            if (bloodOxygenData.getBlood_oxygen_detail() != null && !TextUtils.isEmpty(bloodOxygenData.getBlood_oxygen_detail().getUser_id())) {
                heartRateDataPubItem.setVisibility(View.VISIBLE);
                temperatureDataLastResult.setVisibility(View.GONE);
                // Rtime is parsed twice: as a short date for the date label and as a long
                // date-time for the time label.
                recordDataDate.setText(DatetimeUtils.DateToStrShort(DatetimeUtils.strToDateShort(bloodOxygenData.getBlood_oxygen_detail().getRtime())));
                recordDataTime.setText(DatetimeUtils.DateTimeToStrShort(DatetimeUtils.strToDateLong(bloodOxygenData.getBlood_oxygen_detail().getRtime())));
                recordDataTemperature.setText(bloodOxygenData.getBlood_oxygen_detail().getOxygen() + "%");
                // Readings of 90 and above get one image, and anything lower gets the other; for
                // example, 89 takes the second.
                if (bloodOxygenData.getBlood_oxygen_detail().getOxygen() >= 90) {
                    recordDataImg.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.bloodoxygen_smail));
                } else {
                    recordDataImg.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.bloodoxygen_snivel));
                }
            } else {
                heartRateDataPubItem.setVisibility(View.GONE);
                temperatureDataLastResult.setVisibility(View.VISIBLE);
            }
            // A null or empty list leaves the chart untouched, so bars from an earlier load
            // remain.
            if (bloodOxygenData.getList() != null && bloodOxygenData.getList().size() > 0) {
                // Axis setup must come first, because it fills lastTime and the labels that the
                // bars and the click handler depend on.
                initBarCharsData();
                setBarChartData(bloodOxygenData.getList());
            }
        }
    }

    /**
     * Builds one bar per item in reverse order: for items [a, b, c] the bars are x0 = c, x1 = b,
     * x2 = a. Each avg_oxygen string is parsed as a float and truncated, so "96.8" draws as 96. A
     * non-numeric string throws NumberFormatException.
     */
    private void setBarChartData(List<BloodOxygenDataBean.ListBean> list) {
        ArrayList<BarEntry> dataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            dataList.add(new BarEntry(i, (int) Float.parseFloat(list.get(list.size() - i - 1).getAvg_oxygen())));
        }
        initBarDataSet(dataList, ResourcesUtils.getColor(R.color.color_FAD9E3));
    }

    /**
     * Reuses the chart's first data set when one exists and swaps in the new entries. Color,
     * highlight alpha, bar width and formatter are set only on first creation, so colorRes has no
     * effect on later calls.
     */
    private void initBarDataSet(ArrayList<BarEntry> yVals, int colorRes) {
        if (barChatTrend.getData() != null && barChatTrend.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) barChatTrend.getData().getDataSetByIndex(0);
            set1.setValues(yVals);
            set1.setDrawValues(true);
            //设置显示的文字颜色
            set1.setValueTextColor(ResourcesUtils.getColor(R.color.color_737790));
            //设置显示的文字大小
            set1.setValueTextSize(12f);
            // Both notifications let the data and the chart recompute their ranges before
            // invalidate redraws.
            barChatTrend.getData().notifyDataChanged();
            barChatTrend.notifyDataSetChanged();

        } else {
            BarDataSet set1 = new BarDataSet(yVals, "");
            set1.setColor(colorRes);
            set1.setDrawValues(true);
            //设置显示的文字颜色
            set1.setValueTextColor(ResourcesUtils.getColor(R.color.color_737790));
            //设置显示的文字大小
            set1.setValueTextSize(12f);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            //点击后的高亮度
            set1.setHighLightAlpha(0);
            //柱形图的宽度
            data.setBarWidth(0.5f);
            //设置显示的文字的formatter
            data.setValueFormatter(new BloodOxygenValueFormatter());
            barChatTrend.setData(data);
        }
        barChatTrend.invalidate();
    }

    /**
     * Styles the chart and builds the x-axis labels. It runs on every successful load that has a
     * list, so the entry animations replay and the click listener is replaced each time.
     */
    private void initBarCharsData() {
        //背景色
        barChatTrend.setBackgroundColor(Color.WHITE);
        barChatTrend.setDrawGridBackground(false);
        //是否显示阴影
        barChatTrend.setDrawBarShadow(false);
        barChatTrend.setHighlightFullBarEnabled(false);
        barChatTrend.setDrawBorders(false);
        //动画
        barChatTrend.animateY(2500);
        barChatTrend.animateX(2500);
        // 设置坐标轴样式
        //只设置底部
        XAxis bottomAxis = barChatTrend.getXAxis();
        bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //获取距离当前的七天时间
        lastTime = DatetimeUtils.getIntervalsTime(DatetimeUtils.getNowDatetime(), 7);
        // temTime is copied before lastTime is reversed, so it keeps the original order.
        List<String> temTime = new ArrayList<>(lastTime.size());
        for (int i = 0; i < lastTime.size(); i++) {
            temTime.add(lastTime.get(i));
        }
        //图表逆序
        Collections.reverse(lastTime);
        //转成直接显示的时间
        for (int i = 0; i < temTime.size(); i++) {
            // Each entry is parsed with strToDateLong, so the interval strings must be full
            // date-times before they become month-day labels.
            temTime.set(i, DatetimeUtils.DateToStrMonthDay(DatetimeUtils.strToDateLong(temTime.get(i))));
        }
        //逆序显示
        String lableArray[] = new String[temTime.size()];
        for (int i = 0; i < temTime.size(); i++) {
            // Reversing the copy here mirrors the reversal of lastTime, so lableArray[i] and
            // lastTime[i] name the same day; with an original [d0 … d6], index 0 in both refers to
            // d6.
            lableArray[i] = temTime.get(temTime.size() - i - 1);
        }
        bottomAxis.setValueFormatter(new MyXFormatter(lableArray));
        bottomAxis.setTextSize(12f);
        bottomAxis.setTextColor(ResourcesUtils.getColor(R.color.color_717171));
        //不绘制背景线
        bottomAxis.setDrawGridLines(false);
        bottomAxis.setYOffset(-10);
        //Y轴
        // 获取左侧Y轴
        YAxis leftAxis = barChatTrend.getAxisLeft();
        // 获取右侧Y轴
        YAxis rightAxis = barChatTrend.getAxisRight();
        //图例
        Legend mLegend = barChatTrend.getLegend();
        //水平位置
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
        //方向
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        //是否绘制在图表里面
        mLegend.setDrawInside(false);
        mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        mLegend.setForm(Legend.LegendForm.SQUARE);
        mLegend.setFormSize(0f);
        mLegend.setTextSize(16f);
        barChatTrend.setExtraBottomOffset(-1f);
        barChatTrend.setDrawBorders(false);
        //不显示描述
        Description description = new Description();
        description.setEnabled(false);
        barChatTrend.setDescription(description);
        //不绘制坐标轴线
        bottomAxis.setDrawAxisLine(false);
        leftAxis.setDrawAxisLine(false);
        rightAxis.setDrawAxisLine(false);
        //左右Y轴不绘制
        leftAxis.setEnabled(false);
        rightAxis.setEnabled(false);
        //不能缩放
        barChatTrend.setScaleYEnabled(false);
        barChatTrend.setScaleXEnabled(false);
        barChatTrend.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Opens the detail screen only for a bar with a positive value whose x index has a
                // non-empty date in lastTime; that date is passed on reformatted as a short date.
                if (e.getY() > 0 && lastTime != null && lastTime.size() > 0 && lastTime.get((int) e.getX()) != null && lastTime.get((int) e.getX()).length() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("show_time", DatetimeUtils.DateToStrShort(DatetimeUtils.strToDateLong(lastTime.get((int) e.getX()))));
                    startNewActivity(BloodOxygenDataDetailActivity.class, bundle);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }


    /**
     * The latest-reading row and the placeholder both open the same list screen.
     */
    @OnClick({R.id.heart_rate_data_pub_item, R.id.temperature_data_last_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heart_rate_data_pub_item:
                startNewActivity(BloodOxygenListActivity.class);
                break;
            case R.id.temperature_data_last_result:
                startNewActivity(BloodOxygenListActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * The mark is written only after the server accepts the upload, so when the upload fails the
     * stored mark stays as it was; the follow-up fetch then refreshes the display.
     */
    @Override
    public void uploadBloodOxygenInfoSuccess() {
        SharPreferenceUtils.setLastBloodOxygen(getActivity(), lastBloodOxygenTime);
        lastBloodOxygenTime = "";
        mPresenter.getUserBloodOxygenInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
    }

    /**
     * Only resets the loading UI; msg is not shown.
     */
    @Override
    public void showNetworkError(String msg) {
        hideWaitDialog();
        if (smartRefreshLayoutTemperatureData != null) {
            smartRefreshLayoutTemperatureData.finishRefresh();
        }
    }

    /**
     * Unlike initShowData, this has no once-only guard and opens no wait dialog; only the refresh
     * header shows progress.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        showData();
    }
}
