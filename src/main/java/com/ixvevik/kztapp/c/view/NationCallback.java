/*
 * Delivers either an error message or a list of ClueNationInfo entries.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.ClueNationInfo;

import java.util.List;

/**
 * 民族回调
 */
public interface NationCallback {

    void showNationError(String message);

    void showNations(List<ClueNationInfo> nations);
}
