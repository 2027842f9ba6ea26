/*
 * Wraps the caller's listener of leaving a group: when the server removed the user, the group's
 * chat room is left first, then the caller gets the result.
 */
package com.taltanix.mpublic.net.listener;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.mpublic.router.api.Api;
import com.koushikdutta.ion.Response;

public class ExitGroupRequestResultListener implements OnRequestResultListener {
    private final OnRequestResultListener listener;
    private final String groupId;

    public ExitGroupRequestResultListener(OnRequestResultListener listener, String groupId) {
        this.listener = listener;
        this.groupId = groupId;
    }

    @Override
    public void onResult(Response<String> response, NiuxinResultInfo resultInfo) {
        if (resultInfo != null && resultInfo.status != null && resultInfo.status.code == 0
                && Api.getApiConversation() != null) {
            Api.getApiConversation().quitRoomByGroupId(groupId);
        }
        if (listener != null) {
            listener.onResult(response, resultInfo);
        }
    }
}
