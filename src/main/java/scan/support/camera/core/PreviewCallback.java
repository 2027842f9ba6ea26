/*
 * Passes one camera preview frame to the handler set by the last request: message what with the
 * frame width and height in arg1 and arg2 and the frame bytes as obj. The handler is dropped after
 * each frame, so every frame must be requested.
 */
package scan.support.camera.core;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

public final class PreviewCallback implements Camera.PreviewCallback {
    private Handler previewHandler;
    private int previewMessage;

    public void setHandler(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point resolution = CameraManager.get().getCameraResolution();
        if (previewHandler != null) {
            Message message = previewHandler.obtainMessage(previewMessage, resolution.x, resolution.y, data);
            message.sendToTarget();
            previewHandler = null;
        }
    }
}
