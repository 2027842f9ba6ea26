// Stand-in for com.serenegiant.widget.CameraViewInterface (UVCCamera library, not served).
package com.serenegiant.widget;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public interface CameraViewInterface {
    interface Callback {
        void onSurfaceCreated(CameraViewInterface view, Surface surface);

        void onSurfaceChanged(CameraViewInterface view, Surface surface, int width, int height);

        void onSurfaceDestroy(CameraViewInterface view, Surface surface);
    }

    void setAspectRatio(double aspectRatio);

    void setCallback(Callback callback);

    SurfaceTexture getSurfaceTexture();
}
