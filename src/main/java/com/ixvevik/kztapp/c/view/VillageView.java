/*
 * Receives a ClueVillageInfo list, or a village error message on failure.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.ClueVillageInfo;

import java.util.List;

public interface VillageView {
    void showVillageError(String villageError);
    void showVillages(List<ClueVillageInfo> villageList);
}
