/*
 * The cast truncates toward zero, so 97.9 also shows as "97%"; the entry and data set are not
 * used.
 */
package com.lordenix.zhihuikangyuancommunity.view.chart.Formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Value text above the blood oxygen bars: the whole percent, as the reading itself is shown
 * (97 gives "97%").
 */
public class BloodOxygenValueFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return (int) value + "%";
    }
}
