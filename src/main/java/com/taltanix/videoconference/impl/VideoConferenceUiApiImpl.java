/*
 * Lets other modules, through ARouter, open the two quick-start screens and read a flag from
 * VideoconferenceApplication; the class holds no state.
 */
package com.taltanix.videoconference.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.mpublic.router.api.IVideoConferenceUiApi;
import com.taltanix.videoconference.VideoconferenceApplication;
import com.taltanix.videoconference.ui.QuickStartVideoConferenceActivity;
import com.taltanix.videoconference.ui.videomeeting.QuickStartVideoMeetingActivity;

@Route(path = "/videoConferenceUi/Api")
public class VideoConferenceUiApiImpl implements IVideoConferenceUiApi {
    @Override
    public boolean isNoGroup() {
        // Reads VideoconferenceApplication.enabled on every call instead of caching it.
        return VideoconferenceApplication.enabled;
    }

    @Override
    public void quickStartVideoConferenceActivity(Activity context) {
        // Launches from the given Activity, so no new-task flag is needed on the Intent.
        context.startActivity(new Intent(context, QuickStartVideoConferenceActivity.class));
    }

    @Override
    public void quickStartVideoMeetingActivity(Activity context) {
        context.startActivity(new Intent(context, QuickStartVideoMeetingActivity.class));
    }

    @Override
    public void init(Context context) {

    }
}
