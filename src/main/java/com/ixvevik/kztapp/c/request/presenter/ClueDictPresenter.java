/*
 * Loads the dictionaries of the clue forms (urgency, clue type, gender, nation, district and the
 * villages matching a name) through ClueDictionaryLoader and hands each list or error message to
 * the view given to the constructor. Each constructor takes one kind of view, and only the load
 * method for that kind should be called on the instance; the loader likewise answers one list per
 * instance, so every load builds its own loader.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.api.ClueDictionaryLoader;
import com.ixvevik.kztapp.bean.result.ClueEmergencyInfo;
import com.ixvevik.kztapp.bean.result.ClueGenderInfo;
import com.ixvevik.kztapp.bean.result.ClueInfoTypeInfo;
import com.ixvevik.kztapp.bean.result.ClueNationInfo;
import com.ixvevik.kztapp.bean.result.ClueSsxqInfo;
import com.ixvevik.kztapp.bean.result.ClueVillageInfo;
import com.ixvevik.kztapp.c.view.ClueNationView;
import com.ixvevik.kztapp.c.view.ClueSsxqView;
import com.ixvevik.kztapp.c.view.ClueTypeCallback;
import com.ixvevik.kztapp.c.view.ClueTypeView;
import com.ixvevik.kztapp.c.view.EmergencyCallback;
import com.ixvevik.kztapp.c.view.EmergencyView;
import com.ixvevik.kztapp.c.view.GenderCallback;
import com.ixvevik.kztapp.c.view.GenderView;
import com.ixvevik.kztapp.c.view.NationCallback;
import com.ixvevik.kztapp.c.view.SsxqView;
import com.ixvevik.kztapp.c.view.VillageSelectView;
import com.ixvevik.kztapp.c.view.VillageView;

import java.util.List;

public class ClueDictPresenter extends BasePresenter<ErrorView>
        implements EmergencyCallback, ClueTypeCallback, GenderCallback, NationCallback, SsxqView, VillageView {
    private EmergencyView emergencyView;
    private ClueTypeView clueTypeView;
    private GenderView genderView;
    private ClueNationView nationView;
    private ClueSsxqView ssxqView;
    private VillageSelectView villageView;

    public ClueDictPresenter(EmergencyView view) {
        this.emergencyView = view;
    }

    public ClueDictPresenter(ClueTypeView view) {
        this.clueTypeView = view;
    }

    public ClueDictPresenter(GenderView view) {
        this.genderView = view;
    }

    public ClueDictPresenter(ClueNationView view) {
        this.nationView = view;
    }

    public ClueDictPresenter(ClueSsxqView view) {
        this.ssxqView = view;
    }

    public ClueDictPresenter(VillageSelectView view) {
        this.villageView = view;
    }

    public void requestEmergencyTypes() {
        new ClueDictionaryLoader((EmergencyCallback) this).loadEmergencyList();
    }

    public void requestClueTypes() {
        new ClueDictionaryLoader((ClueTypeCallback) this).loadInfoTypeList();
    }

    public void loadGenders() {
        new ClueDictionaryLoader((GenderCallback) this).loadGenderList();
    }

    public void loadNations() {
        new ClueDictionaryLoader((NationCallback) this).loadNationList();
    }

    public void loadAreas() {
        new ClueDictionaryLoader((SsxqView) this).loadSsxqList();
    }

    public void getVillageList(String name) {
        new ClueDictionaryLoader((VillageView) this).loadVillageList(name);
    }

    @Override
    public void showEmergencyList(List<ClueEmergencyInfo> list) {
        emergencyView.showEmergencyItems(list);
    }

    @Override
    public void showEmergencyError(String message) {
        emergencyView.showEmergencyMessage(message);
    }

    @Override
    public void showClueTypes(List<ClueInfoTypeInfo> clueList) {
        clueTypeView.showClueTypesView(clueList);
    }

    @Override
    public void showClueTypeError(String message) {
        clueTypeView.showClueTypeErrorView(message);
    }

    @Override
    public void showGenders(List<ClueGenderInfo> genders) {
        genderView.showGenderListView(genders);
    }

    @Override
    public void showGenderError(String message) {
        genderView.showGenderMessage(message);
    }

    @Override
    public void showNations(List<ClueNationInfo> nations) {
        nationView.showClueNations(nations);
    }

    @Override
    public void showNationError(String message) {
        nationView.showError(message);
    }

    @Override
    public void showSsxqList(List<ClueSsxqInfo> list) {
        ssxqView.showClueSsxqList(list);
    }

    @Override
    public void showSsxqError(String error) {
        ssxqView.showClueError(error);
    }

    @Override
    public void showVillages(List<ClueVillageInfo> villageList) {
        villageView.showVillages(villageList);
    }

    @Override
    public void showVillageError(String villageError) {
        villageView.showVillageError(villageError);
    }
}
