/*
 * Pages through full-screen previews of a list of image URLs. It builds a zoomable PhotoView per
 * page that Glide fills, and closes the hosting activity when an image is tapped.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 用于大图预览的图片加载Adapter
 */
public class OPhotoViewImageAdapter extends PagerAdapter {

    private ArrayList<String> photoUrls;
    AppCompatActivity activity;

    public OPhotoViewImageAdapter(ArrayList<String> photoUrls, AppCompatActivity activity) {
        this.photoUrls = photoUrls;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return photoUrls != null ? photoUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // changes to photoUrls show up.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(activity);
        // 启用图片缩放功能
        photoView.enable();

        Glide.with(activity).load(photoUrls.get(position)).into(photoView);

        container.addView(photoView);
        photoView.setOnClickListener(v -> activity.finish());

        // The view itself is the page key, which is why isViewFromObject compares by identity and
        // destroyItem removes the object as a View.
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
