/*
 * Fetches one day's blood pressure for the logged-in user from BloodPresenter and draws it when
 * getUserBloodInfoSuccess arrives. initView takes the date from the intent, opens a wait dialog
 * and starts the request. The success and error callbacks both close that dialog. The data layout
 * stays hidden until a non-null result arrives. The chart styling and the week bars' tap
 * navigation come from DayDetailCharts, which is handed this class so that a bar reopens the same
 * screen.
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
import com.lordenix.zhihuikangyuancommunity.bean.BloodDataBean;
import com.lordenix.zhihuikangyuancommunity.report.contract.BloodContract;
import com.lordenix.zhihuikangyuancommunity.report.presenter.BloodPresenter;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.view.chart.Formatter.MyValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One day's blood pressure for the date in the "show_time" extra: the day's last reading, the
 * day's readings as a line chart and the seven days up to it as bars; tapping a bar opens this
 * screen again for that day.
 */
public class BloodDetailActivity extends BaseMVPCompatActivity<BloodContract.BloodPresenter> implements BloodContract.IBloodView {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.blood_show_time)
    TextView bloodShowTime;
    @BindView(R.id.line_chat_blood)
    LineChart lineChatBlood;
    @BindView(R.id.blood_systolic_pressure_last)
    TextView bloodSystolicPressureLast;
    @BindView(R.id.blood_diastolic_pressure_last)
    TextView bloodDiastolicPressureLast;
    @BindView(R.id.bar_chat_blood)
    BarChart barChatBlood;
    @BindView(R.id.blood_data_layout)
    LinearLayout bloodDataLayout;

    /**
     * Overwritten in initView by the "show_time" extra. That is null if the extra is absent. The
     * value goes both into the request and into the week chart's day range.
     */
    private String show_time = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blood_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        back.setVisibility(View.VISIBLE);
        show_time = getIntent().getStringExtra("show_time");
        topTitle.setText(ResourcesUtils.getString(R.string.blood));
        bloodShowTime.setText(show_time);
        showWaitDialog(ResourcesUtils.getString(R.string.network_load_wait));
        // The user id comes from the stored login. The reply arrives in getUserBloodInfoSuccess or
        // showNetworkError.
        mPresenter.getUserBloodInfo(SharPreferenceUtils.getLoginUserId(getApplicationContext()), show_time);
    }

    @Override
    public BasePresenter initPresenter() {
        return BloodPresenter.newInstance();
    }

    @Override
    public void getUserBloodInfoSuccess(BloodDataBean bloodDataBean) {
        hideWaitDialog();
        // A null result leaves the data layout hidden, so only the title and the date show.
        if (bloodDataBean == null) {
            return;
        }
        bloodDataLayout.setVisibility(View.VISIBLE);
        // 当天最后一次测量
        if (bloodDataBean.getBlood_detail() != null) {
            bloodSystolicPressureLast.setText(bloodDataBean.getBlood_detail().getDBP() + "mmHg");
            bloodDiastolicPressureLast.setText(bloodDataBean.getBlood_detail().getSBP() + "mmHg");
        } else {
            // With no last reading for the day, both values show "--".
            bloodSystolicPressureLast.setText("--");
            bloodDiastolicPressureLast.setText("--");
        }
        // 当天的测量记录
        // In time order.
        List<BloodDataBean.BloodDetailBean> today = bloodDataBean.getToday_blood_list();
        // The list is copied before sorting so the bean's own list keeps its order. Rtime strings
        // are compared as text, which gives time order only while they all share one fixed-width
        // format.
        if (today != null && today.size() > 0) {
            today = new ArrayList<>(today);
            Collections.sort(today, new Comparator<BloodDataBean.BloodDetailBean>() {
                @Override
                public int compare(BloodDataBean.BloodDetailBean o1, BloodDataBean.BloodDetailBean o2) {
                    return o1.getRtime().compareTo(o2.getRtime());
                }
            });
            String[] labels = new String[today.size()];
            List<Entry> sbp = new ArrayList<>();
            List<Entry> dbp = new ArrayList<>();
            for (int i = 0; i < today.size(); i++) {
                // Each x label is the reading's time reformatted by DateTimeToStrShortShort. The x
                // value is the position after sorting, not the clock time, so readings are spaced
                // evenly whatever their gaps.
                labels[i] = DatetimeUtils.DateTimeToStrShortShort(DatetimeUtils.strToDateLong(today.get(i).getRtime()));
                sbp.add(new Entry(i, today.get(i).getSBP()));
                dbp.add(new Entry(i, today.get(i).getDBP()));
            }
            // Two series go into one chart, systolic first and diastolic second. showLine picks
            // each series' colour by the same index, so the colour list must be as long as the
            // series list.
            DayDetailCharts.showLine(lineChatBlood, labels, Arrays.<List<Entry>>asList(sbp, dbp),
                    Arrays.asList(ResourcesUtils.getColor(R.color.color_7DDAE7), ResourcesUtils.getColor(R.color.color_E77D7D)),
                    new MyValueFormatter());
        }
        // 七天平均值
        // Read back to front like BloodDataFragment.
        List<BloodDataBean.ListBean> list = bloodDataBean.getList();
        // The week chart is configured only when there is list data. With no data, the bar chart
        // is left untouched.
        if (list != null && list.size() > 0) {
            DayDetailCharts.initWeekBarChart(this, barChatBlood, show_time, BloodDetailActivity.class);
            ArrayList<BarEntry> dbpBars = new ArrayList<>();
            ArrayList<BarEntry> sbpBars = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Bar i takes element size - i - 1, so with seven items bar 0 is element 6 and bar
                // 6 is element 0. This lines bars up with initWeekBarChart's oldest-first labels.
                // The averages are truncated to int, so 121.8 becomes 121.
                dbpBars.add(new BarEntry(i, (int) list.get(list.size() - i - 1).getAvg_dbp()));
                sbpBars.add(new BarEntry(i, (int) list.get(list.size() - i - 1).getAvg_sbp()));
            }
            // Both sets use the same x values, so their bars overlap. Diastolic, added second, is
            // painted over systolic.
            DayDetailCharts.showBars(barChatBlood, Arrays.asList(sbpBars, dbpBars),
                    Arrays.asList(ResourcesUtils.getColor(R.color.color_D5F7FC), ResourcesUtils.getColor(R.color.color_7DDAE7)),
                    new MyValueFormatter());
        }
    }

    /**
     * Part of BloodContract.IBloodView. This screen uploads nothing, so it is empty.
     */
    @Override
    public void uploadBloodSuccess() {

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
