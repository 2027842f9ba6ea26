/*
 * Finishes an accepted live invite once camera and audio permission are answered: a grant settles
 * the invite and opens the live camera with the dialog's stream fields, a denial only shows a
 * toast.
 */
package com.taltanix.xmpp.ui;

import androidx.annotation.NonNull;

import com.taltanix.base.permission.PermissionCallback;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.mpublic.bean.live.event.LiveInviteFinishEvent;
import com.taltanix.mpublic.router.Router;
import com.taltanix.sdk.R;

import org.greenrobot.eventbus.EventBus;

class LivePermissionCallback implements PermissionCallback {

    final StartLiveActivityDialog.SureClickListener sureClickListener;

    LivePermissionCallback(StartLiveActivityDialog.SureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
    }

    @Override
    public void onGranted(@NonNull String[] permissions) {
        // Settled before finish so the dialog's onPause skips the in-call window.
        sureClickListener.dialog.cancelled = true;
        EventBus.getDefault().post(new LiveInviteFinishEvent());

        Router.startLiveCameraActivity(sureClickListener.dialog.upload, sureClickListener.dialog.stream, sureClickListener.dialog.title, sureClickListener.dialog.baseMrl);
        sureClickListener.dialog.finish();
    }

    @Override
    public void onDenied(@NonNull String[] permissions) {
        ToastUtils.showLong(R.string.xmpp_live_request_permission_camera_audio_fail);
    }
}
