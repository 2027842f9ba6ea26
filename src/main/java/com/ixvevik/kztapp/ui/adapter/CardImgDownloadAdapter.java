/*
 * Pages through a list of image URLs, creating one zoomable PhotoView per page and loading its
 * image with Glide on the given activity. Each page's view is also its key object, which is what
 * isViewFromObject checks, and destroyItem removes that view from the pager. Returning
 * POSITION_NONE makes the pager rebuild every page whenever notifyDataSetChanged is called.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CardImgDownloadAdapter extends PagerAdapter {


    private final ArrayList<String> images;
    private final AppCompatActivity activity;

    public CardImgDownloadAdapter(ArrayList<String> images , AppCompatActivity activity) {
        this.images = images;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        if (images != null) {
            return images.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(this.activity);
        photoView.enable();
        Glide.with(activity).load(images.get(position)).into(photoView);

        container.addView(photoView);

        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
