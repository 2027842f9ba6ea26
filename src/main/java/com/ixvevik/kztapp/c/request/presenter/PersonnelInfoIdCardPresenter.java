/*
 * Looks up the sampling registrations of one person by certificate number through a
 * HscydjByPersonLoader and relays the list or the error to a HscydjView, dropping either when no
 * view is attached.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.HscydjByPersonLoader;
import com.ixvevik.kztapp.bean.result.HscydjInfo;
import com.ixvevik.kztapp.c.view.HscydjCallback;
import com.ixvevik.kztapp.c.view.HscydjView;

import java.util.List;

public class PersonnelInfoIdCardPresenter
        extends BasePresenter<HscydjView>
        implements HscydjCallback {
    private final HscydjByPersonLoader model = new HscydjByPersonLoader(this);

    public void queryPersonnelByIdCard(String cardNo) {
        model.getHscydjByPerson(cardNo);
    }

    @Override
    public void showHscydjList(List<HscydjInfo> hscydjList) {
        if (getView() == null) return;
        getView().showHscydjListView(hscydjList);
    }

    @Override
    public void showHscydjError(String message) {
        if (getView() == null) return;
        getView().showHscydjErrorView(message);
    }
}
