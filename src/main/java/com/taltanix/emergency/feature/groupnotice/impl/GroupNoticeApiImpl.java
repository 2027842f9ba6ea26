/*
 * Router-registered group notice API that forwards every call unchanged to the AnnouncementApi
 * singleton. Results come back only through the listener passed in.
 */
package com.taltanix.emergency.feature.groupnotice.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.emergency.feature.announcement.AnnouncementApi;
import com.taltanix.mpublic.router.api.IGroupNoticeApi;

@Route(path = "/emergencyGroupNoticeSdk/Api")
public class GroupNoticeApiImpl implements IGroupNoticeApi {

    /**
     * Does nothing, so the other methods need no setup call first.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void getGroupNoticeList(String incidentId, int page, int pageSize, int notRead, OnRequestResultListener listener) {
        AnnouncementApi.getInstance().getGroupNoticeList(incidentId,page, pageSize, notRead, listener);
    }

    @Override
    public void confirmGroupNotice(long operationId,  OnRequestResultListener listener) {
        AnnouncementApi.getInstance().confirmGroupNotice(operationId, listener);
    }

    /**
     * The details request goes through AnnouncementApi.getGroupNotice with the same operation id.
     */
    @Override
    public void getGroupNoticeDetails(long operationId,  OnRequestResultListener listener) {
        AnnouncementApi.getInstance().getGroupNotice(operationId, listener);
    }
}
