/*
 * Stand-in for MPAndroidChart 3.0.x's BarLineChartBase: what bar and line charts share. It fits
 * the x axis and the two y axes to the data, places the content area between the axis labels and
 * the legend, and draws grid lines, axis lines, axis labels (through the axes' formatters),
 * borders and the data of the subclass. The data sets follow the left axis. Zooming is not offered.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    private boolean mDrawBorders = false;
    private boolean mDrawGridBackground = false;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Scaling is kept as a setting only; the stand-in charts always show the whole range. */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    /** Space added on both x ends, in x units (half a bar for bar charts). */
    protected float getXPadding() {
        return 0f;
    }

    /** Whether the y range reaches down to zero when all values are positive (bars stand on zero). */
    protected boolean isStartAtZero() {
        return false;
    }

    @Override
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin() - getXPadding(), mData.getXMax() + getXPadding());
        float yMin = mData.getYMin();
        float yMax = mData.getYMax();
        // Gives bar charts a zero floor when all values are non-negative; the library's axes start
        // at zero only when the axis minimum is set to 0.
        boolean zero = isStartAtZero() && yMin >= 0f;
        if (zero) {
            yMin = 0f;
        }
        // 10 % of the range is left free above the highest value (and below the lowest one).
        float space = (yMax - yMin) * 0.1f;
        float min = zero ? yMin : yMin - space;
        mAxisLeft.calculate(min, yMax + space);
        // Both axes take the same range from all data sets; the library fits each y axis to the
        // data sets that depend on it.
        mAxisRight.calculate(min, yMax + space);
    }

    @Override
    protected void calculateOffsets(float[] legendOffsets) {
        float minOffset = dp(15f);
        float left = legendOffsets[0];
        float top = legendOffsets[1];
        float right = legendOffsets[2];
        float bottom = legendOffsets[3];
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            left += maxLabelWidth(mAxisLeft) + dp(5f);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            right += maxLabelWidth(mAxisRight) + dp(5f);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            setLabelPaint(mXAxis);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float height = Math.max(0f, fm.descent - fm.ascent + dp(mXAxis.getYOffset()));
            // Any position other than BOTTOM is placed above the content here; the library also
            // has both-sided and inside positions, each placed in its own way.
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += height;
            } else {
                top += height;
            }
        }
        bottom += dp(mExtraBottomOffset);
        mViewPortHandler.restrainViewPort(Math.max(0f, minOffset + left), Math.max(0f, minOffset + top),
                Math.max(0f, minOffset + right), Math.max(0f, minOffset + bottom));
    }

    private void setLabelPaint(AxisBase axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
    }

    private float maxLabelWidth(YAxis axis) {
        setLabelPaint(axis);
        float max = 0f;
        float[] positions = axis.getLabelPositions();
        IAxisValueFormatter formatter = axis.getValueFormatter();
        for (float p : positions) {
            String text = formatter.getFormattedValue(p, axis);
            max = Math.max(max, text == null ? 0f : mTextPaint.measureText(text));
        }
        return max;
    }

    /** The pixel x of an x value. */
    protected float getPixelX(float x) {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        RectF r = mViewPortHandler.getContentRect();
        return range == 0f ? r.centerX() : r.left + (x - mXAxis.getAxisMinimum()) / range * r.width();
    }

    /** The pixel y of a y value on the given axis. */
    protected float getPixelY(YAxis axis, float y) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        RectF r = mViewPortHandler.getContentRect();
        return range == 0f ? r.centerY() : r.bottom - (y - axis.getAxisMinimum()) / range * r.height();
    }

    protected float getPixelY(float y) {
        return getPixelY(mAxisLeft, y);
    }

    /** The x value at a pixel x. */
    protected float getValueX(float px) {
        RectF r = mViewPortHandler.getContentRect();
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return r.width() == 0f ? mXAxis.getAxisMinimum() : mXAxis.getAxisMinimum() + (px - r.left) / r.width() * range;
    }

    /** The y value (on the left axis) at a pixel y. */
    protected float getValueY(float py) {
        RectF r = mViewPortHandler.getContentRect();
        float range = mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum();
        return r.height() == 0f ? mAxisLeft.getAxisMinimum() : mAxisLeft.getAxisMinimum() + (r.bottom - py) / r.height() * range;
    }

    /** Whether an x value lies within the x axis range. */
    protected boolean isInXRange(float x) {
        float eps = (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum()) * 1e-4f;
        return x >= mXAxis.getAxisMinimum() - eps && x <= mXAxis.getAxisMaximum() + eps;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        RectF r = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(r, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true, false);
        drawYAxis(canvas, mAxisRight, false, false);
        drawXAxis(canvas, false);
        canvas.save();
        canvas.clipRect(r);
        drawData(canvas);
        drawHighlights(canvas);
        canvas.restore();
        // Labels go over the data, as an axis offset may move them into the content area.
        drawYAxis(canvas, mAxisLeft, true, true);
        drawYAxis(canvas, mAxisRight, false, true);
        drawXAxis(canvas, true);
        drawValues(canvas);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1f));
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(r, mPaint);
        }
    }

    protected abstract void drawData(Canvas canvas);

    protected abstract void drawHighlights(Canvas canvas);

    protected abstract void drawValues(Canvas canvas);

    /** Draws the grid and axis lines, or else the labels, of the x axis. */
    private void drawXAxis(Canvas canvas, boolean labels) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        RectF r = mViewPortHandler.getContentRect();
        float[] positions = mXAxis.getLabelPositions();
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float base = bottom ? r.bottom : r.top;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        if (!labels && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            for (float p : positions) {
                canvas.drawLine(getPixelX(p), r.top, getPixelX(p), r.bottom, mPaint);
            }
        }
        if (!labels && mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(r.left, base, r.right, base, mPaint);
        }
        if (labels && mXAxis.isDrawLabelsEnabled()) {
            setLabelPaint(mXAxis);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float y = bottom ? base + dp(mXAxis.getYOffset()) - fm.ascent : base - dp(mXAxis.getYOffset()) - fm.descent;
            IAxisValueFormatter formatter = mXAxis.getValueFormatter();
            for (float p : positions) {
                String text = isInXRange(p) ? formatter.getFormattedValue(p, mXAxis) : null;
                if (text != null) {
                    canvas.drawText(text, getPixelX(p), y, mTextPaint);
                }
            }
        }
    }

    /** Draws the grid and axis lines, or else the labels, of a y axis. */
    private void drawYAxis(Canvas canvas, YAxis axis, boolean left, boolean labels) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF r = mViewPortHandler.getContentRect();
        float[] positions = axis.getLabelPositions();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        if (!labels && axis.isDrawGridLinesEnabled()) {
            mPaint.setColor(axis.getGridColor());
            for (float p : positions) {
                canvas.drawLine(r.left, getPixelY(axis, p), r.right, getPixelY(axis, p), mPaint);
            }
        }
        if (!labels && axis.isDrawAxisLineEnabled()) {
            mPaint.setColor(axis.getAxisLineColor());
            float x = left ? r.left : r.right;
            canvas.drawLine(x, r.top, x, r.bottom, mPaint);
        }
        if (labels && axis.isDrawLabelsEnabled()) {
            setLabelPaint(axis);
            mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            IAxisValueFormatter formatter = axis.getValueFormatter();
            for (float p : positions) {
                String text = formatter.getFormattedValue(p, axis);
                if (text != null) {
                    canvas.drawText(text, left ? r.left - dp(5f) : r.right + dp(5f),
                            getPixelY(axis, p) - (fm.ascent + fm.descent) / 2f, mTextPaint);
                }
            }
        }
    }
}
