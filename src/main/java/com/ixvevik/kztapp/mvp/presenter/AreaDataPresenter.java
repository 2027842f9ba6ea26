/*
 * Loads one level of the four-level address (areas, streets of an area, communities of a street,
 * villages of a community) through an AreaInfoApi and hands the list or the error message to the
 * AreaView it was built with. One instance serves one lookup at a time, since every level answers
 * through the same two methods.
 */
package com.ixvevik.kztapp.mvp.presenter;

import com.ixvevik.kztapp.api.AreaInfoApi;
import com.ixvevik.kztapp.bean.result.AreaInfo;
import com.ixvevik.kztapp.c.view.AreaCallback;
import com.ixvevik.kztapp.c.view.AreaView;

import java.util.List;

public class AreaDataPresenter implements AreaCallback {
    private final AreaView view;
    private final AreaInfoApi api = new AreaInfoApi(this);

    public AreaDataPresenter(AreaView view) {
        this.view = view;
    }

    public void loadAreas() {
        api.getAreaInfo();
    }

    public void loadStreets(String areaCode) {
        api.getStreetInfo(areaCode);
    }

    public void loadCommunities(String streetCode) {
        api.getCommunityInfo(streetCode);
    }

    public void loadVillages(String communityCode) {
        api.getVillageInfo(communityCode);
    }

    @Override
    public void showAreas(List<AreaInfo> areaList) {
        view.showAreasView(areaList);
    }

    @Override
    public void showAreaError(String message) {
        view.showAreaErrorView(message);
    }
}
