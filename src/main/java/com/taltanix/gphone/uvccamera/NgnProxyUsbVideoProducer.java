/*
 * Feeds frames from a USB (UVC) camera into the native producer of a fenvavia proxy video session.
 * prepareCallback records the requested size and frame rate. startCallback creates a USB monitor
 * and registers it on the main thread. The monitor's attach and connect events then request
 * permission, open the camera, pick the supported size nearest the request, attach the preview
 * surface and push every frame to the producer. Camera, surface and monitor work is posted to the
 * main looper, and the camera reference is also guarded by a lock shared with the view's surface
 * callback.
 */
package com.taltanix.gphone.uvccamera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.serenegiant.usb.IFrameCallback;
import com.serenegiant.usb.Size;
import com.serenegiant.usb.USBMonitor;
import com.serenegiant.usb.UVCCamera;
import com.serenegiant.widget.CameraViewInterface;
import com.serenegiant.widget.UVCCameraTextureView;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.List;

import org.fenvavia.ngn.media.AbstractNgnProxyVideoProducer;
import org.fenvavia.ngn.media.NgnProxyVideoProducerAdaptor;
import org.fenvavia.tinyWRAP.ProxyVideoProducer;

public class NgnProxyUsbVideoProducer extends AbstractNgnProxyVideoProducer {

    private static final String TAG = NgnProxyUsbVideoProducer.class.getCanonicalName();
    /**
     * These defaults apply until prepareCallback supplies the session's values; 640x480 is also
     * the retry size when the preferred preview size is rejected.
     */
    private static final int DEFAULT_VIDEO_WIDTH = 640;
    private static final int DEFAULT_VIDEO_HEIGHT = 480;
    private static final int DEFAULT_VIDEO_FPS = 15;

    /**
     * The native producer that receives every frame and the actual output size, and to which
     * rotation and mirror settings are forwarded.
     */
    private final ProxyVideoProducer mProducer;
    private Context mContext;
    private Handler handler;

    // UVC
    private USBMonitor mUSBMonitor;// USB监听
    /**
     * Written only under mSync; volatile so readers on other threads see the camera stored on the
     * main thread.
     */
    private volatile UVCCamera mUVCCamera;// 获取到摄像头的引用
    private UVCCameraTextureView mPreview;

    private Surface mPreviewSurface;// 渲染画面的surface
    /**
     * Lock shared by onConnect, onSurfaceCreated and releaseCamera around mUVCCamera.
     */
    private final Object mSync = new Object();
    /**
     * Overwritten by prepareCallback, then by the nearest supported size once a camera connects.
     */
    private int mWidth, mHeight, mFps;

    public NgnProxyUsbVideoProducer(BigInteger id, ProxyVideoProducer producer) {
        super(id, producer);
        this.mProducer = producer;
        // Bound to the main looper, so runOnUiThread posts there whatever thread calls it.
        handler = new Handler(Looper.getMainLooper());
        mWidth = DEFAULT_VIDEO_WIDTH;
        mHeight = DEFAULT_VIDEO_HEIGHT;
        mFps = DEFAULT_VIDEO_FPS;
    }


    // 获取与当前宽高最接近的size（比较宽高差值之和）
    private Size getCameraBestPreviewSize(final UVCCamera camera) {
        // Each size is scored by the sum of absolute width and height differences, and the first
        // lowest score wins. For a 640x480 request, 800x600 scores 280 and 640x360 scores 120, so
        // 640x360 is picked. Returns null for a null or empty list, and the caller then keeps the
        // current size.
        final List<Size> list = camera.getSupportedSizeList();
        int prevPixels;
        int areaPixels;
        Size prevSize = null;
        if (list != null) {
            prevPixels = Integer.MAX_VALUE;
            for (Size size : list) {

                areaPixels = Math.abs(size.width - mWidth) + Math.abs(size.height - mHeight);
                if (prevPixels > areaPixels) {
                    prevPixels = areaPixels;
                    prevSize = size;
                }
            }
        }
        return prevSize;
    }

    private final USBMonitor.OnDeviceConnectListener mOnDeviceConnectListener = new USBMonitor.OnDeviceConnectListener() {
        @Override

        // 1. usb已插入，请求允许获取权限，回调到 USBMonitor.OnDeviceConnectListener
        public void onAttach(UsbDevice device) {
            // Only asks for permission; opening happens in onConnect once it is granted.
            mUSBMonitor.requestPermission(device);
        }

        @Override
        // 2. 用户允许获取权限，通过 USBMonitor.UsbControlBlock 打开摄像头
        public void onConnect(final UsbDevice device, final USBMonitor.UsbControlBlock ctrlBlock, final boolean createNew) {

            Log.e("USBMonitor", "onConnect " + ctrlBlock);

            // Posted to the main thread so that opening and configuring run one after another with
            // stop and invalidate, which post there too.
            runOnUiThread(() -> {
                // Drops any camera and surface from an earlier connection, so at most one camera
                // pushes into the producer.
                releaseCamera();

                // 2.1 获取 UVCCamera
                UVCCamera camera = new UVCCamera();
                Log.e("USBMonitor", "camera.open " + ctrlBlock);

                camera.open(ctrlBlock);
                Log.e("USBMonitor", "finish camera.open " + ctrlBlock);

                if (mPreviewSurface != null) {
                    mPreviewSurface.release();
                    mPreviewSurface = null;
                }

                Size bestSize = getCameraBestPreviewSize(camera);
                // The request is replaced by the nearest supported size, so the preview and the
                // reported output size agree.
                if (bestSize != null && (mWidth != bestSize.width || mHeight != bestSize.height)) {
                    mWidth = bestSize.width;
                    mHeight = bestSize.height;
                }

                try {
                    // 2.2 UVCCamera 配置参数
                    camera.setPreviewSize(mWidth, mHeight, 1, mFps, 0, 1.0F);
                    // The producer learns the real frame dimensions only after the camera accepted
                    // them.
                    mProducer.setActualCameraOutputSize(mWidth, mHeight);
                } catch (final IllegalArgumentException e) {
                    // If the chosen size is rejected, 640x480 is tried and reported instead. If
                    // that also fails, the camera is destroyed and mUVCCamera keeps the null set
                    // by releaseCamera.
                    try {
                        camera.setPreviewSize(DEFAULT_VIDEO_WIDTH, DEFAULT_VIDEO_HEIGHT, 1, 30, 0, 1.0F);
                        mProducer.setActualCameraOutputSize(DEFAULT_VIDEO_WIDTH, DEFAULT_VIDEO_HEIGHT);
                    } catch (final IllegalArgumentException e1) {
                        camera.destroy();
                        return;
                    }
                }
                // 2.3 TextureView 获取到 SurfaceTexture
                final SurfaceTexture st = mPreview.getSurfaceTexture();
                // With no surface texture yet, the camera is stored without preview or frame
                // callback; onSurfaceCreated starts them when the view's surface appears.
                if (st != null) {
                    mPreviewSurface = new Surface(st);
                    // 2.4 将 SurfaceTexture 关联到 UVCCamera
                    camera.setPreviewDisplay(mPreviewSurface);
                    // 2.5 设置帧回调并打开视频流
                    camera.setFrameCallback(new IFrameCallback() {
                        @Override
                        public void onFrame(ByteBuffer byteBuffer) {
                            // 2.6 通过 IFrameCallback 获取到视频数据
                            mProducer.push(byteBuffer, byteBuffer.capacity());
                        }
                    }, 4);
                    camera.startPreview();
                }
                // Stored only after setup, so onSurfaceCreated sees either null or a configured
                // camera.
                synchronized (mSync) {
                    mUVCCamera = camera;
                }
            });
        }

        @Override
        public void onDettach(final UsbDevice device) {
            Log.e(TAG, "onDettach: +++++++++++++++++++++++++++++++++++");
        }

        @Override
        public void onDisconnect(final UsbDevice device, final USBMonitor.UsbControlBlock ctrlBlock) {
            Log.i(TAG, "onDisconnect");
        }

        @Override
        public void onCancel(final UsbDevice device) {

        }
    };

    private final CameraViewInterface.Callback mCallback = new CameraViewInterface.Callback() {

        @Override
        public void onSurfaceCreated(final CameraViewInterface view, final Surface surface) {
            Log.d(TAG, "onSurfaceCreated");
            // Kept so that releaseCamera releases this surface later.
            mPreviewSurface = surface;
            synchronized (mSync) {
                // Handles a camera that connected before the view had a surface; preview and frame
                // delivery start here instead.
                if (mUVCCamera != null) {
                    mUVCCamera.setPreviewDisplay(mPreviewSurface);
                    mUVCCamera.setFrameCallback(new IFrameCallback() {
                        @Override
                        public void onFrame(ByteBuffer byteBuffer) {
                            // 2.6 通过 IFrameCallback 获取到视频数据
                            mProducer.push(byteBuffer, byteBuffer.capacity());
                        }
                    }, 4);
                    mUVCCamera.startPreview();
                }
            }
        }

        @Override
        public void onSurfaceChanged(final CameraViewInterface view, final Surface surface, final int width, final int height) {
            System.out.println();
        }

        @Override
        public void onSurfaceDestroy(final CameraViewInterface view, final Surface surface) {
            Log.d(TAG, "onSurfaceDestroy");
        }
    };

    @Override
    public void toggleCamera() {

    }

    @Override
    public boolean setRotation(int rotation) {
        // mValid comes from the superclass; when it is false the setting is not forwarded and
        // false is returned.
        if (mProducer != null && mValid) {
            return mProducer.setRotation(rotation);
        }
        return false;
    }

    @Override
    public boolean setMirror(boolean mirror) {
        if (mProducer != null && mValid) {
            return mProducer.setMirror(mirror);
        }
        return false;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public final View startPreview(Context context) {

        Log.d(TAG, "startPreview");
        // A null argument falls back to the context from setContext, and the result is stored for
        // later calls.
        if (context == null) {
            context = mContext;
        }
        mContext = context;

        // The view is built once and reused until invalidate clears it; without any context this
        // returns null.
        if (mPreview == null && mContext != null) {
            Log.d(TAG, "startPreview: mPreview == null");
            mPreview = new UVCCameraTextureView(context);
            mPreview.setCallback(mCallback);
            // The aspect ratio is fixed at 4:3 whatever size is later negotiated.
            mPreview.setAspectRatio(640 / 480.f);

        }


        if (mPreview != null) {
            mPreview.bringToFront();
        }

        return mPreview;
    }

    @Override
    public void setOnPause(boolean flag) {

    }

    @Override
    public void setmOnBlank(boolean flag) {

    }

    @Override
    protected int pauseCallback() {

        Log.d(TAG, "pauseCallback");
        setOnPause(true);
        return 0;


    }

    @Override
    protected int prepareCallback(int width, int height, int fps) {
        Log.d(TAG, "prepareCallback(" + width + "," + height + "," + fps + ")");
        // Only records the values; they are applied when a camera connects, where the nearest
        // supported size may replace them.
        mWidth = width;
        mHeight = height;
        mFps = fps;
        mPrepared = true;

        return 0;

    }


    @Override
    protected int startCallback() {

        Log.d(TAG, "startCallback");
        mStarted = true;

        // A monitor is created only if none exists; registration runs later on the main thread
        // and is skipped if already registered.
        if (mUSBMonitor == null) {
            mUSBMonitor = new USBMonitor(Utils.getApp(), mOnDeviceConnectListener);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mUSBMonitor.isRegistered()) {// 注册 USB 监听
                    mUSBMonitor.register();
                }
            }
        });
        return 0;


    }

    @Override
    protected int stopCallback() {
        Log.d(TAG, "stopCallback");
        // Releases the camera and unregisters the monitor but keeps the monitor object; only
        // invalidate destroys it.
        runOnUiThread(() -> {

            Log.d(TAG, "onSurfaceDestroy");
            releaseCamera();
            if (mUSBMonitor != null && mUSBMonitor.isRegistered()) {
                mUSBMonitor.unregister();
            }
        });

        return 0;


    }

    @Override
    public void pushBlankPacket() {


    }


    @Override
    public int getNativeCameraHardRotation(boolean front) {
        return 90;
    }

    @Override
    public int compensCamRotation(boolean front) {
        return 0;
    }

    @Override
    public boolean isFrontFacingCameraEnabled() {
        return false;
    }


    @Override
    public void invalidate() {
        Log.d(TAG, "invalidate");
        // Full teardown: the monitor is destroyed and cleared, and the view is dropped so the next
        // startPreview builds a new one.
        runOnUiThread(() -> {
            releaseCamera();

            if (mUSBMonitor != null) {

                // 退出清理并结束 USB 监听
                mUSBMonitor.unregister();
                mUSBMonitor.destroy();
                mUSBMonitor = null;
            }
            mPreview = null;

        });
    }

    private void runOnUiThread(Runnable runnable) {
        // Always posts, even from the main thread, so the work runs after the caller returns.
        handler.post(runnable);
    }

    public static void register() {
        // Makes the adaptor use this class as the proxy video producer; unregister clears it
        // again.
        NgnProxyVideoProducerAdaptor.setProxyVideoProducer(NgnProxyUsbVideoProducer.class);
    }

    public static void unregister() {
        NgnProxyVideoProducerAdaptor.setProxyVideoProducer(null);
    }

    /**
     * Does nothing for fields that are already null. A failure while closing is logged, and the
     * reference is still cleared.
     */
    private void releaseCamera() {
        synchronized (mSync) {
            if (mUVCCamera != null) {
                try {
                    mUVCCamera.setStatusCallback(null);
                    mUVCCamera.setButtonCallback(null);
                    mUVCCamera.close();
                    mUVCCamera.destroy();
                } catch (final Exception e) {
                    Log.e(NgnProxyUsbVideoProducer.class.getCanonicalName(), "release uvc camera failed" + e);
                }
                mUVCCamera = null;
            }
            if (mPreviewSurface != null) {
                mPreviewSurface.release();
                mPreviewSurface = null;
            }
            Log.e("USBMonitor", "finish releaseCamera");

        }
    }
}
