/* Stand-in for MPAndroidChart 3.0.x's IDataSet: what every chart reads from a data set to draw it. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    int getColor();

    int getColor(int index);

    void calcMinMax();

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    void setValueFormatter(IValueFormatter formatter);

    IValueFormatter getValueFormatter();

    void setValueTextColor(int color);

    int getValueTextColor();

    void setValueTextSize(float size);

    float getValueTextSize();

    boolean isDrawValuesEnabled();

    boolean isHighlightEnabled();

    /** The legend form size for this set in dp, or NaN to use the legend's. */
    float getFormSize();

    /** The legend's line width for this set in dp, or NaN to use the legend's. */
    float getFormLineWidth();
}
