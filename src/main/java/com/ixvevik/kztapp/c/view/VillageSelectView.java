/*
 * Has the same two methods as VillageView, but also extends ErrorView for generic error display.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.ClueVillageInfo;

import java.util.List;

public interface VillageSelectView extends ErrorView {
    void showVillageError(String msg);
    void showVillages(List<ClueVillageInfo> villageList);
}
