/*
 * Provider contract of the video conference screens, reached through Api.getVideoConferenceUi().
 */
package com.taltanix.mpublic.router.api;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IVideoConferenceUiApi extends IProvider {
    boolean isNoGroup();

    void quickStartVideoConferenceActivity(Activity context);

    void quickStartVideoMeetingActivity(Activity context);
}
