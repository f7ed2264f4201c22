/*
 * Holds the chart code shared by the blood pressure, blood oxygen and heart rate day screens.
 * initChart gives both chart kinds the same bare look and x labels. showLine calls initChart
 * itself. For bars, initWeekBarChart calls it, adds the seven-day labels and the tap handler, and
 * must run before showBars, which only loads data. Entry lists and colour lists are matched by
 * index, so callers pass lists of equal length.
 */
package com.lordenix.zhihuikangyuancommunity.report.view.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseCompatActivity;
import com.lordenix.zhihuikangyuancommunity.utils.DatetimeUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.view.chart.Formatter.MyXFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The charts of the day-detail screens, set up as SleepDetailActivity sets up its own: a seven-day
 * bar chart ending on the shown day, whose bars reopen the screen for their day, and a chart of
 * the shown day's readings.
 */
final class DayDetailCharts {

    /**
     * Only static helpers live here, so the class is never instantiated.
     */
    private DayDetailCharts() {
    }

    /**
     * Sets up the seven-day chart ending on showTime ("yyyy-MM-dd"), its days oldest first: x index
     * i labels and opens day i, as in SleepDetailActivity.
     */
    static void initWeekBarChart(final BaseCompatActivity activity, BarChart chart, String showTime,
                                         final Class<?> detailClass) {
        // A noon time is appended to form the full date-time string that getIntervalsTime takes,
        // and 7 days are requested. The list is reversed so index 0 is the oldest day, the order
        // both the labels and the tap handler rely on.
        final List<String> lastTime = DatetimeUtils.getIntervalsTime(showTime + " 12:00:00", 7);
        Collections.reverse(lastTime);
        String[] labels = new String[lastTime.size()];
        for (int i = 0; i < lastTime.size(); i++) {
            // Each label is that day in month-and-day form, parsed from the date-time string by
            // strToDateLong.
            labels[i] = DatetimeUtils.DateToStrMonthDay(DatetimeUtils.strToDateLong(lastTime.get(i)));
        }
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        initChart(chart, labels);
        // The listener captures lastTime, so x index i opens the same day that label i shows.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // A bar with y 0, meaning no data that day, opens nothing. The bound check stops
                // an x past the last day from indexing beyond lastTime, for example when a caller
                // supplies more than seven bars.
                if (e.getY() > 0 && (int) e.getX() < lastTime.size()) {
                    // 点击某一天进入当天的详情界面
                    Bundle bundle = new Bundle();
                    // The new screen receives the day from DateToStrShort, the same short date
                    // form its initView passes on to the request.
                    bundle.putString("show_time", DatetimeUtils.DateToStrShort(DatetimeUtils.strToDateLong(lastTime.get((int) e.getX()))));
                    // detailClass is the calling screen's own class, so a tap stacks a new
                    // instance of that screen over the current one.
                    activity.startNewActivity(detailClass, bundle);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * The common look: white, no grid, legend, description or Y axes, X labels below, no zoom.
     */
    static void initChart(BarLineChartBase<?> chart, String[] labels) {
        // Applied to each chart once per setup. The values set here are not reset elsewhere in
        // this code.
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        // The Y animation runs for 2500 ms each time a chart is set up.
        chart.animateY(2500);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The labels go to MyXFormatter. Callers place entries at x = 0, 1, … in the same order as
        // the labels.
        xAxis.setValueFormatter(new MyXFormatter(labels));
        xAxis.setTextSize(12f);
        xAxis.setTextColor(ResourcesUtils.getColor(R.color.color_717171));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setYOffset(-10f);
        // The left axis is hidden but still sets the scale. Starting it at 0 makes bars and lines
        // rise from zero rather than from the smallest value.
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        chart.setDescription(description);
        chart.setExtraBottomOffset(0);
        // With both scale directions off, the chart cannot be zoomed by touch.
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
    }

    /** One bar data set per list, in the colour of the same index, drawn over each other. */
    static void showBars(BarChart chart, List<ArrayList<BarEntry>> entries, List<Integer> colors, IValueFormatter formatter) {
        List<IBarDataSet> sets = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            // Sets get an empty label, since the legend is disabled.
            BarDataSet set = new BarDataSet(entries.get(i), "");
            set.setColor(colors.get(i));
            set.setDrawValues(true);
            set.setValueTextSize(12f);
            set.setValueTextColor(ResourcesUtils.getColor(R.color.color_717171));
            // A highlight alpha of 0 leaves a tapped bar looking unchanged, while the selection
            // still reaches the listener from initWeekBarChart.
            set.setHighLightAlpha(0);
            sets.add(set);
        }
        BarData data = new BarData(sets);
        // Each bar is half an x unit wide. Sets that share x values are drawn over one another
        // rather than grouped, with later sets painted over earlier ones.
        data.setBarWidth(0.5f);
        data.setValueFormatter(formatter);
        chart.setData(data);
        // invalidate redraws the chart with the new data.
        chart.invalidate();
    }

    /** The shown day's readings at x = 0, 1, ... with their times as labels. */
    static void showLine(LineChart chart, String[] labels, List<List<Entry>> entries, List<Integer> colors, IValueFormatter formatter) {
        // showLine calls initChart itself, unlike showBars, because line charts get no other
        // setup.
        initChart(chart, labels);
        ILineDataSet[] sets = new ILineDataSet[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            LineDataSet set = new LineDataSet(entries.get(i), "");
            set.setColor(colors.get(i));
            set.setCircleColor(colors.get(i));
            set.setMode(LineDataSet.Mode.LINEAR);
            set.setLineWidth(2f);
            set.setDrawCircles(true);
            set.setDrawValues(true);
            set.setValueFormatter(formatter);
            set.setValueTextColor(ResourcesUtils.getColor(R.color.color_717171));
            // Highlighting is off, so taps on the line chart select nothing.
            set.setHighlightEnabled(false);
            sets[i] = set;
        }
        chart.setData(new LineData(sets));
        chart.invalidate();
    }
}
