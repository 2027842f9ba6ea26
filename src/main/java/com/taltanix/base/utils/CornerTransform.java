/*
 * Glide transformation that center-crops to the target size and rounds the corners with the given
 * radius; setRoundedCorners(leftTop, rightTop, leftBottom, rightBottom) marks corners kept square.
 */
package com.taltanix.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class CornerTransform extends BitmapTransformation {
    private static final String ID = "com.taltanix.base.utils.CornerTransform";

    private final float radius;
    private boolean squareLeftTop, squareRightTop, squareLeftBottom, squareRightBottom;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    public void setRoundedCorners(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.squareLeftTop = leftTop;
        this.squareRightTop = rightTop;
        this.squareLeftBottom = leftBottom;
        this.squareRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        if (squareLeftTop) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (squareRightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (squareLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (squareRightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + squareLeftTop + squareRightTop + squareLeftBottom + squareRightBottom)
                .getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) {
            return false;
        }
        CornerTransform other = (CornerTransform) o;
        return radius == other.radius && squareLeftTop == other.squareLeftTop && squareRightTop == other.squareRightTop
                && squareLeftBottom == other.squareLeftBottom && squareRightBottom == other.squareRightBottom;
    }

    @Override
    public int hashCode() {
        return (ID + radius + squareLeftTop + squareRightTop + squareLeftBottom + squareRightBottom).hashCode();
    }
}
