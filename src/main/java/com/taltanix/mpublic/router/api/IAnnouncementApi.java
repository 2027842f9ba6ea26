/*
 * Provider contract of the emergency announcements, reached through Api.getApiAnnouncement().
 */
package com.taltanix.mpublic.router.api;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.mpublic.bean.announcement.AnnouncementSimple;

import java.util.List;

public interface IAnnouncementApi extends IProvider {
    void getAnnouncementSimpleList(int type, boolean isLoadMore, long lastId, int size, OnRequestResultListener listener);

    void getAnnouncementDetail(long announcementId, OnRequestResultListener listener);

    List<AnnouncementSimple> getAnnouncementSimples(String userId, int type);

    void setAnnouncementSimples(String userId, List<AnnouncementSimple> announcements, int type);

    void updateUnreadCount(long announcementId, int type);

    void incomingAnnouncement(int type);
}
