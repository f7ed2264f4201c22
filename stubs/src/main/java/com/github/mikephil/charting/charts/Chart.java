/*
 * Stand-in for MPAndroidChart 3.0.x's Chart: the base View of the bar, line and pie charts. It
 * holds the data, legend, x axis and selection listener, draws the no-data text or the chart and
 * its legend, and turns a tap into a selected entry for the OnChartValueSelectedListener.
 * Animations are not played: the chart draws its final state at once.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    /** One line of the legend: a coloured form and a label. Sizes are in dp, NaN for the legend's. */
    static final class LegendItem {
        final String label;
        final int color;
        final float formSize;
        final float formLineWidth;

        LegendItem(String label, int color, float formSize, float formLineWidth) {
            this.label = label;
            this.color = color;
            this.formSize = formSize;
            this.formLineWidth = formLineWidth;
        }
    }

    protected T mData;
    private String mNoDataText = "No chart data available.";
    private Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private OnChartValueSelectedListener mSelectionListener;
    private boolean mTouchEnabled = true;
    private boolean mHighLightPerTapEnabled = true;
    protected Highlight[] mIndicesToHighlight;
    protected float mExtraBottomOffset = 0f;
    /** Formats the values of data sets that have no formatter, with decimals that suit the data. */
    protected IValueFormatter mDefaultValueFormatter = new DefaultValueFormatter(1);
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Sets the data to show; any selection is cleared. */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Recalculates the chart's ranges from its data (after ChartData.notifyDataChanged) and redraws. */
    public void notifyDataSetChanged() {
        if (mData != null && mData.getEntryCount() > 0) {
            calcMinMax();
            float reference = Math.max(Math.abs(mData.getYMin()), Math.abs(mData.getYMax()));
            int digits = reference == 0f ? 1 : Math.max(0, (int) Math.ceil(-Math.log10(reference)) + 2);
            mDefaultValueFormatter = new DefaultValueFormatter(digits);
        }
        invalidate();
    }

    /** Calculates the ranges the chart draws its data in. Called only when there are entries. */
    protected abstract void calcMinMax();

    /** Sets the content area from the space the legend takes on each side (left, top, right, bottom). */
    protected abstract void calculateOffsets(float[] legendOffsets);

    /** Draws the data (and axes) into the content area. */
    protected abstract void drawChart(Canvas canvas);

    /** The selected entry for a tap at the given pixel position, or null for none. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Selects the given values (null clears the selection) without telling the listener. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    /**
     * The description is only stored in this stub and never drawn, unlike MPAndroidChart, which
     * draws an enabled description's text near the lower right corner of the chart.
     */
    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /** The text drawn while there is no data; null or empty draws nothing. */
    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    /** Extra space below the chart, in dp. */
    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected boolean hasEntries() {
        return mData != null && mData.getEntryCount() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setTextSize(dp(12f));
                mTextPaint.setColor(Color.rgb(247, 189, 51));
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        List<LegendItem> items = mLegend.isEnabled() ? getLegendItems() : new ArrayList<LegendItem>();
        float[] size = layoutLegend(null, items);
        float[] offsets = new float[4];
        if (size[0] > 0 && !mLegend.isDrawInsideEnabled()) {
            if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL
                    && mLegend.getHorizontalAlignment() != Legend.LegendHorizontalAlignment.CENTER) {
                offsets[mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? 0 : 2] = size[0] + dp(5f);
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                offsets[1] = size[1] + dp(mLegend.getYOffset());
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                offsets[3] = size[1] + dp(mLegend.getYOffset());
            }
        }
        calculateOffsets(offsets);
        drawChart(canvas);
        layoutLegend(canvas, items);
    }

    /** One legend item per data set; the pie chart lists its slices instead. */
    List<LegendItem> getLegendItems() {
        List<LegendItem> items = new ArrayList<>();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            items.add(new LegendItem(set.getLabel(), set.getColor(), set.getFormSize(), set.getFormLineWidth()));
        }
        return items;
    }

    /**
     * Lays the legend out and returns its width and height; with a canvas it also draws it at the
     * place its alignments give. Items with neither a form nor a label take no space.
     */
    private float[] layoutLegend(Canvas canvas, List<LegendItem> items) {
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float maxWidth = getWidth() - 2 * dp(5f);
        int n = items.size();
        float[] forms = new float[n];
        float[] widths = new float[n];
        float lineHeight = textHeight;
        for (int i = 0; i < n; i++) {
            LegendItem item = items.get(i);
            forms[i] = Math.max(0f, dp(Float.isNaN(item.formSize) ? mLegend.getFormSize() : item.formSize));
            float labelWidth = item.label == null || item.label.isEmpty() ? 0f : mTextPaint.measureText(item.label);
            widths[i] = forms[i] + (forms[i] > 0 && labelWidth > 0 ? dp(5f) : 0f) + labelWidth;
            lineHeight = Math.max(lineHeight, forms[i]);
        }
        float[] xs = new float[n];
        float[] ys = new float[n];
        float x = 0f;
        float y = 0f;
        float width = 0f;
        boolean any = false;
        for (int i = 0; i < n; i++) {
            if (widths[i] <= 0) {
                continue;
            }
            if (any && vertical) {
                y += lineHeight + dp(mLegend.getYEntrySpace());
            } else if (any) {
                x += dp(mLegend.getXEntrySpace());
                if (mLegend.isWordWrapEnabled() && x + widths[i] > maxWidth) {
                    x = 0f;
                    y += lineHeight + dp(mLegend.getYEntrySpace());
                }
            }
            xs[i] = vertical ? 0f : x;
            ys[i] = y;
            if (!vertical) {
                x += widths[i];
            }
            width = Math.max(width, vertical ? widths[i] : x);
            any = true;
        }
        if (!any) {
            return new float[]{0f, 0f};
        }
        float height = y + lineHeight;
        if (canvas != null) {
            float left;
            switch (mLegend.getHorizontalAlignment()) {
                case LEFT:
                    left = dp(5f);
                    break;
                case CENTER:
                    left = (getWidth() - width) / 2f;
                    break;
                default:
                    left = getWidth() - width - dp(5f);
            }
            float top;
            switch (mLegend.getVerticalAlignment()) {
                case TOP:
                    top = dp(mLegend.getYOffset());
                    break;
                case CENTER:
                    top = (getHeight() - height) / 2f;
                    break;
                default:
                    top = getHeight() - height - dp(mLegend.getYOffset());
            }
            for (int i = 0; i < n; i++) {
                if (widths[i] <= 0) {
                    continue;
                }
                LegendItem item = items.get(i);
                float fx = left + xs[i];
                float cy = top + ys[i] + lineHeight / 2f;
                if (forms[i] > 0) {
                    mPaint.setColor(item.color);
                    // Only LINE is drawn as a line here, and every other form, CIRCLE, NONE and
                    // EMPTY included, is drawn as a filled square. MPAndroidChart instead draws a
                    // circle for CIRCLE and no shape for NONE or EMPTY.
                    if (mLegend.getForm() == Legend.LegendForm.LINE) {
                        mPaint.setStyle(Paint.Style.STROKE);
                        mPaint.setStrokeWidth(dp(Float.isNaN(item.formLineWidth) ? mLegend.getFormLineWidth() : item.formLineWidth));
                        canvas.drawLine(fx, cy, fx + forms[i], cy, mPaint);
                    } else {
                        mPaint.setStyle(Paint.Style.FILL);
                        canvas.drawRect(fx, cy - forms[i] / 2f, fx + forms[i], cy + forms[i] / 2f, mPaint);
                    }
                    fx += forms[i] + dp(5f);
                }
                if (item.label != null && !item.label.isEmpty()) {
                    canvas.drawText(item.label, fx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
                }
            }
        }
        return new float[]{width, height};
    }

    /** Whether the entry at x of the given data set is selected. */
    protected boolean isHighlighted(float x, int dataSetIndex) {
        if (mIndicesToHighlight == null) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if (h != null && h.getX() == x && h.getDataSetIndex() == dataSetIndex) {
                return true;
            }
        }
        return false;
    }

    /** The entry a highlight stands for: the one at its x (and y, when several share the x). */
    protected Entry getEntryForHighlight(Highlight h) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) {
            return null;
        }
        Entry found = null;
        for (int j = 0; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            if (e.getX() == h.getX() && (found == null || e.getY() == h.getY())) {
                found = e;
            }
        }
        return found;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasEntries()) {
            return false;
        }
        // Any ACTION_UP counts as a tap here, even one that ends a drag, and tapping the entry
        // that is already selected selects it again. MPAndroidChart reacts only to single taps
        // that its gesture detector recognises, and it clears the selection when the same entry is
        // tapped twice.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mHighLightPerTapEnabled) {
                Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                Entry e = h == null ? null : getEntryForHighlight(h);
                mIndicesToHighlight = e == null ? null : new Highlight[]{h};
                if (mSelectionListener != null) {
                    if (e == null) {
                        mSelectionListener.onNothingSelected();
                    } else {
                        mSelectionListener.onValueSelected(e, h);
                    }
                }
                invalidate();
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
