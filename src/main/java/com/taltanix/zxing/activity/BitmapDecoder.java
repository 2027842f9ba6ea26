/*
 * Decodes a barcode from an image file on the calling thread. The file is read at a reduced size
 * so that its shorter side is about 500 pixels, then a ZXing MultiFormatReader tries the product,
 * one-dimensional and QR formats, and the outcome goes to the ScanCallback.
 */
package com.taltanix.zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import com.taltanix.zxing.decoding.DecodeFormats;

import scan.support.camera.core.BitmapLuminanceSource;

import java.util.Hashtable;
import java.util.Vector;

public class BitmapDecoder {

    /**
     * Result callback shared with CaptureFragment. onBarcodeDecoded receives the bitmap that was
     * actually decoded, which may be resized from the file.
     */
    public interface ScanCallback {
        void onBarcodeDecoded(Bitmap codeBitmap, String text);

        void onDecodeFailed();
    }

    /**
     * 读取相片中的二维码，并绘制读取到的位图
     */
    public static void decodeFromPath(String path, ScanCallback callback) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//仅查询Bitmap的大小（宽高）
        // The first pass reads only the dimensions; no pixels are loaded.
        Bitmap resizeBmp = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;//解码Bitmap的原始图片
        //通过options获取资源Bitmap的大小（宽高）
        int height = options.outHeight;
        int width = options.outWidth;

        Log.e("ss", "options.outWidth : " + options.outWidth);
        Log.e("ss", "options.outHeight : " + options.outHeight);

        //按最小边与500px的比值计算采样率
        int scale = (int) ((float) Math.min(height, width) / (float) 500);
        // The sample size is the shorter side divided by 500, truncated. For example, 3000x2000
        // gives 4, so the image is decoded at about 750x500. Any shorter side under 1000 pixels
        // gives 0 or 1, which is forced to 1.
        if (scale <= 0) {
            scale = 1;
        }
        options.inSampleSize = scale;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An unreadable or non-image path ends here with onDecodeFailed.
        if (bitmap == null) {
            if (callback != null) {
                callback.onDecodeFailed();
            }
            return;
        }
        // An image decoded at full size is scaled so its shorter side becomes 500. For example,
        // 400x300 gives a factor of about 1.67 and is enlarged to about 667x500, while 800x900
        // gives 0.625.
        if (scale == 1) {
            float MAX_SIDE_LENGTH = 500.0F;
            float SCALE = MAX_SIDE_LENGTH / (float) (Math.min(height, width));
            Matrix matrix = new Matrix();
            matrix.postScale(SCALE, SCALE);
            //获取新的压缩图片Bitmap
            resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            Log.e("ss", "resizeBmp.getHeight() : " + resizeBmp.getHeight());
        } else {
            //如果最小边大于scale 按 1/scale的倍数 进行缩放
            resizeBmp = bitmap;
        }
        // The reader hints limit decoding to the product, one-dimensional and QR format sets.
        MultiFormatReader multiFormatReader = new MultiFormatReader();
        Hashtable<DecodeHintType, Object> hints = new Hashtable(2);
        Vector<BarcodeFormat> decodeFormats = new Vector();
        if (decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>();
            decodeFormats.addAll(DecodeFormats.PRODUCT_FORMATS);
            decodeFormats.addAll(DecodeFormats.ONE_D_FORMATS);
            decodeFormats.addAll(DecodeFormats.QR_CODE_FORMATS);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        multiFormatReader.setHints(hints);
        Result result = null;
        // Decode exceptions, including a code not being found, are printed and treated as no
        // result, which leads to onDecodeFailed.
        try {
            result = multiFormatReader
                    .decodeWithState(new BinaryBitmap(new HybridBinarizer(
                            new BitmapLuminanceSource(resizeBmp))));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result != null) {
            if (callback != null) {
                callback.onBarcodeDecoded(resizeBmp, result.getText());
            }
        } else if (callback != null) {
            callback.onDecodeFailed();
        }
    }
}
