/*
 * Reports packing results four ways: the list position of a released pack, a list of PackingInfo,
 * the list's error message, or the release's error message.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.PackingInfo;

import java.util.List;

/**
 * 装箱回调
 */
public interface PackingCallback {

    void onPackReleased(int position);

    void showPackings(List<PackingInfo> packingList);

    void showPackingError(String errorMessage);

    void showReleasePackError(String message);
}
