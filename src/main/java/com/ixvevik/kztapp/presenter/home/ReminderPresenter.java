/*
 * Reminder presenter: saveReminder and queryReminder pass their arguments unchanged to a model
 * that answers through ReminderView2, and each answer is relayed to the matching ReminderView
 * method. The model class has the same simple name as this class, so it is written fully qualified
 * from com.ixvevik.kztapp.mvp.api.
 */
package com.ixvevik.kztapp.presenter.home;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.bean.result.MsgDetailsRes;
import com.ixvevik.kztapp.bean.result.ReminderInfo;
import com.ixvevik.kztapp.c.view.ReminderContract;
import com.ixvevik.kztapp.c.view.ReminderView;
import com.ixvevik.kztapp.c.view.ReminderView2;

import java.util.List;

public class ReminderPresenter extends BasePresenter<ReminderView> implements
        ReminderView2 {
    private final ReminderContract model = new com.ixvevik.kztapp.api.ReminderPresenter(this);

    /**
     * The four strings are forwarded in the same order: kind, content, greet, farewell.
     */
    public void saveReminder(String kind, String content, String greet,
                             String farewell) {
        model.saveReminder(kind, content, greet, farewell);
    }

    @Override
    public void showReminderList(List<ReminderInfo> list) {
        getView().showReminders(list);
    }

    @Override
    public void showReminderFailure(String message) {
        getView().showReminderError(message);
    }

    public void queryReminder(String id) {
        model.queryReminder(id);
    }

    @Override
    public void showReminderDetail(MsgDetailsRes res) {
        getView().showMsgDetails(res);
    }
}
