/*
 * The scan screen: camera preview under MyScanActionMenuView (close, album, flash). Preview frames
 * are decoded one at a time on a background thread with ZXing until a code is read; a picture
 * picked from the album is decoded the same way. The outcome goes to ScanLauncher's listener and
 * the screen closes: 0 with the text, 1 with an error message, 2 when closed.
 */
package com.evridex.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evridex.recorderlib.utils.Logger;
import com.evridex.zxing.client.android.model.BGScanConfig;
import com.evridex.zxing.client.android.view.MyScanActionMenuView;
import com.evridex.zxing.client.android.view.ResizeAbleSurfaceView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;

public class ScanActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final int REQUEST_ALBUM = 1;
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private MyScanActionMenuView menuView;
    private boolean lightOn;
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        ResizeAbleSurfaceView surfaceView = new ResizeAbleSurfaceView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        menuView = new MyScanActionMenuView(this);
        root.addView(menuView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        BGScanConfig config = new BGScanConfig();
        menuView.setScanConfig(config, null);
        menuView.isOpenLight(config.isShowLightController());
        menuView.setOnScanActionMenuListener(new MyScanActionMenuView.ScanActionMenuListener() {
            @Override
            public void onLightClick() {
                toggleLight();
            }

            @Override
            public void onClose() {
                finishWith(ScanLauncher.RESULT_CANCEL, new Intent());
            }

            @Override
            public void onPhotoAlbumClick() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        });
        decodeThread = new HandlerThread("scan_decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            Logger.e("ScanActivity", "camera failed: " + e);
            finishWith(ScanLauncher.RESULT_ERROR, new Intent().putExtra(ScanLauncher.INTENT_KEY_RESULT_ERROR, "相机打开失败"));
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        decodeHandler.post(() -> {
            Result result = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
            runOnUiThread(() -> {
                if (result != null) {
                    finishWith(ScanLauncher.RESULT_SUCCESS, new Intent().putExtra(ScanLauncher.INTENT_KEY_RESULT_SUCCESS, result.getText()));
                } else if (camera != null && !done) {
                    camera.setOneShotPreviewCallback(this);
                }
            });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        decodeHandler.post(() -> {
            Result result = null;
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    result = decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
                }
            } catch (Exception e) {
                Logger.e("ScanActivity", "album picture failed: " + e);
            }
            Result found = result;
            runOnUiThread(() -> finishWith(found != null ? ScanLauncher.RESULT_SUCCESS : ScanLauncher.RESULT_ERROR, found != null
                    ? new Intent().putExtra(ScanLauncher.INTENT_KEY_RESULT_SUCCESS, found.getText())
                    : new Intent().putExtra(ScanLauncher.INTENT_KEY_RESULT_ERROR, "未识别到二维码")));
        });
    }

    @Override
    public void onBackPressed() {
        finishWith(ScanLauncher.RESULT_CANCEL, new Intent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeCamera();
        decodeThread.quitSafely();
        if (!done) {
            done = true;
            ScanLauncher.deliver(ScanLauncher.RESULT_CANCEL, new Intent());
        }
    }

    private Result decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void toggleLight() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            lightOn = !lightOn;
            if (lightOn) {
                menuView.openLight();
            } else {
                menuView.closeLight();
            }
        } catch (RuntimeException e) {
            Logger.e("ScanActivity", "flash failed: " + e);
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void finishWith(int resultCode, Intent data) {
        if (done) {
            return;
        }
        done = true;
        closeCamera();
        ScanLauncher.deliver(resultCode, data);
        finish();
    }
}
