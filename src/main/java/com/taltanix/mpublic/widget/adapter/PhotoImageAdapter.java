/*
 * Pager adapter of the photo viewer: one zoomable picture per URL (a server URL, or a local file
 * path); a tap on a picture closes the viewer.
 */
package com.taltanix.mpublic.widget.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bm.library.PhotoView;
import com.taltanix.base.utils.DrawableHelper;

import java.util.List;

public class PhotoImageAdapter extends PagerAdapter {
    private final List<String> urls;
    private final Activity activity;

    public PhotoImageAdapter(List<String> urls, Activity activity) {
        this.urls = urls;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(activity);
        photoView.enable();
        String url = urls.get(position);
        if (url.startsWith("http://") || url.startsWith("https://")) {
            DrawableHelper.loadUrlImage(photoView, url, 0L, 0);
        } else {
            DrawableHelper.loadFileImageNoCache(photoView, url, 0);
        }
        photoView.setOnClickListener(v -> activity.finish());
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
