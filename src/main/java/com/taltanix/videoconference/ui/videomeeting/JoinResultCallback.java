/*
 * Handles the server's reply to the create-meeting request that JoinClickListener sends. On status
 * code 0 it opens the meeting control screen for the returned meeting id and closes the setup
 * activity. On any other outcome it shows an error toast and re-enables the join button that the
 * click disabled, so the user can try again.
 */
package com.taltanix.videoconference.ui.videomeeting;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.mpublic.bean.videoconference.videomeeting.NiuxinVideoMeetingGroupInfo;
import com.taltanix.mpublic.router.Router;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

class JoinResultCallback implements OnRequestResultListener {
    final JoinClickListener clickListener;

    JoinResultCallback(JoinClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(Response<String> response, NiuxinResultInfo niuxinResultInfo) {

        if (niuxinResultInfo != null && niuxinResultInfo.status.code == 0) {
            // The cast assumes a successful create reply is a NiuxinVideoMeetingGroupInfo; any
            // other subtype would throw ClassCastException here.
            NiuxinVideoMeetingGroupInfo tempData = (NiuxinVideoMeetingGroupInfo) niuxinResultInfo;
            if (tempData.status.code == 0) {
                //服务器创建会议成功，进入会议界面
                Router.startVideoMeetingControlActivity(tempData.data.getMeetingId(), true);
                clickListener.activity.finish();
            } else {
                //服务器创建会议失败
                clickListener.activity.btn_join.setEnabled(true);
                ToastUtils.showShort(R.string.video_meeting_request_create_error);
            }
        } else {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.video_meeting_request_server_error);
            clickListener.activity.btn_join.setEnabled(true);
        }
    }
}
