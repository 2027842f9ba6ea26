/*
 * Exposes conference screens through the router at the path in the route annotation. Its one
 * action opens QuickStartConferenceActivity from the given activity, and initialization does
 * nothing.
 */
package com.taltanix.audioconference.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.audioconference.ui.QuickStartConferenceActivity;
import com.taltanix.mpublic.router.api.IAudioConferenceUiApi;

@Route(path = "/audioConferenceUi/api")
public class AudioConferenceUiApiImpl implements IAudioConferenceUiApi {
    @Override
    public void init(Context context) {
    }

    @Override
    public void quickStartAudioConferenceActivity(Activity activity) {
        activity.startActivity(new Intent(activity, QuickStartConferenceActivity.class));
    }
}
