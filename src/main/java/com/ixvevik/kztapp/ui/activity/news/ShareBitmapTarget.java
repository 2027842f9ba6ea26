/*
 * Glide target that, once a bitmap has loaded, shares the activity's url and title as a web page
 * through WeChatShare, using that bitmap and 0 as the final argument.
 */
package com.ixvevik.kztapp.ui.activity.news;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvevik.kztapp.util.WeChatShare;

class ShareBitmapTarget extends SimpleTarget<Bitmap> {
    final NewsDetailsActivity activity;
    final WeChatShare callback;

    ShareBitmapTarget(NewsDetailsActivity activity, WeChatShare callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        // url and title are read when the bitmap arrives, not when the target is built.
        callback.shareWebpage(activity.url, activity.title, bitmap, "",  0);
    }
}
