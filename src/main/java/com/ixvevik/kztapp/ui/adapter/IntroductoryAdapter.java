/*
 * Serves a fixed, caller-built list of page views to a ViewPager. A page's view is attached to the
 * pager's container when the page is created and removed when it is destroyed. Each view is also
 * its own key object, which is why isViewFromObject compares by identity.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class IntroductoryAdapter extends PagerAdapter {
    private List<View> pages;

    public IntroductoryAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(pages.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View pageView = pages.get(position);
        container.addView(pageView);
        return pageView;
    }

}
