/*
 * Loads a picture file into a gallery cell at the given size.
 */
package com.taltanix.base.widget.gallerypick.inter;

import android.app.Activity;
import android.content.Context;

import com.taltanix.base.widget.gallerypick.widget.GalleryImageView;

public interface ImageLoader {
    void displayImage(Activity activity, Context context, String path, GalleryImageView imageView, int width, int height);
}
