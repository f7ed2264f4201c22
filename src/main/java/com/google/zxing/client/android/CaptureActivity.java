/*
 * Opens the back-facing camera once the preview surface exists and shows its frames on that
 * surface. It asks for one frame at a time and decodes each as a QR code from its luminance plane.
 * A miss re-arms the one-shot callback for the next frame. A hit, or the surface going away,
 * releases the camera, and a hit also finishes the screen with the text. The camera field is
 * shared by the surface callbacks and the frame callback, and it is null whenever no camera is
 * held.
 */
package com.google.zxing.client.android;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.base.BasePresenter;
import com.lordenix.zhihuikangyuancommunity.base.activity.BaseMVPCompatActivity;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans a QR code from the camera preview and returns its text with RESULT_OK under KEY_DATA.
 */
public class CaptureActivity extends BaseMVPCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * The result Intent built in returnResult holds the scanned text under this key.
     */
    public static final String KEY_DATA = "key_data";

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.top_title)
    TextView topTitle;

    private Camera camera;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        back.setVisibility(View.VISIBLE);
        topTitle.setText(ResourcesUtils.getString(R.string.scan_qr_code));
        ((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() returns null on a device without a back-facing camera; the next call
            // then throws NullPointerException, which the RuntimeException catch treats like a
            // failed open.
            camera = Camera.open();
            // Turns only the shown preview a quarter turn for portrait; frames handed to
            // onPreviewFrame stay unrotated, which the QR reader accepts since it finds codes in
            // any orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // A one-shot callback delivers a single frame, so only one decode runs at a time;
            // onPreviewFrame re-arms it after a miss.
            camera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            // No usable camera: nothing to scan.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * Called from the catch, from surfaceDestroyed and before a result is returned; the null check
     * makes repeat calls harmless, and clearing the field is what stops onPreviewFrame from
     * re-arming.
     */
    private void releaseCamera() {
        if (camera != null) {
            // Cleared first so no further frame is requested from this camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Decodes one preview frame (NV21, whose first width * height bytes are the luminance). */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // Example: a 1280x720 preview gives a source over the whole 1280x720 luminance plane,
        // starting at 0,0 and not mirrored.
        Camera.Size size = cam.getParameters().getPreviewSize();
        String text = decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false));
        if (text != null) {
            returnResult(text);
        } else if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    /** The text of the QR code in source, or null when none is found. */
    private static String decode(LuminanceSource source) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER spends more time per frame for a better chance of finding the code, which
        // suits decoding one frame at a time.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private void returnResult(String text) {
        // Released before finishing so the camera is free again for the screen that receives the
        // result.
        releaseCamera();
        Intent intent = new Intent();
        intent.putExtra(KEY_DATA, text);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
