/*
 * Loads the reminder categories through ReminderTabPresenter and relays the list or the error to
 * a ReminderView3.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.ReminderTabPresenter;
import com.ixvevik.kztapp.bean.result.ReminderTabInfo;
import com.ixvevik.kztapp.c.view.ReminderTabCallback;
import com.ixvevik.kztapp.c.view.ReminderTabContract;
import com.ixvevik.kztapp.c.view.ReminderView3;

import java.util.List;

public class ReminderPresenter extends BasePresenter<ReminderView3> implements ReminderTabCallback {

    private final ReminderTabContract model = new ReminderTabPresenter(this);

    public void loadReminderTabs() {
        model.loadReminderTabs();
    }

    @Override
    public void showReminderTabs(List<ReminderTabInfo> tabs) {
        if (getView() != null) {
            getView().showReminderTabs(tabs);
        }
    }

    @Override
    public void showReminderTabError(String error) {
        if (getView() != null) {
            getView().showReminderTabError(error);
        }
    }
}
