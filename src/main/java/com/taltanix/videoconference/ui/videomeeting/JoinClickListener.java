/*
 * Join-button handler that checks the input and sends the create-meeting request. onClick hands
 * itself, the view and a join point to AopClickAspect inside a JoinClickClosure, whose run calls
 * submitMeeting. Results come back through JoinResultCallback, which holds this listener to reach
 * the activity's button and finish it.
 */
package com.taltanix.videoconference.ui.videomeeting;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.mpublic.bean.videoconference.videomeeting.VideoMeetingConfig;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//创建会议
class JoinClickListener implements View.OnClickListener {

    final VideoMeetingStartSettingActivity activity;

    JoinClickListener(VideoMeetingStartSettingActivity activity) {
        this.activity = activity;
    }


    /**
     * Stops with a toast if the user is not logged in or the subject is empty. A subject of only
     * spaces still passes, because only the length is checked. Otherwise it asks the activity for
     * the invitees, meeting and settings parts at their current values and sends them together.
     */
    static final void submitMeeting(JoinClickListener listener, View v, JoinPoint jp) {
        if (!Api.getApiAuth().isLogin()) {
            ToastUtils.showShort(com.taltanix.sdk.R.string.video_meeting_pls_login);
            return;
        }

        if (listener.activity.et_my_title.getText().toString().length() <= 0) {
            ToastUtils.showShort(R.string.video_meeting_pls_enter_true_meeting_subject);
            return;
        }


        VideoMeetingConfig videoMeetingConfig = new VideoMeetingConfig();

        videoMeetingConfig.setInvitees(listener.activity.buildInvitees());
        videoMeetingConfig.setMeeting(listener.activity.buildMeetingDto());
        videoMeetingConfig.setSettings(listener.activity.buildSettingsDto());

        //防止用户多次点击
        listener.activity.btn_join.setEnabled(false);

        // The button stays disabled until JoinResultCallback re-enables it on failure; on success
        // the activity finishes with the button still disabled.
        com.taltanix.videoconference.data.MeetingApi.getInstance().createMeeting(new JoinResultCallback(listener), videoMeetingConfig);

    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect.aspectOf().onViewClicked(
                new JoinClickClosure(new Object[]{
                        this, view, point
                }).linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart clickPoint = null;

    static {
        createStaticPart();
    }

    private static void createStaticPart() {
        Factory factory = new Factory("SourceFile", JoinClickListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.videoconference.ui.videomeeting.JoinClickListener", "android.view.View", "v", "", "void"), 102);
    }
}
