/*
 * Draws a ring in which a coloured arc shows the abnormal share of the readings. setDefaultData
 * sets the colour and size and triggers a new measure; setPercentage supplies the counts and only
 * redraws. onMeasure asks for the outer diameter plus padding, and onDraw strokes a grey circle at
 * the mean radius with the ring's thickness, then the arc clockwise from the top, then the centred
 * percentage. Until setDefaultData is called both radii are 0, so the view measures to its padding
 * alone.
 */
package com.lordenix.zhihuikangyuancommunity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lordenix.zhihuikangyuancommunity.R;

/**
 * Ring chart of one week's readings: the abnormal share is an arc in the given colour over a grey
 * ring (the normal share), with the abnormal percentage in the middle.
 */
public class CircularStatisticsView extends View {
    private int color;
    private int outerRadius;
    private int innerRadius;
    private int unnormal;
    private int normal;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircularStatisticsView(Context context) {
        this(context, null);
    }

    public CircularStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param color       colour of the abnormal arc and of the percentage
     * @param outerRadius outer radius of the ring, in pixels
     * @param innerRadius inner radius of the ring, in pixels
     */
    public void setDefaultData(int color, int outerRadius, int innerRadius) {
        this.color = color;
        this.outerRadius = outerRadius;
        this.innerRadius = innerRadius;
        // requestLayout is needed because the radius changes the measured size; invalidate alone
        // would keep the old size.
        requestLayout();
        invalidate();
    }

    /**
     * Counts of abnormal and normal readings; e.g. 3 and 9 draw a quarter arc and "25%".
     */
    public void setPercentage(int unnormal, int normal) {
        this.unnormal = unnormal;
        this.normal = normal;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = 2 * outerRadius;
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // A stroke is centred on its path, so a stroke of width outer minus inner drawn at the
        // mean radius fills exactly from the inner to the outer radius: outer 100 and inner 80
        // give radius 90 and stroke 20.
        float stroke = outerRadius - innerRadius;
        float radius = (outerRadius + innerRadius) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        ringPaint.setStrokeWidth(stroke);

        ringPaint.setColor(getResources().getColor(R.color.color_C2C5D9));
        canvas.drawCircle(cx, cy, radius, ringPaint);
        int total = unnormal + normal;
        // A total of 0 draws no arc and shows 0% rather than dividing by zero; 1 abnormal reading
        // out of 3 sweeps 120° and shows 33%.
        float sweep = total > 0 ? 360f * unnormal / total : 0;
        ringPaint.setColor(color);
        // Starting at -90 puts the arc's start at the top, because 0 degrees points right and
        // angles run clockwise.
        canvas.drawArc(oval, -90, sweep, false, ringPaint);

        int percent = total > 0 ? Math.round(100f * unnormal / total) : 0;
        textPaint.setColor(color);
        // The text size follows the hole: an inner radius of 80 gives 48 px text.
        textPaint.setTextSize(innerRadius * 0.6f);
        // ascent is negative, so subtracting half of descent plus ascent shifts the baseline down,
        // which centres the text vertically on cy.
        canvas.drawText(percent + "%", cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
