/*
 * Asks HeartRatePresenter for one day's heart rate for the stored user and the date in the intent.
 * It then fills the detail layout with the day's last reading and its state, an hourly line chart
 * and a seven-day bar chart, drawn through DayDetailCharts. initView opens a wait dialog that both
 * callbacks close, and the data layout stays hidden until a non-null result arrives. A tap on a
 * week bar opens a new instance of this class for that bar's day.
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
import com.lordenix.zhihuikangyuancommunity.bean.HeartRateDataBean;
import com.lordenix.zhihuikangyuancommunity.report.contract.HeartRateContract;
import com.lordenix.zhihuikangyuancommunity.report.presenter.HeartRatePresenter;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.view.chart.Formatter.MyValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One day's heart rate for the date in the "show_time" extra: the day's last reading and its
 * state, the day hour by hour as a line chart and the seven days up to it as bars; tapping a bar
 * opens this screen again for that day.
 */
public class HeartRateDataDetailActivity extends BaseMVPCompatActivity<HeartRateContract.HeartRatePresenter> implements HeartRateContract.IHeartRateView {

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
    /**
     * Holds the low, high or normal word for the latest reading.
     */
    @BindView(R.id.temperature_statues)
    TextView temperatureStatues;

    /**
     * Set from the "show_time" extra in initView. It is used for the request and for the week
     * chart's day range.
     */
    private String show_time = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_rate_data_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        back.setVisibility(View.VISIBLE);
        show_time = getIntent().getStringExtra("show_time");
        topTitle.setText(ResourcesUtils.getString(R.string.heart_rate));
        heartRateShowTime.setText(show_time);
        showWaitDialog(ResourcesUtils.getString(R.string.network_load_wait));
        // The reply arrives in getUserHeartRateInfoSuccess or showNetworkError.
        mPresenter.getUserHeartRateInfo(SharPreferenceUtils.getLoginUserId(getApplicationContext()), show_time);
    }

    @Override
    public BasePresenter initPresenter() {
        return HeartRatePresenter.newInstance();
    }

    @Override
    public void getUserHeartRateInfoSuccess(HeartRateDataBean data) {
        hideWaitDialog();
        if (data == null) {
            return;
        }
        // Shown only once a non-null result arrives, so failures and null replies keep it hidden.
        heartRateDataLayout.setVisibility(View.VISIBLE);
        // 当天最后一次测量
        if (data.getHeart_detail() != null) {
            // heart_times is an int. Below 60 is low, above 100 is high, and 60 to 100 inclusive
            // is normal, so 58 shows low, 72 normal and 101 high.
            int value = data.getHeart_detail().getHeart_times();
            // The reading is shown as a bare number with no unit.
            heartRateLast.setText(value + "");
            heartRateUpdateTime.setText(DatetimeUtils.DateTimeToStrShort(DatetimeUtils.strToDateLong(data.getHeart_detail().getRtime())));
            if (value < 60) {
                temperatureStatues.setText(ResourcesUtils.getString(R.string.low));
            } else if (value > 100) {
                temperatureStatues.setText(ResourcesUtils.getString(R.string.hight));
            } else {
                temperatureStatues.setText(ResourcesUtils.getString(R.string.status_normal));
            }
        } else {
            // Without a last reading, the value shows "--" and the time and state are blanked.
            heartRateLast.setText("--");
            heartRateUpdateTime.setText("");
            temperatureStatues.setText("");
        }
        // 当天每小时的平均值
        if (data.getToday_heart_list() != null && data.getToday_heart_list().size() > 0) {
            // Labels and entries share index i, so label i names the hour plotted at x = i.
            String[] labels = new String[data.getToday_heart_list().size()];
            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < data.getToday_heart_list().size(); i++) {
                labels[i] = DatetimeUtils.DateTimeToStrShortShort(DatetimeUtils.strToDateLong(data.getToday_heart_list().get(i).getUse_time()));
                // The hourly averages are plotted in the order received, cast to float for the
                // chart entry.
                entries.add(new Entry(i, (float) data.getToday_heart_list().get(i).getAvg_times()));
            }
            // One series, so singleton lists keep the entries and colours matched by index.
            DayDetailCharts.showLine(lineChatHeartRate, labels, Collections.singletonList(entries),
                    Collections.singletonList(ResourcesUtils.getColor(R.color.color_E77D7D)), new MyValueFormatter());
        }
        // 七天平均值
        // Read back to front like the data fragment.
        if (data.getList() != null && data.getList().size() > 0) {
            DayDetailCharts.initWeekBarChart(this, barChatHeartRate, show_time, HeartRateDataDetailActivity.class);
            ArrayList<BarEntry> bars = new ArrayList<>();
            for (int i = 0; i < data.getList().size(); i++) {
                // Bar i takes element size - i - 1, putting the list's last element at x 0 to
                // match the oldest-first labels. The average is truncated to int, so 78.9 becomes
                // 78.
                bars.add(new BarEntry(i, (int) data.getList().get(data.getList().size() - i - 1).getAvg_times()));
            }
            DayDetailCharts.showBars(barChatHeartRate, Collections.singletonList(bars),
                    Collections.singletonList(ResourcesUtils.getColor(R.color.color_F5CBDD)), new MyValueFormatter());
        }
    }

    /**
     * Upload callbacks from HeartRateContract.IHeartRateView. This screen only reads data, so all
     * four are empty.
     */
    @Override
    public void uploadHearttSuccess() {

    }

    @Override
    public void uploadZhbraceletHeartSuccess() {

    }

    @Override
    public void uploadZhbraceletStepNumSuccess() {

    }

    @Override
    public void uploadZhbraceletSleepSuccess() {

    }

    @Override
    public void showNetworkError(String error) {
        // Only the dialog is closed. No message is shown, and the data layout stays hidden.
        hideWaitDialog();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
