/*
 * Renders text as a QR code bitmap of the requested size, with black modules on white, and
 * optionally stamps a logo in the center. createQRImage encodes with ZXing, copies the module
 * matrix into an ARGB pixel array, and passes the finished bitmap to addLogo when a logo is given.
 * Failures end in a null return rather than a thrown exception.
 */
package com.lordenix.zhihuikangyuancommunity.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {

    /**
     * 生成二维码
     *
     * @param text   二维码数据
     * @param width  二维码宽度
     * @param height 二维码高度
     * @param logo   二维码中间的logo
     * @return
     */
    public static Bitmap createQRImage(String text, final int width, final int height, Bitmap logo) {
        // The outer try turns any exception during encoding, pixel copying or logo drawing into a
        // null return.
        try {
            if (text == null || "".equals(text)) {
                return null;
            }

            // 配置参数
            Map<EncodeHintType, Object> hst = new HashMap<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H lets a QR code recover roughly 30% of damaged modules, which leaves room for
            // a logo covering the center. MARGIN 1 keeps only a one-module quiet zone around the
            // code.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hst.put(EncodeHintType.MARGIN, 1);
            // 生成二维码矩阵信息
            BitMatrix matrix = null;

            try {
                matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hst);
            } catch (WriterException e) {
                e.printStackTrace();
            }


            // Row-major layout with index y * width + x, matching the stride width passed to
            // setPixels. Both colors are fully opaque.
            int[] pix = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        //设置二维码颜色
                        pix[y * width + x] = 0xff000000;
                    } else {
                        //设置二维码背景颜色
                        pix[y * width + x] = 0xffffffff;
                    }

                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pix, 0, width, 0, 0, width, height);

            if (logo != null) {
                return addLogo(bitmap, logo);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 给二维码添加中间的logo
     *
     * @param bitmap 原始二维码Bitmap
     * @param logo   logoBitmap
     * @return
     */
    private static Bitmap addLogo(Bitmap bitmap, Bitmap logo) {
        // A null or zero-sized code yields null, while a null or zero-sized logo returns the code
        // unchanged.
        if (bitmap == null) {
            return null;
        }
        if (logo == null) {
            return bitmap;
        }

        //获取图片的宽高
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        if (bitmapWidth == 0 || bitmapHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return bitmap;
        }

        //logo大小为二维码整体大小的1/5
        float scaleFactor = bitmapWidth * 1.0f / 5 / logoWidth;
        Bitmap newBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // Scaling about the center keeps the logo centered while resizing it to one fifth of
            // the code width, with the height scaled by the same factor. For example, a 500-pixel
            // code and a 200-pixel logo give a factor of 0.5, so the logo is drawn 100 pixels wide
            // around the middle.
            canvas.scale(scaleFactor, scaleFactor, bitmapWidth / 2, bitmapHeight / 2);
            canvas.drawBitmap(logo, (bitmapWidth - logoWidth) / 2, (bitmapHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
            bitmap = newBitmap;
        } catch (Exception e) {
            // A drawing failure returns null rather than the plain code.
            bitmap = null;
            e.getStackTrace();
        }

        return bitmap;
    }
}
