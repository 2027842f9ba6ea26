/*
 * Reports packing results four ways: an int count, a list of PackingInfo, an error message, or a
 * plain message.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.PackingInfo;

import java.util.List;

/**
 * 装箱回调
 */
public interface PackingCallback {

    void showPackingCount(int count);

    void showPackings(List<PackingInfo> packingList);

    void showPackingError(String errorMessage);

    void showPackingMessage(String message);
}
