/* Stand-in for MPAndroidChart 3.0.x's IBarDataSet: a data set that a bar chart draws. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {

    /** Alpha (0-255) of the dark overlay on a selected bar. */
    int getHighLightAlpha();
}
