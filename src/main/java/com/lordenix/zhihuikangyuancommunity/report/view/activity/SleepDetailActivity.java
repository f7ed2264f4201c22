/*
 * Shows one day's sleep report. initView reads the date from the intent and asks the presenter for
 * the user's sleep data. getUserSleepInfoSuccess then fills the summary texts and a horizontal
 * strip of sleep segments, and draws a bar chart when history data exists. The chart is set up by
 * initBarCharsData (axes, date labels, tap handling) and then filled by setBarChartData and
 * showBarDataSet. The field lastTime, filled during chart setup, maps each bar's x index back to a
 * date, so tapping a bar opens another instance of this screen for that day.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.lordenix.zhihuikangyuancommunity.adapter.SleepTypeAdapter;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.SleepDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.SleepItemTypeBean;
import com.lordenix.zhihuikangyuancommunity.report.contract.SleepContract;
import com.lordenix.zhihuikangyuancommunity.report.presenter.SleepPresenter;
import com.lordenix.zhihuikangyuancommunity.utils.AppUtils;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.view.chart.Formatter.MyValueFormatter;
import com.lordenix.zhihuikangyuancommunity.view.chart.Formatter.MyXFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SleepDetailActivity extends BaseMVPCompatActivity<SleepContract.SleepPresenter> implements SleepContract.ISleepView {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.sleep_detail_show_time)
    TextView sleepDetailShowTime;
    @BindView(R.id.sleep_title_data)
    RecyclerView sleepTitleData;
    @BindView(R.id.bar_chat_sleep)
    BarChart barChatSleep;
    @BindView(R.id.sleep_data)
    LinearLayout sleepData;
    @BindView(R.id.sleep_total_time)
    TextView sleepTotalTime;
    @BindView(R.id.sleep_qua)
    TextView sleepQua;
    @BindView(R.id.sober_times_rv)
    TextView soberTimesRv;
    @BindView(R.id.sleep_get_up_rv)
    TextView sleepGetUpRv;

    /**
     * Report date taken from the "show_time" intent extra; used as the title, as the presenter
     * query key and as the anchor of the chart's date range.
     */
    private String show_time = "";
    private SleepTypeAdapter sleepTypeAdapter;
    /**
     * Seconds, summed with += from getDs_times over today's segments; lightSleepTotal does the
     * same with getQs_times.
     */
    private int deepSleepTotal = 0;// 深度睡眠
    private int lightSleepTotal = 0;// 浅度睡眠
    private int sleepTotal = 0;// 去除清醒后睡眠总数

    /**
     * Filled from the first segment's begin time; endTime is filled from the last segment's end
     * time.
     */
    private String startTime = "";// 开始时间
    private String endTime = "";// 起床时间
    /**
     * Pixel width handed to SleepTypeAdapter: the screen width minus twice the dp_45 dimension.
     */
    private int recycleViewType = 0;// 手环睡眠宽度


    /**
     * 图表对应的日期列表
     */
    private List<String> lastTime;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The layout manager must be set on the RecyclerView before getUserSleepInfoSuccess attaches
     * an adapter. The wait dialog shown here is dismissed by either getUserSleepInfoSuccess or
     * showNetworkError.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        back.setVisibility(View.VISIBLE);
        show_time = getIntent().getStringExtra("show_time");
        topTitle.setText(show_time);
        sleepDetailShowTime.setText(ResourcesUtils.getString(R.string.yestoday_sleep));
        // 设置睡眠总数数据
        LinearLayoutManager layoutmanager = new LinearLayoutManager(SleepDetailActivity.this);
        layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sleepTitleData.setLayoutManager(layoutmanager);
        showWaitDialog(ResourcesUtils.getString(R.string.network_load_wait));
        // The query uses the logged-in user id and the date string exactly as it came in the
        // intent.
        mPresenter.getUserSleepInfo(SharPreferenceUtils.getLoginUserId(getApplicationContext()), show_time);
    }

    @Override
    public BasePresenter initPresenter() {
        return SleepPresenter.newInstance();
    }



    /**
     * Upload callbacks from the shared view contract; this screen takes no action on them.
     */
    @Override
    public void uploadSleepSuccess() {

    }

    /**
     * For a null bean only the dialog is dismissed. Otherwise the chart is drawn only when the
     * history list is non-empty, and the summary and strip come from today's segments, or from
     * fixed defaults when there are none.
     */
    @Override
    public void getUserSleepInfoSuccess(SleepDataBean sleepDataBean) {
        hideWaitDialog();
        if (null != sleepDataBean) {
            sleepData.setVisibility(View.VISIBLE);
            if (null != sleepDataBean.getList() && sleepDataBean.getList().size() > 0) {
                initBarCharsData();
                setBarChartData(sleepDataBean.getList());
            }
            // 设置睡眠总数数据
            List<SleepItemTypeBean> sleepDataList = new ArrayList<>();
            if (sleepDataList.size() > 0)
                sleepDataList.clear();
            if (null != sleepDataBean.getToday_sleep_list() && sleepDataBean.getToday_sleep_list().size() > 0) {
                for (int i = 0; i < sleepDataBean.getToday_sleep_list().size(); i++) {
                    // The start comes from the first segment and the end from the last, so the
                    // list is read as being in time order; with a single segment, both come from
                    // it.
                    if (i == 0)
                        startTime = sleepDataBean.getToday_sleep_list().get(0).getBegin_time();
                    if (i == sleepDataBean.getToday_sleep_list().size() - 1)
                        endTime = sleepDataBean.getToday_sleep_list().get(sleepDataBean.getToday_sleep_list().size() - 1).getEnd_time();
                    deepSleepTotal += sleepDataBean.getToday_sleep_list().get(i).getDs_times();
                    lightSleepTotal += sleepDataBean.getToday_sleep_list().get(i).getQs_times();
                }
                // An empty begin string falls back to the fixed label "20:00"; otherwise the
                // timestamp is parsed and shown in a short time format. The end time falls back to
                // "12:00" in the same way.
                if (TextUtils.isEmpty(startTime))
                    soberTimesRv.setText("20:00");
                else
                    soberTimesRv.setText(DatetimeUtils.DateTimeToStrShortShort(DatetimeUtils.strToDateLong(sleepDataBean.getToday_sleep_list().get(0).getBegin_time())));

                if (TextUtils.isEmpty(endTime))
                    sleepGetUpRv.setText("12:00");
                else
                    sleepGetUpRv.setText(DatetimeUtils.DateTimeToStrShortShort(DatetimeUtils.strToDateLong(sleepDataBean.getToday_sleep_list().get(sleepDataBean.getToday_sleep_list().size() - 1).getEnd_time())));
                // The total counts deep plus light seconds only; the awake gap entries added to
                // the strip below are not part of it.
                sleepTotal = deepSleepTotal + lightSleepTotal;
                sleepTotalTime.setText(DatetimeUtils.second2TimeCha(sleepTotal));

                // 计算睡眠质量
                if (sleepTotal > 25200) {
                    // Grade tiers, in seconds: above 25200 (7 h), excellent with at least 30 min
                    // of deep sleep, else good. Above 6 h, excellent only with at least 2 h deep,
                    // else good. Above 5 h, always good. Above 3 h, good with 30 min deep, else
                    // bad. Anything lower is bad. Example: 23000 s total with 8000 s deep falls in
                    // the 6 h tier, and since 8000 ≥ 7200 it reads excellent.
                    if (deepSleepTotal >= 30 * 60) {
                        sleepQua.setText(ResourcesUtils.getString(R.string.excellent));
                    } else if (deepSleepTotal < 30 * 60)
                        sleepQua.setText(ResourcesUtils.getString(R.string.good));
                } else if (sleepTotal > 21600) {
                    if (deepSleepTotal < 30 * 60) {
                        sleepQua.setText(ResourcesUtils.getString(R.string.good));
                    } else if (deepSleepTotal < 2 * 3600) {
                        sleepQua.setText(ResourcesUtils.getString(R.string.good));
                    } else if (deepSleepTotal >= 2 * 3600) {
                        sleepQua.setText(ResourcesUtils.getString(R.string.excellent));
                    }
                } else if (sleepTotal > 18000) {
                    if (deepSleepTotal >= 30 * 60) {
                        sleepQua.setText(ResourcesUtils.getString(R.string.good));
                    } else if (deepSleepTotal < 30 * 60)
                        sleepQua.setText(ResourcesUtils.getString(R.string.good));
                } else if (sleepTotal > 3 * 3600) {
                    if (deepSleepTotal >= 30 * 60) {
                        sleepQua.setText(ResourcesUtils.getString(R.string.good));
                    } else if (deepSleepTotal < 30 * 60)
                        sleepQua.setText(ResourcesUtils.getString(R.string.bad));
                } else if (sleepTotal > 2 * 3600) {
                    if (deepSleepTotal >= 30 * 60) {
                        sleepQua.setText(ResourcesUtils.getString(R.string.bad));
                    } else if (deepSleepTotal < 30 * 60)
                        sleepQua.setText(ResourcesUtils.getString(R.string.bad));
                } else
                    sleepQua.setText(ResourcesUtils.getString(R.string.bad));

                // A single segment's sub-list is copied straight into the strip. With several
                // segments, the first is copied, and each later one is preceded by a type 0 awake
                // entry when its begin string differs from the previous segment's end string.
                if (sleepDataBean.getToday_sleep_list().size() == 1) {
                    if (sleepDataBean.getToday_sleep_list().get(0).getMlist() != null)
                    for (int j = 0; j < sleepDataBean.getToday_sleep_list().get(0).getMlist().size(); j++) {
                        SleepItemTypeBean sleepItemTypeBean = new SleepItemTypeBean();
                        sleepItemTypeBean.setColor_Type(sleepDataBean.getToday_sleep_list().get(0).getMlist().get(j).getSleepType());
                        sleepItemTypeBean.setColor_length(sleepDataBean.getToday_sleep_list().get(0).getMlist().get(j).getSleepLong());
                        sleepDataList.add(sleepItemTypeBean);
                    }
                } else {
                    for (int j = 0; j < sleepDataBean.getToday_sleep_list().size(); j++) {
                        if (j == 0) {
                            if (sleepDataBean.getToday_sleep_list().get(j).getMlist() != null && sleepDataBean.getToday_sleep_list().get(j).getMlist().size() > 0)
                                for (int k = 0; k < sleepDataBean.getToday_sleep_list().get(j).getMlist().size(); k++) {
                                    SleepItemTypeBean sleepItemTypeBean = new SleepItemTypeBean();
                                    sleepItemTypeBean.setColor_Type(sleepDataBean.getToday_sleep_list().get(j).getMlist().get(k).getSleepType());
                                    sleepItemTypeBean.setColor_length(sleepDataBean.getToday_sleep_list().get(j).getMlist().get(k).getSleepLong());
                                    sleepDataList.add(sleepItemTypeBean);
                                }
                        } else {
                            // 两段睡眠之间的间隔记为清醒
                            if (!sleepDataBean.getToday_sleep_list().get(j).getBegin_time().equals(sleepDataBean.getToday_sleep_list().get(j - 1).getEnd_time())) {
                                // The gap length is the seconds value returned by
                                // dateSubtractSecond for the two parsed timestamps, cast to int.
                                int size = (int) DatetimeUtils.dateSubtractSecond(DatetimeUtils.strToDateLong(sleepDataBean.getToday_sleep_list().get(j).getBegin_time())
                                        , DatetimeUtils.strToDateLong(sleepDataBean.getToday_sleep_list().get(j - 1).getEnd_time()));
                                SleepItemTypeBean sleepItemTypeBean = new SleepItemTypeBean();
                                sleepItemTypeBean.setColor_Type(0);
                                sleepItemTypeBean.setColor_length(size);
                                sleepDataList.add(sleepItemTypeBean);
                            }
                            for (int k = 0; k < sleepDataBean.getToday_sleep_list().get(j).getMlist().size(); k++) {
                                SleepItemTypeBean sleepItemTypeBean = new SleepItemTypeBean();
                                sleepItemTypeBean.setColor_Type(sleepDataBean.getToday_sleep_list().get(j).getMlist().get(k).getSleepType());
                                sleepItemTypeBean.setColor_length(sleepDataBean.getToday_sleep_list().get(j).getMlist().get(k).getSleepLong());
                                sleepDataList.add(sleepItemTypeBean);
                            }
                        }
                    }
                }
                recycleViewType = AppUtils.getScreenWidth(getApplicationContext()) - ResourcesUtils.getDimen(R.dimen.dp_45) * 2;
                // The adapter receives the segment list, sleepTotal and the width; the list's
                // lengths include gap entries, while sleepTotal does not.
                sleepTypeAdapter = new SleepTypeAdapter(getApplicationContext(), sleepDataList, sleepTotal, recycleViewType);
                sleepTitleData.setAdapter(sleepTypeAdapter);
            } else {
                // 无睡眠数据时整条显示为清醒
                soberTimesRv.setText("20:00");
                sleepGetUpRv.setText("12:00");
                sleepTotalTime.setText(DatetimeUtils.second2TimeCha(0));
                sleepQua.setText(ResourcesUtils.getString(R.string.bad));
                // With no segments, the strip becomes one awake entry whose length equals the
                // total passed to the adapter, 16 * 3600 = 57600 s. The displayed total stays 0
                // and the quality reads bad.
                sleepTotal = 16 * 3600;
                recycleViewType = AppUtils.getScreenWidth(getApplicationContext()) - ResourcesUtils.getDimen(R.dimen.dp_45) * 2;
                SleepItemTypeBean sleepItemTypeBean = new SleepItemTypeBean();
                sleepItemTypeBean.setColor_Type(0);
                sleepItemTypeBean.setColor_length(sleepTotal);
                sleepDataList.add(sleepItemTypeBean);
                sleepTypeAdapter = new SleepTypeAdapter(getApplicationContext(), sleepDataList, sleepTotal, recycleViewType);
                sleepTitleData.setAdapter(sleepTypeAdapter);
            }
        }
    }

    /**
     * Only dismisses the wait dialog; the error text is not shown anywhere.
     */
    @Override
    public void showNetworkError(String error) {
        hideWaitDialog();
    }

    @Override
    public void uploadZhbraceletHeartSuccess() {

    }

    @Override
    public void uploadZhbraceletSleepSuccess() {

    }

    @Override
    public void uploadZhbraceletStepNumSuccess() {

    }

    /**
     * 刷新数据
     *
     * @param datas 测量数据
     */
    private void setBarChartData(List<SleepDataBean.ListBean> datas) {
        // Builds three series with one entry per day. Entry x = i reads datas from the end, so the
        // last list item sits at x 0. The series are a constant 16 backdrop, total hours (ds + qs)
        // / 3600 and deep hours ds / 3600. Example: ds 3600 and qs 7200 give bars of 16, 3.0 and
        // 1.0.
        List<ArrayList<BarEntry>> dataList = new ArrayList<>();
        ArrayList<BarEntry> values1 = new ArrayList<>();
        ArrayList<BarEntry> values2 = new ArrayList<>();
        ArrayList<BarEntry> values3 = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            float index = i;
            BarEntry barEntry = new BarEntry(index, 16);
            BarEntry barEntry1 = new BarEntry(index, ((datas.get(datas.size() - i - 1).getDs_times() + datas.get(datas.size() - i - 1).getQs_times())) / 3600f);
            BarEntry barEntry2 = new BarEntry(index, datas.get(datas.size() - i - 1).getDs_times() / 3600f);
            values1.add(barEntry);
            values2.add(barEntry1);
            values3.add(barEntry2);
        }
        // Colors follow the series order (backdrop, total, deep). showBarDataSet pairs them by
        // index, so this list must be at least as long as dataList.
        List<Integer> activityColors = Arrays.asList(ResourcesUtils.getColor(R.color.color_FCE8D3)
                , ResourcesUtils.getColor(R.color.color_FFCF9E)
                , ResourcesUtils.getColor(R.color.color_E7B37D));
        dataList.add(values1);
        dataList.add(values2);
        dataList.add(values3);
        showBarDataSet(dataList, activityColors);
    }

    /**
     * 显示图表数据
     *
     * @param datas  数据
     * @param colors 颜色集合
     */
    private void showBarDataSet(List<ArrayList<BarEntry>> datas, List<Integer> colors) {
        // Each series takes the color at its own index. All sets share the same x positions at bar
        // width 0.5 and are not grouped, so the bars overlap, drawn in list order.
        List<IBarDataSet> barDataSets = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < datas.size(); i++) {
            BarDataSet barDataSet = new BarDataSet(datas.get(i), "");
            initBarDataSet(barDataSet, colors.get(index));
            index++;
            barDataSets.add(barDataSet);
        }
        BarData barData = new BarData(barDataSets);
        barData.setBarWidth(0.5f);
        barData.setValueFormatter(new MyValueFormatter());
        // MPAndroidChart needs invalidate after setData to redraw with the new data.
        barChatSleep.setData(barData);
        barChatSleep.invalidate();
    }

    /**
     * Value text is styled, but setDrawValues(false) keeps numbers off the bars. A highlight alpha
     * of 0 leaves a tapped bar visually unchanged.
     */
    private void initBarDataSet(BarDataSet barDataSet, int color) {
        barDataSet.setColor(color);
        barDataSet.setFormLineWidth(1f);
        barDataSet.setFormSize(12.f);
        barDataSet.setDrawValues(false);
        barDataSet.setValueTextSize(12f);
        barDataSet.setValueTextColor(ResourcesUtils.getColor(R.color.color_717171));
        barDataSet.setHighLightAlpha(0);
    }

    /**
     * Runs before setBarChartData on each response that has history. It fills lastTime, which the
     * tap listener reads, and builds the x labels that must line up with the bar indices.
     */
    private void initBarCharsData() {
        barChatSleep.setBackgroundColor(Color.WHITE);
        // 隐藏网格
        barChatSleep.setDrawGridBackground(false);
        // 阴影
        barChatSleep.setDrawBarShadow(false);
        // 不整条高亮
        barChatSleep.setHighlightFullBarEnabled(false);
        // 禁止绘制图表边框的线
        barChatSleep.setDrawBorders(false);
        // 设置动画时间
        barChatSleep.animateY(2500);
        barChatSleep.animateX(2500);
        // X轴设定
        XAxis xAxis = barChatSleep.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // getIntervalsTime returns date strings for 7 days, anchored at noon of show_time. They
        // are copied into strings before lastTime is reversed in place.
        lastTime = DatetimeUtils.getIntervalsTime(show_time + " 12:00:00", 7);
        List<String> strings = new ArrayList<>(lastTime.size());
        for (int i = 0; i < lastTime.size(); i++) {
            strings.add(lastTime.get(i));
        }
        // After this reverse, and the back-to-front fill of datas below, label datas[i] and
        // lastTime.get(i) name the same day. For a list A..G, both index 0 entries hold G.
        Collections.reverse(lastTime);
        for (int i = 0; i < strings.size(); i++) {
            // Turns each full timestamp into a month-day label, leaving lastTime with full
            // timestamps for the tap handler.
            strings.set(i, DatetimeUtils.DateToStrMonthDay(DatetimeUtils.strToDateLong(strings.get(i))));
        }
        String[] datas = new String[strings.size()];
        for (int i = 0; i < strings.size(); i++) {
            datas[i] = strings.get(strings.size() - i - 1);
        }
        xAxis.setValueFormatter(new MyXFormatter(datas));
        xAxis.setTextSize(12f);
        xAxis.setTextColor(ResourcesUtils.getColor(R.color.color_717171));
        xAxis.setDrawGridLines(false);// 不显示网格线
        xAxis.setYOffset(-10f);// 设置标签向内偏移的距离
        // Y轴设定
        YAxis leftAxis = barChatSleep.getAxisLeft();
        YAxis rightAxis = barChatSleep.getAxisRight();
        leftAxis.setAxisMinimum(0f);
        // Legend图例设定
        Legend legend = barChatSleep.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);// 垂直对齐方式
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);//水平对齐方式
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);//设置排列方式
        legend.setEnabled(false);//是否绘制图例
        legend.setForm(Legend.LegendForm.SQUARE);// 设置图例形状为方形
        legend.setFormSize(1f);// 设置图例形状大小
        legend.setTextSize(12f);
        // 设置底部额外偏移
        barChatSleep.setExtraBottomOffset(0);
        // 不绘制图表边框的线
        barChatSleep.setDrawBorders(false);
        // 描述
        Description description = new Description();
        description.setEnabled(false);
        barChatSleep.setDescription(description);
        // 不显示轴线和标签文本
        xAxis.setDrawAxisLine(false);
        leftAxis.setDrawAxisLine(false);
        rightAxis.setDrawAxisLine(false);
        leftAxis.setEnabled(false);
        rightAxis.setEnabled(false);
        // 禁止缩放
        barChatSleep.setScaleYEnabled(false);
        barChatSleep.setScaleXEnabled(false);
        barChatSleep.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The selected entry's x, truncated to int, indexes lastTime. That date is
                // reformatted to the short form that this screen reads back as its show_time
                // extra.
                if (e.getY() > 0 && null != lastTime && lastTime.size() > 0 && null != lastTime.get((int) e.getX()) && lastTime.get((int) e.getX()).length() > 0) {
                    // 点击某一天进入当天的详情界面
                    Bundle bundle = new Bundle();
                    bundle.putString("show_time", DatetimeUtils.DateToStrShort(DatetimeUtils.strToDateLong(lastTime.get((int) e.getX()))));
                    // Opens a fresh instance on top of this one, so Back returns through each day
                    // that was opened.
                    startNewActivity(SleepDetailActivity.class, bundle);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * The back view only finishes this screen; its click is wired through the view binding.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
