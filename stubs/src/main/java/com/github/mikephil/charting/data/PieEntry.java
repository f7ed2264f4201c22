/* Stand-in for MPAndroidChart 3.0.x's PieEntry: one pie slice; its value is the entry's y. */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String mLabel;

    public PieEntry(float value, String label) {
        super(0f, value);
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }
}
