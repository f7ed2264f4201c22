/*
 * One shared DecimalFormat formats every value with at most one decimal and no grouping, so 120.0
 * gives "120" and 7.46 gives "7.5".
 */
package com.lordenix.zhihuikangyuancommunity.view.chart.Formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Value text above the bars of the blood pressure, heart rate, step and sleep charts: whole
 * numbers as they are (120), others with one decimal (7.5 hours).
 */
public class MyValueFormatter implements IValueFormatter {

    /**
     * DecimalFormat's default HALF_EVEN rounding applies, as does the default locale's decimal
     * separator.
     */
    private DecimalFormat mFormat = new DecimalFormat("##########0.#");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value);
    }
}
