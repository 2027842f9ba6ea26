/*
 * Looks up the people registered on one sampling tube through a HscydjByTubeLoader and relays the
 * list with its total, or the error, to a HscydjListView, dropping either when no view is attached.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.HscydjByTubeLoader;
import com.ixvevik.kztapp.bean.result.HscydjInfo;
import com.ixvevik.kztapp.c.view.HscydjListCallback;
import com.ixvevik.kztapp.c.view.HscydjListView;

import java.util.List;

public class PersonnelInfoScanCodePresenter
        extends BasePresenter<HscydjListView>
        implements HscydjListCallback {
    private final HscydjByTubeLoader model = new HscydjByTubeLoader(this);

    public void queryPersonnelByTubeNumber(String tubeCode) {
        model.getHscydjByTube(tubeCode);
    }

    @Override
    public void showHscydjListWithTotal(List<HscydjInfo> hscydjInfo, String total) {
        if (getView() == null) return;
        getView().showHscydjListWithTotalView(hscydjInfo, total);
    }

    @Override
    public void showHscydjListError(String errorMessage) {
        if (getView() == null) return;
        getView().showHscydjListErrorView(errorMessage);
    }
}
