package com.evridex.component.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.evridex.component.view.WatermarkInfo;

/**
 * 水印图片: 把倾斜的水印文字平铺在与原图同样大小的透明图层上, 再叠加到原图
 */
public class WatermarkUtils {

    public static Bitmap createWatermark(Bitmap origin, WatermarkInfo info) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Bitmap watermark = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(watermark);
        canvas.drawColor(Color.TRANSPARENT);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(info.getTextColor());
        paint.setTextSize(info.getTextSize());
        float textWidth = Math.max(paint.measureText(info.getText() == null ? "" : info.getText()), 1f);
        float stepX = textWidth * 1.5f;
        float stepY = info.getTextSize() * 4f;
        canvas.rotate(info.getDegrees(), width / 2f, height / 2f);
        int diagonal = (int) Math.sqrt((double) width * width + (double) height * height);
        for (float y = -diagonal; y < diagonal * 2; y += stepY) {
            for (float x = -diagonal; x < diagonal * 2; x += stepX) {
                canvas.drawText(info.getText() == null ? "" : info.getText(), x, y, paint);
            }
        }
        return watermark;
    }

    public static Bitmap drawWatermark(Bitmap origin, Bitmap watermark) {
        Bitmap result = origin.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(watermark, 0, 0, null);
        return result;
    }
}
