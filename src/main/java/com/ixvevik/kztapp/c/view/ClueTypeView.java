/*
 * An ErrorView subtype that shows an error message or a list of ClueInfoTypeInfo, mirroring
 * ClueTypeCallback.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.ClueInfoTypeInfo;

import java.util.List;

/**
 * 线索类型视图
 */
public interface ClueTypeView extends ErrorView {
    void showClueTypeErrorView(String message);

    void showClueTypesView(List<ClueInfoTypeInfo> clueList);
}
