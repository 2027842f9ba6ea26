/*
 * Delivers either a list of ClueEmergencyInfo or an error message string.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.ClueEmergencyInfo;

import java.util.List;

/**
 * 应急回调
 */
public interface EmergencyCallback {
    void showEmergencyList(List<ClueEmergencyInfo> list);

    void showEmergencyError(String message);
}
