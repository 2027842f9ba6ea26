/*
 * Wraps the caller's listener of a group creation: when the server created the group, the chat
 * room of the new group is joined first, then the caller gets the result.
 */
package com.taltanix.mpublic.net.listener;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.mpublic.net.bean.NiuxinGroupInfo;
import com.taltanix.mpublic.router.api.Api;
import com.koushikdutta.ion.Response;

public class CreateGroupRequestResultListener implements OnRequestResultListener {
    private final OnRequestResultListener listener;

    public CreateGroupRequestResultListener(OnRequestResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Response<String> response, NiuxinResultInfo resultInfo) {
        if (resultInfo instanceof NiuxinGroupInfo && resultInfo.status != null && resultInfo.status.code == 0
                && ((NiuxinGroupInfo) resultInfo).data != null && Api.getApiConversation() != null) {
            Api.getApiConversation().joinRoomByGroupId(((NiuxinGroupInfo) resultInfo).data.id);
        }
        if (listener != null) {
            listener.onResult(response, resultInfo);
        }
    }
}
