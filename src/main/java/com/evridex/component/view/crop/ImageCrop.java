package com.evridex.component.view.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片裁剪: ImageCrop.of(源, 输出).asSquare().withMaxSize(w, h).start(activity),
 * 结果在onActivityResult(REQUEST_CROP)中用getOutput读取
 */
public class ImageCrop {
    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;
    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";
    static final String EXTRA_MAX_X = "max_x";
    static final String EXTRA_MAX_Y = "max_y";
    static final String EXTRA_ERROR = "error";

    private final Intent cropIntent;

    private ImageCrop(Uri source, Uri destination) {
        cropIntent = new Intent();
        cropIntent.setData(source);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
    }

    public static ImageCrop of(Uri source, Uri destination) {
        return new ImageCrop(source, destination);
    }

    /**
     * 裁剪为正方形
     */
    public ImageCrop asSquare() {
        cropIntent.putExtra(EXTRA_ASPECT_X, 1);
        cropIntent.putExtra(EXTRA_ASPECT_Y, 1);
        return this;
    }

    /**
     * 输出图片的最大宽高
     */
    public ImageCrop withMaxSize(int width, int height) {
        cropIntent.putExtra(EXTRA_MAX_X, width);
        cropIntent.putExtra(EXTRA_MAX_Y, height);
        return this;
    }

    public void start(Activity activity) {
        cropIntent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    /**
     * 裁剪结果的输出Uri
     */
    public static Uri getOutput(Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }
}
