/*
 * Shows the logged-in user's body temperature for one day on the heart rate detail layout, reusing
 * its view ids under their heart-rate names. initView asks TemperaturePresenter for the show_time
 * day. getUserTemperatureInfoSuccess then fills in the last reading and its state, a line of
 * hourly averages and one bar per day for the week, each only when that part of the reply is
 * present. Either callback hides the wait dialog.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.TemperatureDataBean;
import com.lordenix.zhihuikangyuancommunity.report.contract.TemperatureContract;
import com.lordenix.zhihuikangyuancommunity.report.presenter.TemperaturePresenter;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.view.chart.Formatter.TemperatureValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One day's body temperature for the date in the "show_time" extra, in the form of
 * HeartRateDataDetailActivity: the last reading and its state, the day hour by hour and the seven
 * days up to it.
 */
public class TemperatureDataDetailActivity extends BaseMVPCompatActivity<TemperatureContract.TemperaturePresenter> implements TemperatureContract.ITemperatureView {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.heart_rate_show_time)
    TextView heartRateShowTime;
    @BindView(R.id.line_chat_heart_rate)
    LineChart lineChatHeartRate;
    @BindView(R.id.heart_rate_last)
    TextView heartRateLast;
    @BindView(R.id.heart_rate_update_time)
    TextView heartRateUpdateTime;
    @BindView(R.id.bar_chat_heart_rate)
    BarChart barChatHeartRate;
    @BindView(R.id.heart_rate_data_layout)
    LinearLayout heartRateDataLayout;
    @BindView(R.id.temperature_statues)
    TextView temperatureStatues;

    /**
     * The day shown and requested, from the "show_time" extra; it is also passed to the week
     * chart.
     */
    private String show_time = "";

    @Override
    protected int getLayoutId() {
        // Shares its layout with the heart rate detail screen, so both must keep the same ids.
        return R.layout.activity_heart_rate_data_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        back.setVisibility(View.VISIBLE);
        show_time = getIntent().getStringExtra("show_time");
        topTitle.setText(ResourcesUtils.getString(R.string.temperature));
        heartRateShowTime.setText(show_time);
        showWaitDialog(ResourcesUtils.getString(R.string.network_load_wait));
        mPresenter.getUserTemperatureInfo(SharPreferenceUtils.getLoginUserId(getApplicationContext()), show_time);
    }

    @Override
    public BasePresenter initPresenter() {
        return TemperaturePresenter.newInstance();
    }

    @Override
    public void getUserTemperatureInfoSuccess(TemperatureDataBean data) {
        hideWaitDialog();
        if (data == null) {
            // A null reply leaves the data layout hidden and only the day's title showing.
            return;
        }
        heartRateDataLayout.setVisibility(View.VISIBLE);
        // 当天最后一次测量
        if (data.getTemperature_detail() != null) {
            // The reading is parsed for the state check while the raw string is shown as received;
            // parseDouble throws on a missing or non-numeric reading.
            double value = Double.parseDouble(data.getTemperature_detail().getTemperature());
            heartRateLast.setText(data.getTemperature_detail().getTemperature() + "℃");
            heartRateUpdateTime.setText(DatetimeUtils.DateTimeToStrShort(DatetimeUtils.strToDateLong(data.getTemperature_detail().getRtime())));
            // The bands are: below 36 is low, above 37.5 is high, and 36 to 37.5 inclusive is
            // normal. For example, 35.9 is low, 37.5 is normal and 37.6 is high.
            if (value < 36) {
                temperatureStatues.setText(ResourcesUtils.getString(R.string.low));
            } else if (value > 37.5) {
                temperatureStatues.setText(ResourcesUtils.getString(R.string.hight));
            } else {
                temperatureStatues.setText(ResourcesUtils.getString(R.string.status_normal));
            }
        } else {
            // With no reading for the day, the time and state are cleared and "--" stands in for
            // the value.
            heartRateLast.setText("--");
            heartRateUpdateTime.setText("");
            temperatureStatues.setText("");
        }
        // 当天每小时的平均值
        if (data.getToday_temperature_list() != null && data.getToday_temperature_list().size() > 0) {
            String[] labels = new String[data.getToday_temperature_list().size()];
            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < data.getToday_temperature_list().size(); i++) {
                // Label i and point i come from the same row, so each hour's time sits under its
                // own average.
                labels[i] = DatetimeUtils.DateTimeToStrShortShort(DatetimeUtils.strToDateLong(data.getToday_temperature_list().get(i).getUse_time()));
                // Float.parseFloat throws on a missing or non-numeric average.
                entries.add(new Entry(i, Float.parseFloat(data.getToday_temperature_list().get(i).getAvg_temperature())));
            }
            DayDetailCharts.showLine(lineChatHeartRate, labels, Collections.singletonList(entries),
                    Collections.singletonList(ResourcesUtils.getColor(R.color.color_E7B37D)), new TemperatureValueFormatter());
        }
        // 七天平均值
        // Read back to front like the data fragment.
        if (data.getList() != null && data.getList().size() > 0) {
            DayDetailCharts.initWeekBarChart(this, barChatHeartRate, show_time, TemperatureDataDetailActivity.class);
            ArrayList<BarEntry> bars = new ArrayList<>();
            for (int i = 0; i < data.getList().size(); i++) {
                // Index i reads list[size - 1 - i], so with 7 days bar 0 is the list's last entry
                // and bar 6 its first.
                bars.add(new BarEntry(i, Float.parseFloat(data.getList().get(data.getList().size() - i - 1).getAvg_temperature())));
            }
            DayDetailCharts.showBars(barChatHeartRate, Collections.singletonList(bars),
                    Collections.singletonList(ResourcesUtils.getColor(R.color.color_FCE8D3)), new TemperatureValueFormatter());
        }
    }

    @Override
    public void uploadTemperatureInfoSuccess() {

    }

    @Override
    public void showNetworkError(String error) {
        // On failure only the dialog is hidden; the data layout stays hidden.
        hideWaitDialog();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
