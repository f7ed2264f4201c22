/*
 * Shows body temperature: the latest reading with its date, its time and an icon chosen by range,
 * plus a bar chart of averages over a seven-date axis. On first display or pull-to-refresh,
 * showData reads history from the YCBTClient band when the saved device choice is 2 and the
 * connection state is 10. It uploads the positive readings that pass the time check against a
 * stored time, or otherwise asks the presenter for the user's summary directly. The presenter
 * answers through getUserTemperatureInfoSuccess, uploadTemperatureInfoSuccess or showNetworkError.
 * Upload success saves lastTemperatureTime as the new stored time and then fetches the summary.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.fragment;

import android.app.Activity;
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
import com.lordenix.zhihuikangyuancommunity.bean.TemperatureBean;
import com.lordenix.zhihuikangyuancommunity.bean.TemperatureDataBean;
import com.lordenix.zhihuikangyuancommunity.bean.TemperatureListBean;
import com.lordenix.zhihuikangyuancommunity.report.contract.TemperatureContract;
import com.lordenix.zhihuikangyuancommunity.report.presenter.TemperaturePresenter;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.TemperatureDataDetailActivity;
import com.lordenix.zhihuikangyuancommunity.report.view.activity.TemperatureListActivity;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.LogUtils;
import com.lordenix.zhihuikangyuancommunity.utils.PublicUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.view.chart.Formatter.MyXFormatter;
import com.lordenix.zhihuikangyuancommunity.view.chart.Formatter.TemperatureValueFormatter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yucheng.ycbtsdk.Response.BleDataResponse;
import com.yucheng.ycbtsdk.YCBTClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TemperatureFragment extends BaseMVPCompatFragment<TemperatureContract.TemperaturePresenter> implements TemperatureContract.ITemperatureView, OnRefreshListener {
    @BindView(R.id.record_data_img)
    ImageView recordDataImg;
    @BindView(R.id.record_data_time)
    TextView recordDataTime;
    @BindView(R.id.record_data_date)
    TextView recordDataDate;
    @BindView(R.id.record_data_temperature)
    TextView recordDataTemperature;
    @BindView(R.id.heart_rate_data_pub_item)
    RelativeLayout heartRateDataPubItem;
    @BindView(R.id.temperature_data_last_result)
    TextView temperatureDataLastResult;
    @BindView(R.id.temperature_data)
    LinearLayout temperatureData;
    @BindView(R.id.bar_chat_trend)
    BarChart barChatTrend;
    @BindView(R.id.smart_refresh_layout_temperature_data)
    SmartRefreshLayout smartRefreshLayoutTemperatureData;
    @BindView(R.id.temperature_trend)
    LinearLayout temperatureTrend;
    @BindView(R.id.record_data_right)
    LinearLayout recordDataRight;
    /**
     * Guards initShowData so the wait dialog and the first load happen once. Pull-to-refresh calls
     * showData directly and bypasses this flag.
     */
    private boolean isLoadData = false;
    /**
     * Holds the dates from getIntervalsTime, reversed in place by initBarCharsData so that index i
     * matches the bar at x = i. The chart click handler reads from it.
     */
    private List<String> lastTime;
    /**
     * Rewritten for every history item in the loop, so after the loop it holds the time of the
     * last item iterated. uploadTemperatureInfoSuccess saves that value.
     */
    private String lastTemperatureTime;
    private boolean isSyncTime = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_temperature;
    }

    @Override
    public void initUI() {
        // Only pull-to-refresh is enabled, and it routes to onRefresh.
        smartRefreshLayoutTemperatureData.setEnableLoadMore(false);
        smartRefreshLayoutTemperatureData.setOnRefreshListener(this);
        initShowData();
    }

    @Override
    protected void initShowData() {
        if (!isLoadData) {
            showWaitDialog("");
            showData();
            isLoadData = true;
        }
    }

    private void showData() {
        // With any other device choice, nothing is fetched and only the progress indicators are
        // stopped.
        if (SharPreferenceUtils.getChoiceDevice(getActivity()) == 2) {
            if (YCBTClient.connectState() == 10) {
                // The response work is posted to the UI thread because it touches the presenter
                // and the views. getActivity is checked both before and after posting, since the
                // fragment can detach in between.
                YCBTClient.healthHistoryData(1289, new BleDataResponse() {
                    @Override
                    public void onDataResponse(int code, float ratio, HashMap resultMap) {
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null) {
                                    return;
                                }
                                // A missing response map or a null "data" entry skips the upload
                                // and falls back to fetching the summary from the presenter.
                                if (resultMap != null && resultMap.get("data") != null) {
                                    ArrayList<HashMap> hashMaps = (ArrayList<HashMap>) resultMap.get("data");
                                    TemperatureListBean temperatureListBean = new TemperatureListBean();
                                    temperatureListBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));
                                    List<TemperatureBean> temperatureBeanList = new ArrayList<>();
                                    for (HashMap hashMapItem : hashMaps) {
                                        LogUtils.i("hashMapItem" + hashMapItem.toString());
                                        TemperatureBean temperatureBean = new TemperatureBean();
                                        temperatureBean.setDevice_sn(SharPreferenceUtils.getBluetoothSn(getActivity()));
                                        temperatureBean.setUser_id(SharPreferenceUtils.getLoginUserId(getActivity()));

                                        // startTime is turned into a "yyyy-MM-dd HH:mm:ss" string.
                                        // The same format is used for the comparison below and for
                                        // the saved upload cutoff.
                                        lastTemperatureTime = DatetimeUtils.timeStamp2Date(hashMapItem.get("startTime").toString(), "yyyy-MM-dd HH:mm:ss");
                                        LogUtils.i("lastTemperatureTime:---" + lastTemperatureTime);
                                        temperatureBean.setRtime(lastTemperatureTime);
                                        // The reading is rebuilt by joining the integer part and
                                        // the fractional part as text. For example, tempIntValue
                                        // 36 and tempFloatValue 5 give "36.5", which getOneDecimal
                                        // then formats. A missing key or a non-Integer value
                                        // throws here.
                                        String temperature_detail = ((Integer) hashMapItem.get("tempIntValue")).intValue() + "." + ((Integer) hashMapItem.get("tempFloatValue")).intValue();
                                        temperatureBean.setTemperature(PublicUtils.getOneDecimal(Double.parseDouble(temperature_detail)));
                                        // The stored cutoff is read again for each item, but
                                        // nothing in the loop changes it.
                                        String lastTemperatureShare = SharPreferenceUtils.getLastTemperature(getActivity());
                                        LogUtils.i("lastTemperatureShare:---" + lastTemperatureShare);
                                        if (!TextUtils.isEmpty(lastTemperatureShare)) {
                                            // Only items for which timeCompare against the stored
                                            // time returns true are kept. When no time is stored
                                            // yet, every positive reading is kept.
                                            boolean isAddList = DatetimeUtils.timeCompare(lastTemperatureTime, lastTemperatureShare);
                                            LogUtils.i("lastTemperatureAdd:---比较两个时间的结果" + isAddList);
                                            if (isAddList) {

                                                // Readings of zero or below are never uploaded.
                                                if (Double.parseDouble(temperatureBean.getTemperature()) > 0) {
                                                    temperatureBeanList.add(temperatureBean);
                                                }
                                            }
                                        } else {
                                            if (Double.parseDouble(temperatureBean.getTemperature()) > 0) {
                                                temperatureBeanList.add(temperatureBean);
                                            }
                                        }
                                    }
                                    // A non-empty list is uploaded, and the summary is fetched
                                    // after upload success. An empty list fetches the summary
                                    // directly.
                                    if (temperatureBeanList.size() > 0) {
                                        temperatureListBean.setList(temperatureBeanList);
                                        mPresenter.uploadTemperatureInfo(temperatureListBean);
                                    } else {
                                        mPresenter.getUserTemperatureInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
                                    }
                                } else {
                                    mPresenter.getUserTemperatureInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
                                }
                            }
                        });
                    }
                });
            } else {
                // Devices that are not in connection state 10 fall back to the server summary.
                mPresenter.getUserTemperatureInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
            }
        } else {
            hideWaitDialog();
            if (smartRefreshLayoutTemperatureData != null) {
                smartRefreshLayoutTemperatureData.finishRefresh();
            }
        }
    }


    @Override
    protected void initHidData() {

    }

    @Override
    public BasePresenter initPresenter() {
        return TemperaturePresenter.newInstance();
    }

    @Override
    public void getUserTemperatureInfoSuccess(TemperatureDataBean temperatureDataBean) {
        // Every result path ends the wait dialog and the refresh animation. The refresh layout is
        // null-checked before use.
        hideWaitDialog();
        if (smartRefreshLayoutTemperatureData != null) {
            smartRefreshLayoutTemperatureData.finishRefresh();
        }
        if (temperatureDataBean != null) {
            temperatureData.setVisibility(View.VISIBLE);
            // The latest-reading panel appears only when the detail exists with a non-empty
            // user_id. Otherwise the placeholder text view is shown, and both views open the same
            // list screen.
            if (temperatureDataBean.getTemperature_detail() != null &&
                    !TextUtils.isEmpty(temperatureDataBean.getTemperature_detail().getUser_id())) {
                heartRateDataPubItem.setVisibility(View.VISIBLE);
                temperatureDataLastResult.setVisibility(View.GONE);
                // The same rtime string is parsed twice: as a short date for the date label and as
                // a full date-time for the time label.
                recordDataDate.setText(DatetimeUtils.DateToStrShort(DatetimeUtils.strToDateShort(temperatureDataBean.getTemperature_detail().getRtime())));
                recordDataTime.setText(DatetimeUtils.DateTimeToStrShort(DatetimeUtils.strToDateLong(temperatureDataBean.getTemperature_detail().getRtime())));
                recordDataTemperature.setText(temperatureDataBean.getTemperature_detail().getTemperature() + "");
                // Readings from 36 to 37.5 inclusive get the temperature_smail icon. For example,
                // 37.5 gets that icon and 37.6 gets temperature_snivel. A non-numeric temperature
                // string throws here.
                if (Double.parseDouble(temperatureDataBean.getTemperature_detail().getTemperature()) >= 36
                        && Double.parseDouble(temperatureDataBean.getTemperature_detail().getTemperature()) <= 37.5) {
                    recordDataImg.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.temperature_smail));
                } else {
                    recordDataImg.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.temperature_snivel));
                }
            } else {
                heartRateDataPubItem.setVisibility(View.GONE);
                temperatureDataLastResult.setVisibility(View.VISIBLE);
            }
            // The chart is rebuilt only for a non-empty list. An empty or null list leaves
            // whatever chart data was shown before.
            if (temperatureDataBean.getList() != null && temperatureDataBean.getList().size() > 0) {
                initBarCharsData();
                setBarChartData(temperatureDataBean.getList());
            }

        }
    }

    /**
     * Entries are built in reverse list order, so the last list element becomes x = 0. For
     * example, with seven items, x = 0 takes list[6] and x = 6 takes list[0]. Each avg_temperature
     * must parse as a float.
     */
    private void setBarChartData(List<TemperatureDataBean.ListBean> list) {
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            values.add(new BarEntry(i, Float.parseFloat(list.get(list.size() - i - 1).getAvg_temperature())));
        }
        // The color only applies when a new data set is created in initBarDataSet.
        initBarDataSet(values, ResourcesUtils.getColor(R.color.color_BED0F6));
    }

    private void initBarDataSet(ArrayList<BarEntry> values, int color) {
        // When a data set already exists it is reused: its values are replaced, and both the data
        // and the chart are notified, but the color is not reapplied. Otherwise a new single-set
        // BarData is built with bar width 0.5 and the TemperatureValueFormatter.
        if (barChatTrend.getData() != null &&
                ((BarData) barChatTrend.getData()).getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) ((BarData) barChatTrend.getData()).getDataSetByIndex(0);
            set1.setValues(values);
            set1.setDrawValues(true);
            set1.setValueTextColor(ResourcesUtils.getColor(R.color.color_737790));
            set1.setValueTextSize(12f);
            ((BarData) barChatTrend.getData()).notifyDataChanged();
            barChatTrend.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(values, "");
            set1.setColor(color);
            set1.setDrawValues(true);//设置柱状图上的值是否显示
            set1.setValueTextColor(ResourcesUtils.getColor(R.color.color_737790));
            set1.setValueTextSize(12f);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            set1.setHighLightAlpha(0);//点击是否有颜色渲染
            data.setBarWidth(0.5f);
            data.setValueFormatter(new TemperatureValueFormatter());
            barChatTrend.setData(data);
        }
        // Redraws the chart in both branches.
        barChatTrend.invalidate();
    }

    /**
     * 时间轴
     */
    private void initBarCharsData() {
        barChatTrend.setBackgroundColor(Color.WHITE);
        barChatTrend.setDrawGridBackground(false);//是否显示表格颜色
        barChatTrend.setDrawBarShadow(false);
        barChatTrend.setHighlightFullBarEnabled(false);
        barChatTrend.setDrawBorders(false);
        // These animations replay each time a successful fetch rebuilds the chart.
        barChatTrend.animateY(2500);
        barChatTrend.animateX(2500);
        XAxis xAxis = barChatTrend.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // lastTimeReverse keeps the original order while lastTime is reversed in place. The labels
        // are then formatted from the copy and reversed again into lastTimeStr. For example,
        // original [a, b, c] gives lastTime [c, b, a] and labels [C, B, A], so the label at x = i
        // and lastTime.get(i) name the same date.
        lastTime = DatetimeUtils.getIntervalsTime(DatetimeUtils.getNowDatetime(), 7);
        List<String> lastTimeReverse = new ArrayList<>(lastTime.size());
        for (int i = 0; i < lastTime.size(); i++) {
            lastTimeReverse.add(lastTime.get(i));
        }
        Collections.reverse(lastTime);
        for (int i = 0; i < lastTimeReverse.size(); i++) {
            lastTimeReverse.set(i, DatetimeUtils.DateToStrMonthDay(DatetimeUtils.strToDateLong(lastTimeReverse.get(i))));
        }
        String[] lastTimeStr = new String[lastTimeReverse.size()];
        for (int i = 0; i < lastTimeReverse.size(); i++) {
            lastTimeStr[i] = lastTimeReverse.get(lastTimeReverse.size() - i - 1);
        }
        xAxis.setValueFormatter(new MyXFormatter(lastTimeStr));
        //字体大小
        xAxis.setTextSize(12f);
        //字体颜色
        xAxis.setTextColor(ResourcesUtils.getColor(R.color.color_717171));
        xAxis.setDrawGridLines(false);   //设置x轴上的每个点对应的线
        xAxis.setYOffset(-10f);

        YAxis leftYAxis = barChatTrend.getAxisLeft();//获取左侧 Y 轴
        YAxis rightYAxis = barChatTrend.getAxisRight();//获取右侧 Y 轴
        Legend legend = barChatTrend.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setForm(Legend.LegendForm.SQUARE);//设置比例图示例形状
        legend.setFormSize(0f);//设置形状大小
        legend.setTextSize(16f);//设置字体大小
        barChatTrend.setExtraBottomOffset(-1f);
        barChatTrend.setDrawBorders(false);//不显示边框
        Description description = new Description();
        description.setEnabled(false);
        barChatTrend.setDescription(description);//去掉右下角备注
        xAxis.setDrawAxisLine(false);
        leftYAxis.setDrawAxisLine(false);
        rightYAxis.setDrawAxisLine(false);
        // Both Y axes are hidden, so values appear only as the text drawn above the bars. Zooming
        // is disabled on both axes.
        leftYAxis.setEnabled(false);
        rightYAxis.setEnabled(false);
        barChatTrend.setScaleYEnabled(false);
        barChatTrend.setScaleXEnabled(false);
        barChatTrend.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Only bars with a positive value open the detail screen. The entry's x is used as
                // the index into lastTime, and that date is passed as a short date under
                // "show_time".
                if (e.getY() > 0) {
                    if (lastTime != null && lastTime.size() > 0 && lastTime.get((int) e.getX()) != null &&
                            lastTime.get((int) e.getX()).length() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("show_time", DatetimeUtils.DateToStrShort((DatetimeUtils.strToDateLong(lastTime.get((int) e.getX())))));
                        startNewActivity(TemperatureDataDetailActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }


    /**
     * Both bound views lead to the same list screen.
     */
    @OnClick({R.id.heart_rate_data_pub_item, R.id.temperature_data_last_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heart_rate_data_pub_item:
            case R.id.temperature_data_last_result:
                startNewActivity(TemperatureListActivity.class);
                break;
        }
    }

    @Override
    public void uploadTemperatureInfoSuccess() {
        // Saves the time from the last processed history item as the new cutoff for later uploads,
        // clears it, and then refreshes the summary.
        SharPreferenceUtils.setLastTemperature(getActivity(), lastTemperatureTime);
        lastTemperatureTime = "";
        mPresenter.getUserTemperatureInfo(SharPreferenceUtils.getLoginUserId(getActivity()), "");
    }


    @Override
    public void showNetworkError(String msg) {
        // A network error only stops the progress indicators and leaves the shown data unchanged.
        hideWaitDialog();
        if (smartRefreshLayoutTemperatureData != null) {
            smartRefreshLayoutTemperatureData.finishRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        showData();
    }
}
