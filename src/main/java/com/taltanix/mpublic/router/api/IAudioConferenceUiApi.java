/*
 * Provider contract of the audio conference screens, reached through Api.getAudioConferenceUi().
 */
package com.taltanix.mpublic.router.api;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IAudioConferenceUiApi extends IProvider {
    void quickStartAudioConferenceActivity(Activity activity);
}
