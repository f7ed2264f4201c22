/*
 * Captures, shrinks, stacks and saves screenshots. A view's drawing cache can be copied into a
 * bitmap, a bitmap can be shrunk by JPEG re-encoding, equal-height pieces can be stacked into one
 * tall image, and a bitmap can be written to a JPEG file. The methods share no state and can be
 * chained, for example capturing several scroll positions, merging them, then saving. The private
 * constructor prevents instances.
 */
package com.lordenix.zhihuikangyuancommunity.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * 截屏帮助类
 *
 */
public class ScreenBitmapUtils {
    private ScreenBitmapUtils() {
    }

    /**
     * 截取屏幕快照
     */
    public static final Bitmap getScreenshot(View view) {
        if (view == null) {
            return null;
        }

        // The cache is copied with createBitmap while it is still enabled, so the returned bitmap
        // does not depend on the view's cache after it is turned off.
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * 压缩图片
     *
     * @param bitmap
     */
    public static final Bitmap compressBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Quality steps through 100, 90, and so on down to 10 until the JPEG is at most 100 KB by
        // integer division, that is, under 103424 bytes. The loop stops after trying 10 even if
        // the result is still larger. The decoded result has no alpha and its in-memory size is
        // unchanged; only the JPEG artifacts differ.
        int quality = 100;
        while (baos.toByteArray().length / 1024 > 100) { //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            quality -= 10;//每次都减少10
            if (quality < 10) {//如果到最低10，则不在压缩。
                break;
            }
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }

        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
    }

    /**
     * 合并图片
     *
     * @param pieces           图片片段
     * @param resultImageHight 合成图片总高度
     */
    public static final Bitmap mergeBitmap(List<Bitmap> pieces, int resultImageHight) {
        return mergeBitmap(pieces, resultImageHight, 0);
    }

    /**
     * 合并图片
     *
     * @param pieces             图片片段
     * @param resultImageHight   合成图片总高度
     * @param lastPieceBottomCut 最后一个元素裁剪底部高度
     */
    public static final Bitmap mergeBitmap(List<Bitmap> pieces, int resultImageHight, int lastPieceBottomCut) {
        if (pieces == null || pieces.size() <= 0) {
            return null;
        }

        // The width comes from the first piece, and each piece is placed at its index times its
        // own height, so the pieces are expected to share one height. RGB_565 drops transparency.
        Bitmap result = Bitmap.createBitmap(pieces.get(0).getWidth(), resultImageHight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        int count = pieces.size();
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = pieces.get(i);
            int top = bitmap.getHeight() * i;

            Rect src;
            RectF dst;
            // Only the bottom lastPieceBottomCut rows of the last piece are copied, at the top of
            // its slot. For example, with three 800-pixel pieces and a cut of 300, rows 500 to 800
            // of the last piece land at y 1600 to 1900, so resultImageHight should be 1900.
            // Anything past resultImageHight is clipped.
            if (i == count - 1 && lastPieceBottomCut > 0) {
                src = new Rect(0, bitmap.getHeight() - lastPieceBottomCut, bitmap.getWidth(), bitmap.getHeight());
                dst = new RectF(0, top, bitmap.getWidth(), top + lastPieceBottomCut);
            } else {
                src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                dst = new RectF(0, top, bitmap.getWidth(), top + bitmap.getHeight());
            }

            canvas.drawBitmap(bitmap, src, dst, paint);
        }

        return result;
    }

    /**
     * 保存图片
     *
     * @param bitmap
     * @param path
     */
    public static final void saveBitmap(Bitmap bitmap, String path) {
        // A null bitmap or an empty path returns without writing anything.
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return;
        }

        File file = new File(path);
        // The JPEG is written from a copy. An existing file at the path is overwritten, and the
        // stream is closed in finally.
        Bitmap bmp = Bitmap.createBitmap(bitmap);

        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
