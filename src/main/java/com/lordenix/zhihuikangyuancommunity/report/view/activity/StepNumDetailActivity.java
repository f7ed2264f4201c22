/*
 * Shows the logged-in user's step data for one day, requested from StepNumPresenter in initView
 * and drawn when getUserStepNumInfoSuccess answers. The reply carries the day's summary, the day's
 * single records and a week of daily sums. Each part fills its own views and chart through
 * DayDetailCharts, and a part that is missing or empty leaves its chart untouched. The wait dialog
 * shown before the request is hidden by either the success or the error callback.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.StepNumDataBean;
import com.lordenix.zhihuikangyuancommunity.report.contract.StepNumContract;
import com.lordenix.zhihuikangyuancommunity.report.presenter.StepNumPresenter;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.PublicUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.view.chart.Formatter.MyValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One day's steps for the date in the "show_time" extra: the day's steps against the target,
 * distance and calories, the day's records as bars and the seven days up to it, where tapping a
 * day opens this screen again for that day.
 */
public class StepNumDetailActivity extends BaseMVPCompatActivity<StepNumContract.StepNumPresenter> implements StepNumContract.IStepNumView {

    @BindView(R.id.step_num_detail_now)
    TextView stepNumDetailNow;
    @BindView(R.id.step_num_detail_target)
    TextView stepNumDetailTarget;
    @BindView(R.id.step_num_detail_result)
    TextView stepNumDetailResult;
    @BindView(R.id.bar_chat_step_num)
    BarChart barChatStepNum;
    @BindView(R.id.step_num_data)
    LinearLayout stepNumData;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.step_num_detail_show_time)
    TextView stepNumDetailShowTime;
    @BindView(R.id.step_num_detail_distance_result)
    TextView stepNumDetailDistanceResult;
    @BindView(R.id.step_num_detail_calorie_result)
    TextView stepNumDetailCalorieResult;
    @BindView(R.id.bar_chat_step_num_detail)
    BarChart barChatStepNumDetail;

    /**
     * The day shown and requested, from the "show_time" extra; it is also passed to the week
     * chart.
     */
    private String show_time = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_step_num_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        back.setVisibility(View.VISIBLE);
        // A missing extra replaces the empty default with null, which is then shown and sent to
        // the presenter.
        show_time = getIntent().getStringExtra("show_time");
        topTitle.setText(ResourcesUtils.getString(R.string.step));
        stepNumDetailShowTime.setText(show_time);
        showWaitDialog(ResourcesUtils.getString(R.string.network_load_wait));
        mPresenter.getUserStepNumInfo(SharPreferenceUtils.getLoginUserId(getApplicationContext()), show_time);
    }

    @Override
    public BasePresenter initPresenter() {
        return StepNumPresenter.newInstance();
    }

    @Override
    public void getUserStepNumInfoSuccess(StepNumDataBean stepNumDataBean) {
        hideWaitDialog();
        if (stepNumDataBean == null) {
            // A null reply keeps the data layout hidden.
            return;
        }
        stepNumData.setVisibility(View.VISIBLE);
        // The target comes from local preferences, not from the reply.
        int target = SharPreferenceUtils.getLoginStepNum(getApplicationContext());
        StepNumDataBean.SportDetailBean detail = stepNumDataBean.getSport_detail();
        // A missing detail counts as 0 steps, so the day shows as not met unless the target is 0
        // or below.
        int step = detail != null ? detail.getStep() : 0;
        stepNumDetailNow.setText(step + ResourcesUtils.getString(R.string.steps));
        stepNumDetailTarget.setText(target + ResourcesUtils.getString(R.string.steps));
        // Reaching the target exactly counts as meeting it, as in StepNumDataFragment.
        stepNumDetailResult.setText(ResourcesUtils.getString(step >= target ? R.string.alredy_standard : R.string.alredy_standard_no));
        // des is in metres
        stepNumDetailDistanceResult.setText(PublicUtils.getOneDecimal(detail != null ? detail.getDes() / 1000 : 0) + "km");
        // getOneDecimal receives 0 when the detail is missing, the same as the distance above.
        stepNumDetailCalorieResult.setText(PublicUtils.getOneDecimal(detail != null ? detail.getCakl() : 0) + "kcal");

        // 当天的每条记录
        List<StepNumDataBean.SportDetailBean> today = stepNumDataBean.getToday_sport_list();
        if (today != null && today.size() > 0) {
            // Labels and bars share index i, so label i is the time of record i.
            String[] labels = new String[today.size()];
            ArrayList<BarEntry> bars = new ArrayList<>();
            for (int i = 0; i < today.size(); i++) {
                labels[i] = DatetimeUtils.DateTimeToStrShortShort(DatetimeUtils.strToDateLong(today.get(i).getRtime()));
                bars.add(new BarEntry(i, today.get(i).getStep()));
            }
            // Charts are set up only when there is data, so an empty day leaves this chart as the
            // layout drew it.
            DayDetailCharts.initChart(barChatStepNumDetail, labels);
            DayDetailCharts.showBars(barChatStepNumDetail, Collections.singletonList(bars),
                    Collections.singletonList(ResourcesUtils.getColor(R.color.color_7DE7BA)), new MyValueFormatter());
        }
        // 七天步数
        // The target bar under the day's steps, read back to front like StepNumDataFragment.
        List<StepNumDataBean.ListBean> list = stepNumDataBean.getList();
        if (list != null && list.size() > 0) {
            DayDetailCharts.initWeekBarChart(this, barChatStepNum, show_time, StepNumDetailActivity.class);
            ArrayList<BarEntry> targets = new ArrayList<>();
            ArrayList<BarEntry> steps = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Each day's first bar is the target, drawn behind that day's steps.
                targets.add(new BarEntry(i, target));
                // Steps are capped at the target so the step bar never rises above the target bar:
                // with a target of 8000, 9500 steps draws 8000 and 5000 draws 5000. Index i reads
                // list[size - 1 - i], so with 7 days bar 0 comes from list[6].
                steps.add(new BarEntry(i, Math.min(list.get(list.size() - i - 1).getSum_step(), target)));
            }
            // Series and colours are matched by position: the targets get the light colour and the
            // steps the darker one.
            DayDetailCharts.showBars(barChatStepNum, Arrays.asList(targets, steps),
                    Arrays.asList(ResourcesUtils.getColor(R.color.color_C9F2E1), ResourcesUtils.getColor(R.color.color_7DE7BA)),
                    new MyValueFormatter());
        }
    }

    /**
     * The contract's upload results need no action on this screen.
     */
    @Override
    public void uploadStepNumSuccess() {

    }

    @Override
    public void uploadZhbraceletStepNumSuccess() {

    }

    @Override
    public void uploadZhbraceletHeartSuccess() {

    }

    @Override
    public void uploadZhbraceletSleepSuccess() {

    }

    @Override
    public void showNetworkError(String msg) {
        // On failure only the dialog is hidden; the data layout stays hidden.
        hideWaitDialog();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
