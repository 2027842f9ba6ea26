package com.evridex.component.view.crop;

import android.content.Intent;
import android.net.Uri;

/**
 * 裁剪结果处理
 */
public class CropUtils {
    /**
     * @return 裁剪后图片的Uri, 没有结果时为null
     */
    public static Uri handleResult(Intent result) {
        return ImageCrop.getOutput(result);
    }
}
