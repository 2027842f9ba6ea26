/*
 * Pages a fixed, caller-owned list of prebuilt views. instantiateItem adds the view at a position
 * to the ViewPager and returns that view as the page key, isViewFromObject matches by identity,
 * and destroyItem removes the view again.
 */
package com.taltanix.xmpp.ui.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    /**
     * The default returns POSITION_UNCHANGED, so changing the list and notifying does not rebuild
     * pages already shown.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
