/*
 * Passes every bar value to PublicUtils.getOneDecimal and shows its result as it comes; the entry,
 * data set and view port are ignored.
 */
package com.lordenix.zhihuikangyuancommunity.view.chart.Formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.lordenix.zhihuikangyuancommunity.utils.PublicUtils;

/**
 * Value text above the temperature bars: one decimal, as the readings are stored (36.5).
 */
public class TemperatureValueFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return PublicUtils.getOneDecimal(value);
    }
}
