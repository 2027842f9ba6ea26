/*
 * Loads the tubes packed under one pack number through a TubeInfoRequest and relays the list with
 * its total, or the error, to an AcquisitionTubeView, dropping either when no view is attached.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.TubeInfoRequest;
import com.ixvevik.kztapp.bean.result.PersonnelInfoScanCodeInfo;
import com.ixvevik.kztapp.c.view.AcquisitionTubeView;
import com.ixvevik.kztapp.c.view.PersonnelCallback;

import java.util.List;

public class AcquisitionTubePresenter
        extends BasePresenter<AcquisitionTubeView>
        implements PersonnelCallback {
    private final TubeInfoRequest model = new TubeInfoRequest(this);

    public void queryTubeInfo(String packNo) {
        model.loadTubeInfo(packNo);
    }

    @Override
    public void showPersonnel(List<PersonnelInfoScanCodeInfo> personnelList, String total) {
        if (getView() == null) return;
        getView().showTubeList(personnelList, total);
    }

    @Override
    public void showPersonnelError(String error) {
        if (getView() == null) return;
        getView().showTubeError(error);
    }
}
