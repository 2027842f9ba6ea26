// Stand-in for com.serenegiant.usb.UVCCamera (native libuvc camera, not served): keeps the device and
// preview settings; without the native driver it offers no sizes and delivers no frames.
package com.serenegiant.usb;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public class UVCCamera {
    private USBMonitor.UsbControlBlock ctrlBlock;
    private int previewWidth;
    private int previewHeight;
    private Surface previewDisplay;
    private IFrameCallback frameCallback;
    private boolean previewing;

    public synchronized void open(USBMonitor.UsbControlBlock ctrlBlock) {
        this.ctrlBlock = ctrlBlock;
    }

    public List<Size> getSupportedSizeList() {
        return new ArrayList<>();
    }

    public void setPreviewSize(int width, int height, int minFps, int maxFps, int frameFormat, float bandwidthFactor) {
        if (width <= 0 || height <= 0 || ctrlBlock == null) {
            throw new IllegalArgumentException("Failed to set preview size " + width + "x" + height);
        }
        previewWidth = width;
        previewHeight = height;
    }

    public void setPreviewDisplay(Surface surface) {
        previewDisplay = surface;
    }

    public void setFrameCallback(IFrameCallback callback, int pixelFormat) {
        frameCallback = callback;
    }

    public synchronized void startPreview() {
        previewing = ctrlBlock != null;
    }

    public void setStatusCallback(Object callback) {
    }

    public void setButtonCallback(Object callback) {
    }

    public synchronized void close() {
        previewing = false;
        ctrlBlock = null;
    }

    public synchronized void destroy() {
        close();
        frameCallback = null;
        previewDisplay = null;
    }
}
