/*
 * Stand-in for MPAndroidChart 3.0.x's BarChart: draws each bar data set as bars of the data's bar
 * width centred on their x, standing on zero, later data sets over earlier ones, with their values
 * above them. A tap selects the bar nearest in x; where bars of several sets share that x, the
 * topmost one under the finger.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow = false;
    /** Only changes how stacked bars are selected; the stand-in has no stacked bars. */
    private boolean mHighlightFullBarEnabled = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Draws a grey full-height bar behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    /**
     * Always half a bar, so the outer bars fit inside the x axis; the library pads this way only
     * after setFitBars(true), and otherwise ends the axis at the first and last x.
     */
    @Override
    protected float getXPadding() {
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected boolean isStartAtZero() {
        return true;
    }

    private void drawBar(Canvas canvas, BarEntry e, float top, float bottom) {
        float half = mData.getBarWidth() / 2f;
        canvas.drawRect(getPixelX(e.getX() - half), top, getPixelX(e.getX() + half), bottom, mPaint);
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF r = mViewPortHandler.getContentRect();
        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawBarShadow) {
            // A fixed grey, which is only the library's default; the library takes the shadow
            // colour from each data set.
            mPaint.setColor(Color.rgb(215, 215, 215));
            for (IBarDataSet set : mData.getDataSets()) {
                for (int j = 0; j < set.getEntryCount(); j++) {
                    drawBar(canvas, set.getEntryForIndex(j), r.top, r.bottom);
                }
            }
        }
        for (IBarDataSet set : mData.getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                mPaint.setColor(set.getColor(j));
                drawBar(canvas, e, getPixelY(Math.max(e.getY(), 0f)), getPixelY(Math.min(e.getY(), 0f)));
            }
        }
    }

    @Override
    protected void drawHighlights(Canvas canvas) {
        if (mIndicesToHighlight == null) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        for (Highlight h : mIndicesToHighlight) {
            IBarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = getEntryForHighlight(h);
            if (set != null && e != null && set.isHighlightEnabled()) {
                // Always black at the set's highlight alpha; the library uses the data set's
                // highlight colour, which is black only by default.
                mPaint.setColor(Color.BLACK);
                mPaint.setAlpha(set.getHighLightAlpha());
                drawBar(canvas, (BarEntry) e, getPixelY(Math.max(e.getY(), 0f)), getPixelY(Math.min(e.getY(), 0f)));
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        // Values are drawn for any number of entries, while the library skips them once the data
        // has more entries than the chart's max visible count (100 by default).
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setColor(set.getValueTextColor());
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            IValueFormatter formatter = set.getValueFormatter() != null ? set.getValueFormatter() : mDefaultValueFormatter;
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (!isInXRange(e.getX())) {
                    continue;
                }
                String text = formatter.getFormattedValue(e.getY(), e, i, mViewPortHandler);
                float y = e.getY() >= 0f ? getPixelY(e.getY()) - dp(4.5f) - fm.descent
                        : getPixelY(e.getY()) + dp(4.5f) - fm.ascent;
                if (text != null) {
                    canvas.drawText(text, getPixelX(e.getX()), y, mTextPaint);
                }
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float xValue = getValueX(x);
        float yValue = getValueY(y);
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        boolean bestHit = false;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float dx = Math.abs(e.getX() - xValue);
                float dy = Math.abs(e.getY() - yValue);
                boolean hit = yValue >= Math.min(0f, e.getY()) && yValue <= Math.max(0f, e.getY());
                // Nearest x first; at the same x a bar under the finger (the last drawn) wins,
                // else the bar whose top is nearest.
                boolean better = dx < bestDx || (dx == bestDx && (hit || (!bestHit && dy < bestDy)));
                if (better) {
                    best = new Highlight(e.getX(), e.getY(), i);
                    bestDx = dx;
                    bestDy = dy;
                    bestHit = hit;
                }
            }
        }
        return best;
    }
}
