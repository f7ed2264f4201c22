/*
 * Stand-in for MPAndroidChart 3.0.x's PieChart: draws the slices of its data set in their colours,
 * clockwise from the rotation angle (0 = three o'clock), the selected slice moved out, the hole
 * with its transparent ring, the centre text, slice values and labels, and a legend of the slices.
 * A tap inside the pie selects the slice under it; outside it selects nothing. Turning the pie by
 * dragging is not offered.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {

    private CharSequence mCenterText = "";
    private int mCenterTextColor = Color.BLACK;
    private float mCenterTextSize = 12f;
    private boolean mDrawCenterText = true;
    private boolean mDrawHole = true;
    /** Hole and transparent ring radii, in percent of the pie's radius. */
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private int mTransparentCircleAlpha = 100;
    private int mTransparentCircleColor = Color.WHITE;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private boolean mDrawSliceText = true;
    private boolean mUsePercentValues = false;

    private float[] mDrawAngles = new float[0];
    private float mTotal;
    private float mCenterX;
    private float mCenterY;
    private float mRadius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
        invalidate();
    }

    /** The centre text size, in dp. */
    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** Whether the slices' labels are drawn on them. */
    public void setDrawSliceText(boolean enabled) {
        mDrawSliceText = enabled;
    }

    /** Whether slice values are shown as percents of the total instead of as given. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    @Override
    protected void calcMinMax() {
        IPieDataSet set = mData.getDataSet();
        int n = set == null ? 0 : set.getEntryCount();
        mTotal = 0f;
        for (int j = 0; j < n; j++) {
            mTotal += Math.abs(set.getEntryForIndex(j).getY());
        }
        mDrawAngles = new float[n];
        for (int j = 0; j < n; j++) {
            mDrawAngles[j] = mTotal == 0f ? 0f : Math.abs(set.getEntryForIndex(j).getY()) / mTotal * 360f;
        }
    }

    @Override
    List<LegendItem> getLegendItems() {
        List<LegendItem> items = new ArrayList<>();
        IPieDataSet set = mData.getDataSet();
        for (int j = 0; j < set.getEntryCount(); j++) {
            items.add(new LegendItem(set.getEntryForIndex(j).getLabel(), set.getColor(j), set.getFormSize(), set.getFormLineWidth()));
        }
        return items;
    }

    @Override
    protected void calculateOffsets(float[] legendOffsets) {
        float margin = dp(5f);
        mViewPortHandler.restrainViewPort(legendOffsets[0] + margin, legendOffsets[1] + margin,
                legendOffsets[2] + margin, Math.max(0f, legendOffsets[3] + margin + dp(mExtraBottomOffset)));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        if (mDrawAngles.length != set.getEntryCount()) {
            calcMinMax();
        }
        RectF r = mViewPortHandler.getContentRect();
        float shift = dp(set.getSelectionShift());
        mCenterX = r.centerX();
        mCenterY = r.centerY();
        mRadius = Math.max(0f, Math.min(r.width(), r.height()) / 2f - shift);

        mPaint.setStyle(Paint.Style.FILL);
        float angle = mRotationAngle;
        for (int j = 0; j < mDrawAngles.length; j++) {
            float sweep = mDrawAngles[j];
            if (sweep > 0f) {
                float dx = 0f;
                float dy = 0f;
                if (isHighlighted(j, 0)) {
                    double mid = Math.toRadians(angle + sweep / 2f);
                    dx = (float) Math.cos(mid) * shift;
                    dy = (float) Math.sin(mid) * shift;
                }
                mPaint.setColor(set.getColor(j));
                canvas.drawArc(new RectF(mCenterX + dx - mRadius, mCenterY + dy - mRadius,
                        mCenterX + dx + mRadius, mCenterY + dy + mRadius), angle, sweep, true, mPaint);
            }
            angle += sweep;
        }
        // Slice space is drawn as white strokes along the slice borders, reaching past the radius
        // by the selection shift. MPAndroidChart instead leaves real gaps between slices by
        // narrowing their arcs.
        if (set.getSliceSpace() > 0f && mDrawAngles.length > 1) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getSliceSpace()));
            mPaint.setColor(Color.WHITE);
            angle = mRotationAngle;
            for (float sweep : mDrawAngles) {
                double a = Math.toRadians(angle);
                canvas.drawLine(mCenterX, mCenterY, mCenterX + (float) Math.cos(a) * (mRadius + shift),
                        mCenterY + (float) Math.sin(a) * (mRadius + shift), mPaint);
                angle += sweep;
            }
        }
        if (mDrawHole) {
            mPaint.setStyle(Paint.Style.FILL);
            if (mTransparentCircleRadiusPercent > mHoleRadiusPercent) {
                mPaint.setColor(mTransparentCircleColor);
                mPaint.setAlpha(mTransparentCircleAlpha);
                canvas.drawCircle(mCenterX, mCenterY, mRadius * mTransparentCircleRadiusPercent / 100f, mPaint);
            }
            // The hole is always white here, whereas MPAndroidChart draws it in the chart's hole
            // colour, which is white by default.
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(mCenterX, mCenterY, mRadius * mHoleRadiusPercent / 100f, mPaint);
        }
        drawValues(canvas, set);
        if (mDrawCenterText && mCenterText.length() > 0) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(dp(mCenterTextSize));
            mTextPaint.setColor(mCenterTextColor);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            String[] lines = mCenterText.toString().split("\n");
            float lineHeight = fm.descent - fm.ascent;
            float y = mCenterY - lineHeight * lines.length / 2f - fm.ascent;
            for (String line : lines) {
                canvas.drawText(line, mCenterX, y, mTextPaint);
                y += lineHeight;
            }
        }
    }

    private void drawValues(Canvas canvas, IPieDataSet set) {
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        IValueFormatter formatter = set.getValueFormatter() != null ? set.getValueFormatter() : mDefaultValueFormatter;
        float distance = mDrawHole ? mRadius * (1f + mHoleRadiusPercent / 100f) / 2f : mRadius * 0.7f;
        float angle = mRotationAngle;
        for (int j = 0; j < mDrawAngles.length; j++) {
            PieEntry e = set.getEntryForIndex(j);
            double mid = Math.toRadians(angle + mDrawAngles[j] / 2f);
            float x = mCenterX + (float) Math.cos(mid) * distance;
            float y = mCenterY + (float) Math.sin(mid) * distance - (fm.ascent + fm.descent) / 2f;
            angle += mDrawAngles[j];
            if (set.isDrawValuesEnabled()) {
                float value = mUsePercentValues && mTotal != 0f ? Math.abs(e.getY()) / mTotal * 100f : e.getY();
                String text = formatter.getFormattedValue(value, e, 0, mViewPortHandler);
                mTextPaint.setColor(set.getValueTextColor());
                if (text != null) {
                    canvas.drawText(text, x, y, mTextPaint);
                }
                y += lineHeight;
            }
            if (mDrawSliceText && e.getLabel() != null) {
                // Slice labels are always white here, whereas MPAndroidChart uses the entry label
                // colour, which is white by default.
                mTextPaint.setColor(Color.WHITE);
                canvas.drawText(e.getLabel(), x, y, mTextPaint);
            }
        }
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        IPieDataSet set = mData.getDataSet();
        int index = (int) h.getX();
        return set != null && index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        IPieDataSet set = mData.getDataSet();
        float dx = x - mCenterX;
        float dy = y - mCenterY;
        if (set == null || !set.isHighlightEnabled() || Math.sqrt(dx * dx + dy * dy) > mRadius) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - mRotationAngle;
        angle = ((angle % 360f) + 360f) % 360f;
        float start = 0f;
        for (int j = 0; j < mDrawAngles.length && j < set.getEntryCount(); j++) {
            if (angle < start + mDrawAngles[j]) {
                return new Highlight(j, set.getEntryForIndex(j).getY(), 0);
            }
            start += mDrawAngles[j];
        }
        return null;
    }
}
