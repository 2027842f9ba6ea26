/*
 * EventBus event: the group notice noticeId was deleted or not.
 */
package com.taltanix.mpublic.bean.xmpp.event;

public class UpdateGroupNoticeDeleteStatusEvent {
    private final long noticeId;
    private final boolean deleted;

    public UpdateGroupNoticeDeleteStatusEvent(long noticeId, boolean deleted) {
        this.noticeId = noticeId;
        this.deleted = deleted;
    }

    public long getNoticeId() {
        return noticeId;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
