/*
 * Supplies one CityTopicFragment per CityTopicListInfo in typeList to a ViewPager, and uses each
 * entry's type name as the tab title. Count, page and title all index the same list, so page i and
 * title i always describe the same topic.
 */
package com.ixvevik.kztapp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvevik.kztapp.bean.result.CityTopicListInfo;
import com.ixvevik.kztapp.ui.fragment.CityTopicFragment;

import java.util.List;

public class CityTopicPagerAdapter extends FragmentPagerAdapter {
    private List<CityTopicListInfo> typeList;

    @Override
    public int getCount() {
        return typeList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return CityTopicFragment.newInstance(typeList.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return typeList.get(position).getTypeName();
    }

    public CityTopicPagerAdapter(FragmentManager fm, List<CityTopicListInfo> typeList) {
        super(fm);
        this.typeList = typeList;
    }
}
