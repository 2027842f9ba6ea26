/*
 * Receives a ClueSsxqInfo list, or an error message on failure.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.ClueSsxqInfo;

import java.util.List;

public interface SsxqView {
    void showSsxqList(List<ClueSsxqInfo> list);
    void showSsxqError(String error);
}
