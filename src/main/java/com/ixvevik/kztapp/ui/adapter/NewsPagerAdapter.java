/*
 * Supplies a ViewPager with one page per typeItems entry, titling each page with that entry's type
 * name.
 */
package com.ixvevik.kztapp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvevik.kztapp.bean.result.NewsTypeItemInfo;

import java.util.List;

public class NewsPagerAdapter extends FragmentPagerAdapter {

    /**
     * 页面列表
     */
    private List<NewsTypeItemInfo> typeItems;

    @Override
    public int getCount() {
        return typeItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return typeItems.get(position).getTypeName();
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    public NewsPagerAdapter(FragmentManager fm, List<NewsTypeItemInfo> typeItems) {
        super(fm);
        this.typeItems = typeItems;
    }
}
