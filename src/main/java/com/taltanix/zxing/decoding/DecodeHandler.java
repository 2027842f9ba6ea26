/*
 * Decodes one preview frame at a time on the decode thread: the frame is turned upright (portrait
 * screen), the framing square is cut out and read with ZXing. A hit goes to the capture handler as
 * decode_succeeded with the result and the square's picture, a miss as decode_failed.
 */
package com.taltanix.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.taltanix.sdk.R;
import com.taltanix.zxing.activity.CaptureFragment;

import java.util.Hashtable;

import scan.support.camera.core.CameraManager;

final class DecodeHandler extends Handler {
    private final CaptureFragment fragment;
    private final MultiFormatReader multiFormatReader;

    DecodeHandler(CaptureFragment fragment, Hashtable<DecodeHintType, Object> hints) {
        this.fragment = fragment;
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            Looper looper = Looper.myLooper();
            if (looper != null) {
                looper.quit();
            }
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        if (!CameraManager.landscapeMode) {
            byte[] rotated = new byte[data.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            int tmp = width;
            width = height;
            height = tmp;
            data = rotated;
        }
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            rawResult = multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            // no code in this frame
        } finally {
            multiFormatReader.reset();
        }
        Handler target = fragment.getHandler();
        if (target == null) {
            return;
        }
        if (rawResult != null) {
            Message message = Message.obtain(target, R.id.decode_succeeded, rawResult);
            Bundle bundle = new Bundle();
            bundle.putParcelable(DecodeThread.BARCODE_BITMAP, toBitmap(source));
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message.obtain(target, R.id.decode_failed).sendToTarget();
        }
    }

    private static Bitmap toBitmap(PlanarYUVLuminanceSource source) {
        int width = source.getWidth();
        int height = source.getHeight();
        byte[] matrix = source.getMatrix();
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int grey = matrix[i] & 0xFF;
            pixels[i] = 0xFF000000 | (grey << 16) | (grey << 8) | grey;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
