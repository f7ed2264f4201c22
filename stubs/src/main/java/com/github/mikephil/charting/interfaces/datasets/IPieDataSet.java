/* Stand-in for MPAndroidChart 3.0.x's IPieDataSet: the data set of a pie chart. Sizes are in dp. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {

    float getSliceSpace();

    /** How far a selected slice moves out of the pie. */
    float getSelectionShift();
}
