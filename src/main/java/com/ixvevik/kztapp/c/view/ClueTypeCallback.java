/*
 * Delivers either an error message or a list of ClueInfoTypeInfo entries.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.ClueInfoTypeInfo;

import java.util.List;

/**
 * 线索类型回调
 */
public interface ClueTypeCallback {

    void showClueTypeError(String message);

    void showClueTypes(List<ClueInfoTypeInfo> clueList);
}
