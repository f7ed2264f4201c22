/*
 * Draws two arcs on one oval: a full rim and, over it, a round-capped bar that sweeps progress
 * degrees clockwise from the top. incrementProgress turns elapsed seconds into those degrees, and
 * resetCount sets them to zero. Both only change the stored value, and onDraw paints whatever
 * value is current.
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
 * Ring that fills clockwise as a measurement runs. The measurement length is methodType units of
 * 30 s on the ring-hand band (device 2) and of 45 s on the zhbracelet (device 3), the same units in
 * which the screens compute methodType from the record time.
 */
public class ProgressWheel extends View {
    /** Filled part of the ring, in degrees. */
    private float progress;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp converted to pixels, shared by the rim and the bar so that the bar covers the rim
        // exactly.
        float width = 4 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(getResources().getColor(R.color.color_C2C5D9));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(getResources().getColor(R.color.base_color));
    }

    /**
     * Shows the part of the measurement done after the given seconds; e.g. 15 s of a 30 s
     * ring-hand measurement (device 2, methodType 1) fill half the ring.
     *
     * @param redraw whether to redraw the ring now
     */
    public void incrementProgress(int seconds, int device, int methodType, boolean redraw) {
        // Any device other than 3 counts 30 s per unit. For example, device 3 with methodType 2
        // gives 90 s, so 45 s sweep 180 degrees.
        int total = methodType * (device == 3 ? 45 : 30);
        // The float product is taken first, so nothing is rounded to whole numbers; time past the
        // end keeps the ring full at 360.
        progress = Math.min(360f, 360f * seconds / total);
        // With redraw false, the new value appears at the next draw that something else triggers.
        if (redraw) {
            invalidate();
        }
    }

    /** Empties the ring for a new measurement. */
    public void resetCount() {
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke width keeps the whole stroke inside the padding.
        float half = rimPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, rimPaint);
        // -90 degrees is twelve o'clock, and positive sweeps run clockwise on Android's canvas.
        canvas.drawArc(oval, -90, progress, false, barPaint);
    }
}
