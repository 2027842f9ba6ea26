/*
 * Owns the device camera for the QR capture screen: opens it on a preview surface with a preview
 * size close to the screen's, starts and stops the preview, hands single preview frames and
 * auto-focus results to a handler, and gives the square on screen (and in preview pixels) inside
 * which codes are decoded. init must run once before get(); only one camera is open at a time.
 */
package scan.support.camera.core;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

public final class CameraManager {

    /**
     * False for the portrait capture screen: frames are then rotated by 90 degrees before decoding
     * and the preview is turned upright.
     */
    public static boolean landscapeMode = false;

    private static final int MIN_FRAME_SIZE = 240;
    private static final int MAX_FRAME_SIZE = 1200;

    private static CameraManager cameraManager;

    private final Context context;
    private final PreviewCallback previewCallback;
    private final AutoFocusCallback autoFocusCallback;
    private Camera camera;
    private Point screenResolution;
    private Point cameraResolution;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private boolean initialized;
    private boolean previewing;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
        this.previewCallback = new PreviewCallback();
        this.autoFocusCallback = new AutoFocusCallback();
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            if (!initialized) {
                initialized = true;
                initFromCameraParameters(camera);
            }
            setDesiredCameraParameters(camera);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            if (!usesOneShotCallback()) {
                camera.setPreviewCallback(null);
            }
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * The next preview frame is sent to handler as message what, with the frame size in arg1/arg2
     * and the NV21 bytes as obj.
     */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, what);
            if (usesOneShotCallback()) {
                camera.setOneShotPreviewCallback(previewCallback);
            } else {
                camera.setPreviewCallback(previewCallback);
            }
        }
    }

    public void requestAutoFocus(Handler handler, int what) {
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, what);
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                autoFocusCallback.setHandler(null, 0);
            }
        }
    }

    /**
     * The centered square of the screen where the code is expected: 5/8 of the shorter side,
     * between 240 and 1200 pixels.
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            Point screen = getScreenResolution();
            int side = Math.min(screen.x, screen.y) * 5 / 8;
            side = Math.max(MIN_FRAME_SIZE, Math.min(MAX_FRAME_SIZE, side));
            int left = (screen.x - side) / 2;
            int top = (screen.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The framing square in the coordinates of a (rotated, when in portrait) preview frame.
     */
    public Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect rect = new Rect(getFramingRect());
            Point camera = getCameraResolution();
            Point screen = getScreenResolution();
            int previewWidth = landscapeMode ? camera.x : camera.y;
            int previewHeight = landscapeMode ? camera.y : camera.x;
            rect.left = rect.left * previewWidth / screen.x;
            rect.right = rect.right * previewWidth / screen.x;
            rect.top = rect.top * previewHeight / screen.y;
            rect.bottom = rect.bottom * previewHeight / screen.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * Luminance of the framing square of a frame (data already in the orientation of width x height).
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        int left = Math.max(0, Math.min(rect.left, width - 1));
        int top = Math.max(0, Math.min(rect.top, height - 1));
        int w = Math.max(1, Math.min(rect.width(), width - left));
        int h = Math.max(1, Math.min(rect.height(), height - top));
        return new PlanarYUVLuminanceSource(data, width, height, left, top, w, h, false);
    }

    public Camera getCamera() {
        return camera;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public void setPreviewing(boolean previewing) {
        this.previewing = previewing;
    }

    /**
     * One-shot preview callbacks (one frame per request) are used on every supported API level.
     */
    public boolean usesOneShotCallback() {
        return true;
    }

    public PreviewCallback getPreviewCallback() {
        return previewCallback;
    }

    public AutoFocusCallback getAutoFocusCallback() {
        return autoFocusCallback;
    }

    public Point getCameraResolution() {
        if (cameraResolution == null) {
            Point screen = getScreenResolution();
            cameraResolution = new Point(Math.max(screen.x, screen.y), Math.min(screen.x, screen.y));
        }
        return cameraResolution;
    }

    private Point getScreenResolution() {
        if (screenResolution == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        }
        return screenResolution;
    }

    private void initFromCameraParameters(Camera camera) {
        Point screen = getScreenResolution();
        // The camera delivers landscape frames; compare with the screen turned the same way.
        int wantWidth = Math.max(screen.x, screen.y);
        int wantHeight = Math.min(screen.x, screen.y);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                long diff = Math.abs(size.width - wantWidth) + Math.abs(size.height - wantHeight);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = size;
                }
            }
        }
        if (best != null) {
            cameraResolution = new Point(best.width, best.height);
        } else {
            Camera.Size current = parameters.getPreviewSize();
            cameraResolution = current != null ? new Point(current.width, current.height) : new Point(wantWidth, wantHeight);
        }
    }

    private void setDesiredCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        Point resolution = getCameraResolution();
        parameters.setPreviewSize(resolution.x, resolution.y);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
        if (!landscapeMode) {
            camera.setDisplayOrientation(90);
        }
    }
}
