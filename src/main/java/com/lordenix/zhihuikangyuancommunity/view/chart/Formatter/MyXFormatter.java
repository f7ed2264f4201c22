/*
 * Turns an axis position into a label by truncating it to an array index, so 2.7 reads labels[2].
 */
package com.lordenix.zhihuikangyuancommunity.view.chart.Formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * X-axis labels of the trend charts: the label at x is labels[(int) x], so the callers pass one
 * label per point (e.g. the month-day of each of the seven days). Positions outside the array
 * get no text.
 */
public class MyXFormatter implements IAxisValueFormatter {

    private String[] mValues;

    public MyXFormatter(String[] values) {
        this.mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) value;
        // The sign test uses value, not index: (int) -0.5 is 0, which would otherwise put the
        // first label left of the axis start. A null array gives blank labels.
        if (mValues == null || value < 0 || index >= mValues.length) {
            return "";
        }
        return mValues[index];
    }
}
