/*
 * Loads the message list screen's data through OfficeMsgPresenter: business notices and system
 * announcements page by page, and the unread counts of both. The first page of a list goes to
 * showMessageDetails and later pages to showMoreMessageDetails; list failures go to
 * showMessageError and a failed unread count to showUnreadCountError.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.OfficeMsgPresenter;
import com.ixvevik.kztapp.bean.result.MsgDetailsRes;
import com.ixvevik.kztapp.bean.result.UnreadMsgCountRes;
import com.ixvevik.kztapp.c.view.IntegerCallback;
import com.ixvevik.kztapp.c.view.MessageView;
import com.ixvevik.kztapp.c.view.OfficeMsgView;

import java.util.List;

public class PushMsgListPresenter extends BasePresenter<MessageView> implements OfficeMsgView {

    private final IntegerCallback model = new OfficeMsgPresenter(this);

    /**
     * Page of the last list request; 1 marks a first page.
     */
    private int pageNum = 1;

    public void loadBusinessMsgs(int pageNum) {
        this.pageNum = pageNum;
        model.loadBusinessMsgs(pageNum);
    }

    public void loadSystemMsgs(int pageNum) {
        this.pageNum = pageNum;
        model.loadOfficeMsgs(pageNum);
    }

    public void loadUnreadCount() {
        model.loadUnreadCount();
    }

    private void showList(List<MsgDetailsRes> list) {
        if (getView() == null) {
            return;
        }
        if (pageNum == 1) {
            getView().showMessageDetails(list);
        } else {
            getView().showMoreMessageDetails(list);
        }
    }

    @Override
    public void showBusinessMsgs(List<MsgDetailsRes> list) {
        showList(list);
    }

    @Override
    public void showOfficeMsgs(List<MsgDetailsRes> list) {
        showList(list);
    }

    @Override
    public void showBusinessMsgsError(String error) {
        if (getView() != null) {
            getView().showMessageError(error);
        }
    }

    @Override
    public void showOfficeMsgsError(String error) {
        if (getView() != null) {
            getView().showMessageError(error);
        }
    }

    @Override
    public void showUnreadCountError(String message) {
        if (getView() != null) {
            getView().showUnreadCountError(message);
        }
    }

    @Override
    public void showUnreadCount(UnreadMsgCountRes res) {
        if (getView() != null) {
            getView().showUnreadCount(res);
        }
    }
}
