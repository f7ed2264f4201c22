/*
 * drawEcgBitmap sizes a white bitmap from the constructor's resolution and bitHeightSize, writes
 * the header into the top 30 mm, draws the grid below it, then plots the samples as one path per
 * row. The public fields feed the header and ecgSampleHz sets the time scale, so all of them are
 * set before drawing; saveBitmapWithPng writes the result out.
 */
package com.lordenix.zhihuikangyuancommunity.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.lordenix.zhihuikangyuancommunity.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws an ECG record as a paper strip: a header with the person and the measurement, then rows
 * of 10 seconds each on an ECG grid (1 mm small and 5 mm large cells) at 25 mm/s and 10 mm/mV.
 * Samples are in µV (1000 = 1 mV = 10 mm, as in EcgSurfaceView, where 100 units are 1 mm). Sizes
 * are in millimetres and become pixels at the resolution given to the constructor.
 */
public class EcgPicHelper {
    /** Paper speed in mm per second. */
    private static final float SPEED_MM_PER_S = 25f;
    /** Amplitude in mm per sample unit (10 mm per 1000 units). */
    private static final float GAIN_MM_PER_UNIT = 10f / 1000f;
    /** Seconds drawn in one row. */
    private static final int ROW_SECONDS = 10;
    /** Height of the header and of each row, in mm. */
    private static final float ROW_HEIGHT_MM = 30f;

    /**
     * Header texts default to empty, so an unset one prints as nothing instead of "null".
     */
    public String measureTime = "";
    /**
     * Must be positive before drawing: it divides the sample spacing and sets the samples per row.
     */
    public int ecgSampleHz;
    public String name = "";
    public String hr = "";
    public String gender = "";
    public String age = "";

    private Context context;
    /** Pixels per millimetre. */
    private float pxPerMm;
    /** Height of the picture in mm, header included. */
    private int bitHeightSize = (int) (2 * ROW_HEIGHT_MM);

    /**
     * @param dpi resolution of the picture in pixels per inch
     */
    public EcgPicHelper(Context context, float dpi) {
        this.context = context;
        this.pxPerMm = dpi / 25.4f;
    }

    /**
     * Height of the picture in mm: the 30 mm header plus 30 mm per row of 10 seconds.
     */
    public void setBitHeightSize(int bitHeightSize) {
        // Not checked: rows are drawn while their baseline fits, so 90 holds two rows (20 s), and
        // 80 also draws the second row but cuts off part of its lower half.
        this.bitHeightSize = bitHeightSize;
    }

    public Bitmap drawEcgBitmap(float[] data) {
        int width = Math.round(ROW_SECONDS * SPEED_MM_PER_S * pxPerMm);
        int height = Math.round(bitHeightSize * pxPerMm);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        float top = ROW_HEIGHT_MM * pxPerMm;
        drawHeader(canvas, width);
        drawGrid(canvas, top, width, height);

        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(context.getResources().getColor(R.color.black));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(Math.max(1f, pxPerMm / 4));
        // At 254 dpi (10 px per mm) and 250 Hz: 250 px per second over 250 samples is 1 px per
        // sample, and a row holds 2500 samples across the 2500 px width.
        float pxPerSample = SPEED_MM_PER_S * pxPerMm / ecgSampleHz;
        int samplesPerRow = ecgSampleHz * ROW_SECONDS;
        for (int row = 0; row * samplesPerRow < data.length; row++) {
            // The mid-row baseline leaves 15 mm each way; with the default 60 mm, only row 0
            // (baseline 45 mm) fits, so later samples are not drawn.
            float baseline = top + (row + 0.5f) * ROW_HEIGHT_MM * pxPerMm;
            if (baseline > height) {
                break;
            }
            int start = row * samplesPerRow;
            int end = Math.min(data.length, start + samplesPerRow);
            Path path = new Path();
            for (int i = start; i < end; i++) {
                float x = (i - start) * pxPerSample;
                // Canvas y grows downward, so positive values are subtracted to plot upward; 1000
                // µV lands 10 mm, 100 px at 10 px/mm, above the baseline.
                float y = baseline - data[i] * GAIN_MM_PER_UNIT * pxPerMm;
                // Each row starts a new path at x = 0, so rows are not joined.
                if (i == start) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, linePaint);
        }
        return bitmap;
    }

    /**
     * Lines at 12, 18 and 24 mm from the top in 4 mm text; the scale is right-aligned 5 mm from
     * the edge.
     */
    private void drawHeader(Canvas canvas, int width) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(context.getResources().getColor(R.color.black));
        textPaint.setTextSize(4 * pxPerMm);
        float left = 5 * pxPerMm;
        float line = 6 * pxPerMm;
        canvas.drawText(name + "    " + gender + "    " + age, left, 2 * line, textPaint);
        canvas.drawText(hr + " " + context.getResources().getString(R.string.second_minute), left, 3 * line, textPaint);
        canvas.drawText(measureTime, left, 4 * line, textPaint);
        // Built from the constants the drawing uses, so the printed scale follows them; e.g.
        // "25mm/s  10mm/mV  250Hz".
        String scale = (int) SPEED_MM_PER_S + "mm/s  " + (int) (GAIN_MM_PER_UNIT * 1000) + "mm/mV  " + ecgSampleHz + "Hz";
        canvas.drawText(scale, width - left - textPaint.measureText(scale), 4 * line, textPaint);
    }

    /**
     * Counting from x = 0 and from top puts every row edge (each 30 mm) and each baseline (15 mm
     * in) on a 5 mm line.
     */
    private void drawGrid(Canvas canvas, float top, int width, int height) {
        Paint small = new Paint();
        small.setColor(context.getResources().getColor(R.color.sgrid_color));
        small.setStrokeWidth(1f);
        Paint large = new Paint();
        large.setColor(context.getResources().getColor(R.color.grid_color));
        large.setStrokeWidth(Math.max(1f, pxPerMm / 4));
        // Small lines first, so the 5 mm lines are drawn over them.
        for (int pass = 0; pass < 2; pass++) {
            for (int mm = 0; mm * pxPerMm <= width; mm++) {
                // Pass 0 takes the lines that are not on a multiple of 5 mm and pass 1 takes the
                // multiples, so each line is drawn once with one paint.
                if ((pass == 1) == (mm % 5 == 0)) {
                    float x = mm * pxPerMm;
                    canvas.drawLine(x, top, x, height, pass == 1 ? large : small);
                }
            }
            for (int mm = 0; top + mm * pxPerMm <= height; mm++) {
                if ((pass == 1) == (mm % 5 == 0)) {
                    float y = top + mm * pxPerMm;
                    canvas.drawLine(0, y, width, y, pass == 1 ? large : small);
                }
            }
        }
    }

    /**
     * Writes the picture as PNG, making the missing folders. Returns false if it cannot be written.
     */
    public boolean saveBitmapWithPng(String path, Bitmap bitmap) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
