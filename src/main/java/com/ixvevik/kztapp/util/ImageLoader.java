/*
 * Loads an image into an ImageView from either an http(s) url or Base64 image data. Both paths use
 * the same Glide options: no disk cache, original size, a 0.2 thumbnail first, a circle crop
 * through transforms, and a default icon on error.
 */
package com.ixvevik.kztapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.evridex.component.util.BitmapUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.Target;
import com.ixvevik.kztapp.R;

import java.io.ByteArrayOutputStream;

/**
 * <pre>
 *     desc   : 图片加载器
 * </pre>
 */

public class ImageLoader {

    public static void loadImage(Context context, String location, ImageView imageView) {
        // Anything not starting with "http" is treated as Base64 data, and location must be
        // non-null.
        if (location.startsWith("http")) {
            // thumbnail(0.2f) shows a copy at 20 percent of the target size first. With the disk
            // cache off, every load fetches again.
            Glide.with(context).load(location)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .thumbnail(0.2f)
                    .centerCrop()
                    .transforms(new CircleCrop())
                    .error(R.drawable.def_icon)
                    .into(imageView);
        }else {
            Bitmap bit  = null;
           try {
                bit =  BitmapUtils.decodeBase64ToBitmap(location);
            }catch (Exception e){
                // Glide is not used on this path, so a decode failure sets the default icon
                // directly.
                Log.w("ImageLoader", "decode image failed", e);
                imageView.setImageResource(R.drawable.def_icon);
            }
           // If decoding returns null without throwing, the ImageView is left as it was.
           if (bit != null){
               // The bitmap is re-encoded as lossless PNG bytes, where quality 100 is ignored.
               // This lets Glide load it with the same options as the url path.
               ByteArrayOutputStream baos = new ByteArrayOutputStream();
               // 将位图数据以PNG格式压缩到ByteArrayOutputStream中
               bit.compress(Bitmap.CompressFormat.PNG, 100, baos);

               // 将字节数组输出流转换为字节数组
               byte[] imageBytes = baos.toByteArray();
               Glide.with(context).load(imageBytes)
                   .diskCacheStrategy(DiskCacheStrategy.NONE)
                   .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                   .thumbnail(0.2f)
                   .centerCrop()
                   .transforms(new CircleCrop())
                   .error(R.drawable.def_icon)
                   .into(imageView);
           }
        }

    }
}
