/*
 * Wraps the caller's listener of a group list page: the chat room of every listed group is joined
 * first, then the caller gets the page.
 */
package com.taltanix.mpublic.net.listener;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.net.bean.NiuxinGroupListInfo;
import com.taltanix.mpublic.router.api.Api;
import com.koushikdutta.ion.Response;

public class GetGroupListRequestResultListener implements OnRequestResultListener {
    private final OnRequestResultListener listener;

    public GetGroupListRequestResultListener(OnRequestResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Response<String> response, NiuxinResultInfo resultInfo) {
        if (resultInfo instanceof NiuxinGroupListInfo && resultInfo.status != null && resultInfo.status.code == 0
                && ((NiuxinGroupListInfo) resultInfo).data != null && Api.getApiConversation() != null) {
            for (GroupInfoIfShow group : ((NiuxinGroupListInfo) resultInfo).data) {
                Api.getApiConversation().joinRoomByGroupId(group.getId());
            }
        }
        if (listener != null) {
            listener.onResult(response, resultInfo);
        }
    }
}
