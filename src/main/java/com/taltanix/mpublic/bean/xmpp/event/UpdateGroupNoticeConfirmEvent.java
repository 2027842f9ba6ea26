/*
 * EventBus event: the group notice noticeId was confirmed (read receipt sent) or not.
 */
package com.taltanix.mpublic.bean.xmpp.event;

public class UpdateGroupNoticeConfirmEvent {
    private final long noticeId;
    private final boolean confirmed;

    public UpdateGroupNoticeConfirmEvent(long noticeId, boolean confirmed) {
        this.noticeId = noticeId;
        this.confirmed = confirmed;
    }

    public long getNoticeId() {
        return noticeId;
    }

    public boolean isConfirmed() {
        return confirmed;
    }
}
