/*
 * Stand-in for MPAndroidChart 3.0.x's LineChart: draws each line data set as a straight or smooth
 * line through its points, with circles at the points and their values above them. A tap selects
 * the point nearest in x (nearest on screen where several share it).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    /** How far the control points of a smooth line reach towards the neighbouring points. */
    private static final float CUBIC_INTENSITY = 0.2f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            int n = set.getEntryCount();
            float[] xs = new float[n];
            float[] ys = new float[n];
            for (int j = 0; j < n; j++) {
                xs[j] = getPixelX(set.getEntryForIndex(j).getX());
                ys[j] = getPixelY(set.getEntryForIndex(j).getY());
            }
            if (n > 1 && Color.alpha(set.getColor()) > 0) {
                Path path = new Path();
                path.moveTo(xs[0], ys[0]);
                for (int j = 1; j < n; j++) {
                    // Only CUBIC_BEZIER is curved in this stub. STEPPED and HORIZONTAL_BEZIER fall
                    // through to straight segments, which MPAndroidChart draws as steps and as
                    // horizontal curves.
                    if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                        int prev = Math.max(j - 2, 0);
                        int next = Math.min(j + 1, n - 1);
                        path.cubicTo(xs[j - 1] + (xs[j] - xs[prev]) * CUBIC_INTENSITY,
                                ys[j - 1] + (ys[j] - ys[prev]) * CUBIC_INTENSITY,
                                xs[j] - (xs[next] - xs[j - 1]) * CUBIC_INTENSITY,
                                ys[j] - (ys[next] - ys[j - 1]) * CUBIC_INTENSITY, xs[j], ys[j]);
                    } else {
                        path.lineTo(xs[j], ys[j]);
                    }
                }
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(set.getLineWidth()));
                mPaint.setColor(set.getColor());
                canvas.drawPath(path, mPaint);
            }
            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                float radius = dp(set.getCircleRadius());
                for (int j = 0; j < n; j++) {
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(xs[j], ys[j], radius, mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        // The hole is always white here, whereas MPAndroidChart uses the data
                        // set's circle hole colour, which is white by default.
                        mPaint.setColor(Color.WHITE);
                        canvas.drawCircle(xs[j], ys[j], radius / 2f, mPaint);
                    }
                }
            }
        }
    }

    @Override
    protected void drawHighlights(Canvas canvas) {
        if (mIndicesToHighlight == null) {
            return;
        }
        RectF r = mViewPortHandler.getContentRect();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        for (Highlight h : mIndicesToHighlight) {
            ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = getEntryForHighlight(h);
            if (set != null && e != null && set.isHighlightEnabled()) {
                mPaint.setColor(set.getHighLightColor());
                float x = getPixelX(e.getX());
                float y = getPixelY(e.getY());
                canvas.drawLine(x, r.top, x, r.bottom, mPaint);
                canvas.drawLine(r.left, y, r.right, y, mPaint);
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setColor(set.getValueTextColor());
            IValueFormatter formatter = set.getValueFormatter() != null ? set.getValueFormatter() : mDefaultValueFormatter;
            float lift = (set.isDrawCirclesEnabled() ? dp(set.getCircleRadius()) : 0f) + dp(3f);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                String text = isInXRange(e.getX()) ? formatter.getFormattedValue(e.getY(), e, i, mViewPortHandler) : null;
                if (text != null) {
                    canvas.drawText(text, getPixelX(e.getX()), getPixelY(e.getY()) - lift - mTextPaint.descent(), mTextPaint);
                }
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float xValue = getValueX(x);
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float dx = Math.abs(e.getX() - xValue);
                float dy = Math.abs(getPixelY(e.getY()) - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    best = new Highlight(e.getX(), e.getY(), i);
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        return best;
    }
}
