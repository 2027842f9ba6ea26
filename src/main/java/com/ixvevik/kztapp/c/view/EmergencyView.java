/*
 * An ErrorView subtype that shows a list of ClueEmergencyInfo items or a message string.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.ClueEmergencyInfo;

import java.util.List;

/**
 * 应急视图
 */
public interface EmergencyView extends ErrorView {
    void showEmergencyItems(List<ClueEmergencyInfo> items);

    void showEmergencyMessage(String message);
}
