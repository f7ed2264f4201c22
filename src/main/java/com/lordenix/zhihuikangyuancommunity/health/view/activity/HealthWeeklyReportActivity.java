/*
 * Shows a weekly health report for the logged-in user: initView derives a start date from today,
 * builds a seven-day list from it, shows the range in the header and asks the presenter for that
 * week's report behind a wait dialog. The presenter answers through getWeekReportSuccess or
 * showNetworkError, and both close the dialog. On success the code fills the star row, the text
 * descriptions, four ring statistics views and two line charts, one for steps and one for sleep.
 * The arrow clicks move mondayDate with geLastWeekMonday or geAfterWeekMonday and fetch again.
 * mondayDate, dateList and dateSelect are shared state that every navigation step updates
 * together.
 */
package com.lordenix.zhihuikangyuancommunity.health.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.bean.WeekReportData;
import com.lordenix.zhihuikangyuancommunity.health.contract.WeekReportContract;
import com.lordenix.zhihuikangyuancommunity.health.presenter.WeekReportPresenter;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.lordenix.zhihuikangyuancommunity.utils.StatusBarUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ToastUtils;
import com.lordenix.zhihuikangyuancommunity.view.CircularStatisticsView;
import com.lordenix.zhihuikangyuancommunity.view.chart.Formatter.MyXFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 周报告
 */
public class HealthWeeklyReportActivity extends BaseMVPCompatActivity<WeekReportContract.WeekReportPresenter> implements WeekReportContract.IWeekReportView {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.select_weekly_time)
    TextView selectWeeklyTime;
    /**
     * Right arrow. It is hidden whenever dateSelect is 0 and shown again after any tap on the left
     * arrow, so the user can only step forward after first stepping back.
     */
    @BindView(R.id.data_to_right)
    ImageView dataToRight;
    @BindView(R.id.user_health_avatar)
    CircleImageView userHealthAvatar;
    /**
     * The seven star images are addressed by name in getWeekReportSuccess, so the order in which
     * they are declared here (starSeven before starSix) has no effect on which stars show.
     */
    @BindView(R.id.star_one)
    ImageView starOne;
    @BindView(R.id.star_two)
    ImageView starTwo;
    @BindView(R.id.star_three)
    ImageView starThree;
    @BindView(R.id.star_four)
    ImageView starFour;
    @BindView(R.id.star_five)
    ImageView starFive;
    @BindView(R.id.star_seven)
    ImageView starSeven;
    @BindView(R.id.star_six)
    ImageView starSix;
    @BindView(R.id.weekly_describe)
    TextView weeklyDescribe;
    @BindView(R.id.step_describe)
    TextView stepDescribe;
    /**
     * Step chart, given values by setLineCharData and styled by intLineChartData, but only when
     * the report has sport entries.
     */
    @BindView(R.id.line_chat_sport)
    LineChart lineChatSport;
    @BindView(R.id.ecg_describe)
    TextView ecgDescribe;
    /**
     * Each ring view is paired with a no-data image, for ECG, blood, heart and blood oxygen alike.
     * After a non-null report, exactly one of each pair is visible, chosen by whether that item's
     * normal plus abnormal count is above zero.
     */
    @BindView(R.id.ecg_circular_statistics_view)
    CircularStatisticsView ecgCircularStatisticsView;
    @BindView(R.id.ecg_no_data)
    ImageView ecgNoData;
    @BindView(R.id.blood_describe)
    TextView bloodDescribe;
    @BindView(R.id.blood_circular_statistics_view)
    CircularStatisticsView bloodCircularStatisticsView;
    @BindView(R.id.blood_no_data)
    ImageView bloodNoData;
    @BindView(R.id.heart_describe)
    TextView heartDescribe;
    @BindView(R.id.heart_circular_statistics_view)
    CircularStatisticsView heartCircularStatisticsView;
    @BindView(R.id.heart_no_data)
    ImageView heartNoData;
    @BindView(R.id.blood_oxygen_describe)
    TextView bloodOxygenDescribe;
    @BindView(R.id.blood_oxygen_circular_statistics_view)
    CircularStatisticsView bloodOxygenCircularStatisticsView;
    @BindView(R.id.blood_oxygen_no_data)
    ImageView bloodOxygenNoData;
    @BindView(R.id.sleep_describe)
    TextView sleepDescribe;
    /**
     * Sleep chart, handled like the step chart by setLineCharSleepData and intLineChartSleepData.
     */
    @BindView(R.id.line_chat_sleep)
    LineChart lineChatSleep;
    /**
     * Start date of the displayed week in the short form that strToDateShort parses. It is both
     * the value sent to the presenter and the base for dateList, and it stays empty until initView
     * sets it.
     */
    private String mondayDate = "";
    /**
     * Only entries 0 and 6 are read, to write the header range, so the list must hold at least
     * seven items.
     */
    private ArrayList<String> dateList;
    /**
     * Offset from the opening week: the left arrow subtracts one and the right adds one. Because
     * the right arrow is hidden at 0, the value stays at 0 or below through the UI. Example: two
     * left taps give -2, and two right taps bring it back to 0 and hide the arrow.
     */
    private int dateSelect = 0;
    /**
     * X axes of the two charts, reassigned on each styling pass.
     */
    private XAxis xAxisLineSport;
    private XAxis xAxisLineSleep;

    /**
     * Only delegates to the parent; screen setup lives in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Status bar is tinted white and the shared title bar is reused with this screen's title
        // and a visible back button.
        StatusBarUtils.setColor(this, ResourcesUtils.getColor(R.color.white));
        topTitle.setText(ResourcesUtils.getString(R.string.weekly_health_report));
        back.setVisibility(View.VISIBLE);
        // The current date-time is parsed as a short date, passed to geLastWeekMonday and
        // formatted back, so the first week shown is whatever that helper returns for today.
        mondayDate = DatetimeUtils.getNowDateTime();
        mondayDate = DatetimeUtils.DateToStrShort(DatetimeUtils.geLastWeekMonday(DatetimeUtils.strToDateShort(mondayDate)));
        // Midnight is appended to build the full date-time string passed with a count of 7.
        // Indexes 0 and 6 then give the first and last dates for the header.
        dateList = DatetimeUtils.getIntervalsFetureTime(mondayDate + " 00:00:00", 7);
        selectWeeklyTime.setText(DatetimeUtils.DateToStrMonthDayChinese(DatetimeUtils.strToDateShort(dateList.get(0)))
                + "-" + DatetimeUtils.DateToStrMonthDayChinese(DatetimeUtils.strToDateShort(dateList.get(6))));
        // dateSelect is still 0 on a fresh start, so the right arrow begins hidden.
        if (dateSelect == 0) {
            dataToRight.setVisibility(View.GONE);

        }
        // The fetch comes last, so the header already shows the new range while the wait dialog is
        // up.
        initViewData();
    }

    /**
     * Shows a wait dialog with an empty message and requests the report for the stored login user
     * and the current mondayDate. Both result callbacks call hideWaitDialog, so any new request
     * path must keep that pairing.
     */
    private void initViewData() {
        showWaitDialog("");
        mPresenter.getWeekReport(SharPreferenceUtils.getLoginUserId(getApplicationContext()), mondayDate);
    }

    /**
     * Supplies the presenter instance that the base activity keeps in mPresenter, which
     * initViewData uses.
     */
    @Override
    public BasePresenter initPresenter() {
        return WeekReportPresenter.newInstance();
    }


    /**
     * Handles back, both week arrows and the sports tips entry, which opens the forum screen.
     */
    @OnClick({R.id.back, R.id.data_to_left, R.id.data_to_right, R.id.sports_tips})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.data_to_left:
                // The offset drops by one and the right arrow becomes visible, since there is now
                // a later week to return to.
                dateSelect = dateSelect - 1;
                dataToRight.setVisibility(View.VISIBLE);
                // Same date chain as initView, but it starts from the stored mondayDate instead of
                // today. The order matters: mondayDate first, then dateList and the header, and
                // finally the fetch that reads the new mondayDate.
                mondayDate = DatetimeUtils.DateToStrShort(DatetimeUtils.geLastWeekMonday(DatetimeUtils.strToDateShort(mondayDate)));
                dateList = DatetimeUtils.getIntervalsFetureTime(mondayDate + " 00:00:00", 7);
                selectWeeklyTime.setText(DatetimeUtils.DateToStrMonthDayChinese(DatetimeUtils.strToDateShort(dateList.get(0)))
                        + "-" + DatetimeUtils.DateToStrMonthDayChinese(DatetimeUtils.strToDateShort(dateList.get(6))));
                initViewData();
                break;
            case R.id.data_to_right:
                // The offset rises by one, and the arrow hides again once it reaches 0. Example:
                // at -1, a right tap gives 0 and the arrow disappears.
                dateSelect = dateSelect + 1;
                mondayDate = DatetimeUtils.DateToStrShort(DatetimeUtils.geAfterWeekMonday(DatetimeUtils.strToDateShort(mondayDate)));
                dateList = DatetimeUtils.getIntervalsFetureTime(mondayDate + " 00:00:00", 7);
                selectWeeklyTime.setText(DatetimeUtils.DateToStrMonthDayChinese(DatetimeUtils.strToDateShort(dateList.get(0)))
                        + "-" + DatetimeUtils.DateToStrMonthDayChinese(DatetimeUtils.strToDateShort(dateList.get(6))));
                if (dateSelect == 0) {
                    dataToRight.setVisibility(View.GONE);
                }
                initViewData();
                break;
            case R.id.sports_tips:
                // startNewActivity comes from the base activity.
                startNewActivity(HealthForumActivity.class);
                break;
            default:
                break;
        }

    }


    /**
     * The dialog is hidden before the null check, so it closes even for a null report. A null
     * report leaves the previous week's content on screen.
     */
    @Override
    public void getWeekReportSuccess(WeekReportData mReportData) {
        hideWaitDialog();
        if (mReportData != null) {
            // A star value from 1 to 7 shows that many images, counting up from starOne, and hides
            // the rest. A value of 0 or below hides all seven. Example: 3 shows stars one to three
            // and hides four to seven.
            if (mReportData.getStar() > 0) {
                if (mReportData.getStar() == 1) {
                    starOne.setVisibility(View.VISIBLE);
                    starTwo.setVisibility(View.GONE);
                    starThree.setVisibility(View.GONE);
                    starFour.setVisibility(View.GONE);
                    starFive.setVisibility(View.GONE);
                    starSix.setVisibility(View.GONE);
                    starSeven.setVisibility(View.GONE);

                } else if (mReportData.getStar() == 2) {
                    starOne.setVisibility(View.VISIBLE);
                    starTwo.setVisibility(View.VISIBLE);
                    starThree.setVisibility(View.GONE);
                    starFour.setVisibility(View.GONE);
                    starFive.setVisibility(View.GONE);
                    starSix.setVisibility(View.GONE);
                    starSeven.setVisibility(View.GONE);
                } else if (mReportData.getStar() == 3) {
                    starOne.setVisibility(View.VISIBLE);
                    starTwo.setVisibility(View.VISIBLE);
                    starThree.setVisibility(View.VISIBLE);
                    starFour.setVisibility(View.GONE);
                    starFive.setVisibility(View.GONE);
                    starSix.setVisibility(View.GONE);
                    starSeven.setVisibility(View.GONE);
                } else if (mReportData.getStar() == 4) {
                    starOne.setVisibility(View.VISIBLE);
                    starTwo.setVisibility(View.VISIBLE);
                    starThree.setVisibility(View.VISIBLE);
                    starFour.setVisibility(View.VISIBLE);
                    starFive.setVisibility(View.GONE);
                    starSix.setVisibility(View.GONE);
                    starSeven.setVisibility(View.GONE);
                } else if (mReportData.getStar() == 5) {
                    starOne.setVisibility(View.VISIBLE);
                    starTwo.setVisibility(View.VISIBLE);
                    starThree.setVisibility(View.VISIBLE);
                    starFour.setVisibility(View.VISIBLE);
                    starFive.setVisibility(View.VISIBLE);
                    starSix.setVisibility(View.GONE);
                    starSeven.setVisibility(View.GONE);
                } else if (mReportData.getStar() == 6) {
                    starOne.setVisibility(View.VISIBLE);
                    starTwo.setVisibility(View.VISIBLE);
                    starThree.setVisibility(View.VISIBLE);
                    starFour.setVisibility(View.VISIBLE);
                    starFive.setVisibility(View.VISIBLE);
                    starSix.setVisibility(View.VISIBLE);
                    starSeven.setVisibility(View.GONE);
                } else if (mReportData.getStar() == 7) {
                    starOne.setVisibility(View.VISIBLE);
                    starTwo.setVisibility(View.VISIBLE);
                    starThree.setVisibility(View.VISIBLE);
                    starFour.setVisibility(View.VISIBLE);
                    starFive.setVisibility(View.VISIBLE);
                    starSix.setVisibility(View.VISIBLE);
                    starSeven.setVisibility(View.VISIBLE);
                }
            } else {
                starOne.setVisibility(View.GONE);
                starTwo.setVisibility(View.GONE);
                starThree.setVisibility(View.GONE);
                starFour.setVisibility(View.GONE);
                starFive.setVisibility(View.GONE);
                starSix.setVisibility(View.GONE);
                starSeven.setVisibility(View.GONE);
            }
            // Description texts are copied straight from the report with no formatting.
            weeklyDescribe.setText(mReportData.getDescribe());
            stepDescribe.setText(mReportData.getSport_describe());
            ecgDescribe.setText(mReportData.getEcg_describe());
            bloodDescribe.setText(mReportData.getBlood_describe());
            heartDescribe.setText(mReportData.getHeart_describe());
            bloodOxygenDescribe.setText(mReportData.getBlood_oxygen_describe());
            sleepDescribe.setText(mReportData.getSleep_describe());

            // Example: 2 abnormal plus 5 normal gives 7, which is above zero, so the ring shows,
            // gets its colour and two size dimensions, and then receives the two counts with the
            // abnormal count first. When both counts are 0, the ring is hidden and the no-data
            // image shows.
            if (mReportData.getEcg().getUnnormal() + mReportData.getEcg().getNormal() > 0) {
                ecgCircularStatisticsView.setVisibility(View.VISIBLE);
                ecgNoData.setVisibility(View.GONE);
                ecgCircularStatisticsView.setDefaultData(ResourcesUtils.getColor(R.color.color_E77D7D), ResourcesUtils.getDimen(R.dimen.dp_35), ResourcesUtils.getDimen(R.dimen.dp_30));
                ecgCircularStatisticsView.setPercentage(mReportData.getEcg().getUnnormal(), mReportData.getEcg().getNormal());
            } else {
                ecgCircularStatisticsView.setVisibility(View.GONE);
                ecgNoData.setVisibility(View.VISIBLE);
            }

            // Same rule as the ECG block, with the blood item's own colour.
            if (mReportData.getBlood().getUnnormal() + mReportData.getBlood().getNormal() > 0) {
                bloodCircularStatisticsView.setVisibility(View.VISIBLE);
                bloodNoData.setVisibility(View.GONE);
                bloodCircularStatisticsView.setDefaultData(ResourcesUtils.getColor(R.color.color_79D9E6), ResourcesUtils.getDimen(R.dimen.dp_35), ResourcesUtils.getDimen(R.dimen.dp_30));
                bloodCircularStatisticsView.setPercentage(mReportData.getBlood().getUnnormal(), mReportData.getBlood().getNormal());
            } else {
                bloodCircularStatisticsView.setVisibility(View.GONE);
                bloodNoData.setVisibility(View.VISIBLE);

            }
            // Same rule for heart data, with its own colour.
            if (mReportData.getHeart().getUnnormal() + mReportData.getHeart().getNormal() > 0) {
                heartCircularStatisticsView.setVisibility(View.VISIBLE);
                heartNoData.setVisibility(View.GONE);
                heartCircularStatisticsView.setDefaultData(ResourcesUtils.getColor(R.color.color_E77DAA), ResourcesUtils.getDimen(R.dimen.dp_35), ResourcesUtils.getDimen(R.dimen.dp_30));
                heartCircularStatisticsView.setPercentage(mReportData.getHeart().getUnnormal(), mReportData.getHeart().getNormal());
            } else {
                heartCircularStatisticsView.setVisibility(View.GONE);
                heartNoData.setVisibility(View.VISIBLE);
            }
            // Same rule for blood oxygen, with its own colour.
            if (mReportData.getBlood_oxygen().getUnnormal() + mReportData.getBlood_oxygen().getNormal() > 0) {
                bloodOxygenCircularStatisticsView.setVisibility(View.VISIBLE);
                bloodOxygenNoData.setVisibility(View.GONE);
                bloodOxygenCircularStatisticsView.setDefaultData(ResourcesUtils.getColor(R.color.color_EA658E), ResourcesUtils.getDimen(R.dimen.dp_35), ResourcesUtils.getDimen(R.dimen.dp_30));
                bloodOxygenCircularStatisticsView.setPercentage(mReportData.getBlood_oxygen().getUnnormal(), mReportData.getBlood_oxygen().getNormal());
            } else {
                bloodOxygenCircularStatisticsView.setVisibility(View.GONE);
                bloodOxygenNoData.setVisibility(View.VISIBLE);
            }
            // Each chart is updated only for a non-null, non-empty list; otherwise it keeps what
            // it showed before. Values are set before styling, and both calls read the same list
            // so labels and points line up.
            if (mReportData.getSport() != null && mReportData.getSport().size() > 0) {
                setLineCharData(mReportData.getSport());
                intLineChartData(mReportData.getSport());
            }
            if (mReportData.getSleep() != null && mReportData.getSleep().size() > 0) {
                setLineCharSleepData(mReportData.getSleep());
                intLineChartSleepData(mReportData.getSleep());
            }

        }
    }

    /**
     * Builds one entry per item, with x as the list index and y as that day's sleep_time. The
     * first call creates a styled data set; later calls only swap the values of data set 0, so the
     * style from the first call carries over. The chart is redrawn at the end either way.
     */
    private void setLineCharSleepData(List<WeekReportData.SleepBean> mStepEcy) {
        List<Entry> valuesB = new ArrayList<>();
        for (int j = 0; j < mStepEcy.size(); j++) {
            valuesB.add(new Entry(j, mStepEcy.get(j).getSleep_time()));
        }
        // Both the data and the chart are notified after the swap so that the chart recomputes its
        // bounds for the new values.
        if (lineChatSleep.getData() != null && lineChatSleep.getData().getDataSetCount() > 0) {
            ((LineDataSet) lineChatSleep.getData().getDataSetByIndex(0)).setValues(valuesB);
            lineChatSleep.getData().notifyDataChanged();
            lineChatSleep.notifyDataSetChanged();

        } else {
            // The data set label is empty, and the legend form size is set to 0 during styling.
            LineDataSet set1 = new LineDataSet(valuesB, "");
            set1.setColor(ResourcesUtils.getColor(R.color.color_E7B37D));
            set1.setCircleColor(ResourcesUtils.getColor(R.color.color_E7B37D));
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setLineWidth(2F);
            set1.setDrawValues(true);
            set1.setHighlightEnabled(true);
            // Highlighting stays enabled, but with a transparent colour a tapped point is selected
            // without a visible highlight line.
            set1.setHighLightColor(ResourcesUtils.getColor(R.color.transparent));
            set1.setDrawCircles(true);
            set1.setDrawCircleHole(true);
            LineData data = new LineData(set1);
            lineChatSleep.setData(data);
        }

        lineChatSleep.invalidate();
    }

    /**
     * Applies the layout and axis settings after each data load, so the animations replay for
     * every week fetched.
     */
    private void intLineChartSleepData(List<WeekReportData.SleepBean> mReportData) {
        lineChatSleep.setBackgroundColor(Color.WHITE);
        lineChatSleep.setDrawGridBackground(false);
        lineChatSleep.setDrawBorders(false);
        /** 图例 */
        Legend mLegend = lineChatSleep.getLegend();
        /** 左侧Y轴 */
        YAxis mAxisLeft = lineChatSleep.getAxisLeft();
        /** 右侧Y轴 */
        YAxis mAxisRight = lineChatSleep.getAxisRight();

        // Both axes animate over 2500 ms.
        lineChatSleep.animateY(2500);
        lineChatSleep.animateX(2500);

        xAxisLineSleep = lineChatSleep.getXAxis();
        xAxisLineSleep.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisLineSleep.setDrawLabels(true);
        // A granularity of 1 keeps axis steps on whole indices, matching the integer x values of
        // the entries.
        xAxisLineSleep.setGranularity(1f);

        // Labels are built from each item's date through strToDateShort and DateToStrMonthDay in
        // list order, so label h belongs to entry x = h. They are then copied into the array that
        // MyXFormatter takes.
        List<String> mKeyList = new ArrayList<String>();

        for (int i = 0; i < mReportData.size(); i++) {
            mKeyList.add(DatetimeUtils.DateToStrMonthDay(DatetimeUtils.strToDateShort(mReportData.get(i).getDate())));
        }

        String[] str = new String[mKeyList.size()];

        for (int h = 0; h < mKeyList.size(); h++) {
            str[h] = mKeyList.get(h);
        }

        xAxisLineSleep.setValueFormatter(new MyXFormatter(str));
        xAxisLineSleep.setTextSize(12f);
        xAxisLineSleep.setTextColor(ResourcesUtils.getColor(R.color.color_737790));
        xAxisLineSleep.setDrawGridLines(false);
        // Seven labels are forced across the range from 0 to size minus 1. Example: seven days
        // give the range 0 to 6, one label per point.
        xAxisLineSleep.setLabelCount(7, true);
        xAxisLineSleep.setAxisMinimum(0f);
        xAxisLineSleep.setAxisMaximum(mKeyList.size() - 1f);
        xAxisLineSleep.setGridColor(ResourcesUtils.getColor(R.color.color_C2C5D9));
        xAxisLineSleep.setAxisLineColor(ResourcesUtils.getColor(R.color.color_C2C5D9));


        // The legend form is sized 0 and the data set label is empty.
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setDrawInside(false);
        mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        mLegend.setForm(Legend.LegendForm.SQUARE);
        mLegend.setFormSize(0f);
        mLegend.setTextSize(16f);

        lineChatSleep.setExtraBottomOffset(0f);
        lineChatSleep.setDrawBorders(false);
        Description description = new Description();
        description.setEnabled(false);
        lineChatSleep.setDescription(description);
        xAxisLineSleep.setDrawAxisLine(false);
        // Both Y axes are turned off, while point values are still drawn because the data set has
        // setDrawValues(true).
        mAxisLeft.setEnabled(false);
        mAxisRight.setEnabled(false);
        // Zoom is off but touch stays on, so taps can still select points.
        lineChatSleep.setScaleEnabled(false);
        lineChatSleep.setTouchEnabled(true);
    }

    /**
     * Same flow as setLineCharSleepData, with the step count as y and its own colour.
     */
    private void setLineCharData(List<WeekReportData.SportBean> mStepEcy) {
        List<Entry> valuesB = new ArrayList<>();
        for (int j = 0; j < mStepEcy.size(); j++) {
            valuesB.add(new Entry(j, mStepEcy.get(j).getStep()));
        }

        if (lineChatSport.getData() != null && lineChatSport.getData().getDataSetCount() > 0) {
            ((LineDataSet) lineChatSport.getData().getDataSetByIndex(0)).setValues(valuesB);
            lineChatSport.getData().notifyDataChanged();
            lineChatSport.notifyDataSetChanged();

        } else {
            LineDataSet set1 = new LineDataSet(valuesB, "");
            set1.setColor(ResourcesUtils.getColor(R.color.color_7DE7BA));
            set1.setCircleColor(ResourcesUtils.getColor(R.color.color_7DE7BA));
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setLineWidth(2F);
            set1.setDrawValues(true);
            set1.setHighlightEnabled(true);
            set1.setHighLightColor(ResourcesUtils.getColor(R.color.transparent));
            set1.setDrawCircles(true);
            set1.setDrawCircleHole(true);
            LineData data = new LineData(set1);
            lineChatSport.setData(data);
        }
        lineChatSport.invalidate();
    }

    /**
     * Same configuration as intLineChartSleepData, applied to the step chart and its axis field.
     */
    private void intLineChartData(List<WeekReportData.SportBean> mReportData) {
        lineChatSport.setBackgroundColor(Color.WHITE);
        lineChatSport.setDrawGridBackground(false);
        lineChatSport.setDrawBorders(false);
        /** 图例 */
        Legend mLegend = lineChatSport.getLegend();
        /** 左侧Y轴 */
        YAxis mAxisLeft = lineChatSport.getAxisLeft();
        /** 右侧Y轴 */
        YAxis mAxisRight = lineChatSport.getAxisRight();

        lineChatSport.animateY(2500);
        lineChatSport.animateX(2500);

        xAxisLineSport = lineChatSport.getXAxis();
        xAxisLineSport.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisLineSport.setDrawLabels(true);
        xAxisLineSport.setGranularity(1f);

        List<String> mKeyList = new ArrayList<String>();

        for (int i = 0; i < mReportData.size(); i++) {
            mKeyList.add(DatetimeUtils.DateToStrMonthDay(DatetimeUtils.strToDateShort(mReportData.get(i).getDate())));
        }

        String[] str = new String[mKeyList.size()];

        for (int h = 0; h < mKeyList.size(); h++) {
            str[h] = mKeyList.get(h);
        }

        xAxisLineSport.setValueFormatter(new MyXFormatter(str));
        xAxisLineSport.setTextSize(12f);
        xAxisLineSport.setTextColor(ResourcesUtils.getColor(R.color.color_737790));
        xAxisLineSport.setDrawGridLines(false);
        xAxisLineSport.setLabelCount(7, true);
        xAxisLineSport.setAxisMinimum(0f);
        xAxisLineSport.setAxisMaximum(mKeyList.size() - 1f);
        xAxisLineSport.setGridColor(ResourcesUtils.getColor(R.color.color_C2C5D9));
        xAxisLineSport.setAxisLineColor(ResourcesUtils.getColor(R.color.color_C2C5D9));

        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setDrawInside(false);
        mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        mLegend.setForm(Legend.LegendForm.SQUARE);
        mLegend.setFormSize(0f);
        mLegend.setTextSize(16f);

        lineChatSport.setExtraBottomOffset(0f);
        lineChatSport.setDrawBorders(false);
        Description description = new Description();
        description.setEnabled(false);
        lineChatSport.setDescription(description);
        xAxisLineSport.setDrawAxisLine(false);
        mAxisLeft.setEnabled(false);
        mAxisRight.setEnabled(false);
        lineChatSport.setScaleEnabled(false);
        lineChatSport.setTouchEnabled(true);
    }


    /**
     * Closes the wait dialog and shows a toast only when the message is non-empty.
     */
    @Override
    public void showNetworkError(String msg) {
        hideWaitDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_weekly_report;
    }
}
