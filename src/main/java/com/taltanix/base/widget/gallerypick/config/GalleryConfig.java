/*
 * Settings of the gallery picker: the loader that draws the pictures (Glide, center-cropped, by
 * default).
 */
package com.taltanix.base.widget.gallerypick.config;

import com.bumptech.glide.Glide;
import com.taltanix.base.widget.gallerypick.inter.ImageLoader;

import java.io.File;

public class GalleryConfig {
    private ImageLoader imageLoader = (activity, context, path, imageView, width, height) ->
            Glide.with(context).load(new File(path)).override(width, height).centerCrop().into(imageView);

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
