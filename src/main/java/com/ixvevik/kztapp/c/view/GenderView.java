/*
 * An ErrorView subtype that shows a message string or a list of ClueGenderInfo, mirroring
 * GenderCallback.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.ClueGenderInfo;

import java.util.List;

/**
 * 性别视图
 */
public interface GenderView extends ErrorView {
    void showGenderMessage(String message);

    void showGenderListView(List<ClueGenderInfo> genders);
}
