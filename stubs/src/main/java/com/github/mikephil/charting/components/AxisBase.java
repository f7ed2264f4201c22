/*
 * Stand-in for MPAndroidChart 3.0.x's AxisBase: an axis's look, its range (from the data or set by
 * the app) and the positions and texts of its labels.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private IAxisValueFormatter mValueFormatter;
    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawLabels = true;
    private int mAxisLineColor = Color.GRAY;
    private int mGridColor = Color.GRAY;
    private int mLabelCount = 6;
    private boolean mForceLabels = false;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled = false;
    private boolean mCustomAxisMin = false;
    private boolean mCustomAxisMax = false;
    /** The range in use: the one set by the app, else the one calculated from the data. */
    private float mAxisMinimum = 0f;
    private float mAxisMaximum = 0f;
    /** Decimals the default formatter shows, following the label interval. */
    private int mDecimals = 0;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        // A new default formatter is made on every call while none is set, whereas MPAndroidChart
        // keeps and reuses the one it makes.
        return mValueFormatter != null ? mValueFormatter : new DefaultValueFormatter(mDecimals);
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    /** With force set, exactly count labels are spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        // The count is stored as given, whereas MPAndroidChart clamps it to between 2 and 25.
        mLabelCount = count;
        mForceLabels = force;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** Sets the range from the data, keeping the ends that the app has set. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (max - min == 0f) {
            if (!mCustomAxisMax) {
                max += 1f;
            }
            if (!mCustomAxisMin) {
                min -= 1f;
            }
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    /** The axis values at which labels (and grid lines) stand. */
    public float[] getLabelPositions() {
        double min = mAxisMinimum;
        double range = mAxisMaximum - mAxisMinimum;
        // With no labels asked for or an empty range, this stub still gives one label at the
        // minimum, whereas MPAndroidChart's axis renderer computes no labels at all.
        if (mLabelCount <= 0 || range <= 0) {
            mDecimals = 0;
            return new float[]{mAxisMinimum};
        }
        double interval;
        float[] positions;
        if (mForceLabels) {
            int count = Math.max(1, mLabelCount);
            interval = count > 1 ? range / (count - 1) : range;
            positions = new float[count];
            for (int i = 0; i < count; i++) {
                positions[i] = (float) (count > 1 ? min + range * i / (count - 1) : min);
            }
        } else {
            interval = roundToOneDigit(range / mLabelCount);
            if (mGranularityEnabled && interval < mGranularity) {
                interval = mGranularity;
            }
            double magnitude = Math.pow(10, (int) Math.log10(interval));
            if ((int) (interval / magnitude) > 5) {
                interval = Math.floor(10 * magnitude);
            }
            double first = Math.ceil(min / interval) * interval;
            int count = 0;
            for (double v = first; v <= mAxisMaximum + interval * 1e-6; v += interval) {
                count++;
            }
            positions = new float[count];
            for (int i = 0; i < count; i++) {
                positions[i] = (float) (first + i * interval);
            }
        }
        mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
        return positions;
    }

    private static double roundToOneDigit(double value) {
        if (value <= 0 || Double.isInfinite(value) || Double.isNaN(value)) {
            return 1;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(value)));
        return Math.round(value / magnitude) * magnitude;
    }
}
