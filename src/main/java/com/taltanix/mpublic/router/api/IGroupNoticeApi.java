/*
 * Provider contract of the group notices, reached through Api.getApiGroupNotice().
 */
package com.taltanix.mpublic.router.api;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.taltanix.base.net.base.OnRequestResultListener;

public interface IGroupNoticeApi extends IProvider {
    void getGroupNoticeList(String incidentId, int page, int pageSize, int notRead, OnRequestResultListener listener);

    void confirmGroupNotice(long operationId, OnRequestResultListener listener);

    void getGroupNoticeDetails(long operationId, OnRequestResultListener listener);
}
