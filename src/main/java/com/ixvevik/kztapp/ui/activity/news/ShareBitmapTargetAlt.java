/*
 * Glide target that, once a bitmap has loaded, shares the activity's url and title as a web page
 * through WeChatShare, using that bitmap and 1 as the final argument.
 */
package com.ixvevik.kztapp.ui.activity.news;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvevik.kztapp.util.WeChatShare;

class ShareBitmapTargetAlt extends SimpleTarget<Bitmap> {
    final NewsDetailsActivity activity;
    final WeChatShare callback;

    ShareBitmapTargetAlt(NewsDetailsActivity activity, WeChatShare callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        // url and title are read when the bitmap arrives, not when the target is built; only the
        // final argument differs from ShareBitmapTarget.
        callback.shareWebpage(activity.url, activity.title, bitmap, "", 1);
    }
}
