/*
 * Dialog-styled activity for an incoming live-stream invite. readIntent copies the invite fields
 * from the launch intent, and again from onNewIntent when a new invite reaches the running
 * instance, and puts the sender's name into the message. Whenever the screen pauses while the
 * invite is unsettled, onPause shows the in-call window built from those fields, and onResume
 * hides it; the cancelled flag marks the invite settled and is set by the cancel and accept paths
 * and by a remote cancel event.
 */
package com.taltanix.xmpp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.permission.PermissionsUtil;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.live.event.LiveInviteFinishEvent;
import com.taltanix.mpublic.bean.live.event.LiveInviteVCancelEvent;
import com.taltanix.mpublic.bean.live.event.ReceiveLiveInviteEvent;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/chat/activity/startLive")
public class StartLiveActivityDialog extends BaseActivity {
    private static final String TAG = StartLiveActivityDialog.class.getSimpleName();
    private TextView messageView;
    private String senderUserName;

    /**
     * Read by LivePermissionCallback when the invite is accepted, so these fields stay
     * package-visible.
     */
    boolean upload;
    String stream;
    String title;
    String baseMrl;
    boolean cancelled = false;

    private void initButtons() {
        findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.sure).setOnClickListener(new SureClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout inflates with this theme.
        setTheme(R.style.xmpp_transparent);
        setContentView(R.layout.xmpp_activity_dialog_start_live);

        messageView = (TextView) findViewById(R.id.tv_start_live_msg);

        readIntent(getIntent());

        initButtons();
    }

    /**
     * Back is swallowed; the invite can only be closed through the buttons or a cancel event.
     */
    @Override
    public void onBackPressed() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveInviteVCancelEvent(LiveInviteVCancelEvent event) {
        // Set before finish so the onPause that follows does not reopen the in-call window.
        cancelled = true;
        EventBus.getDefault().post(new LiveInviteFinishEvent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        readIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.d(TAG, "onPause");
        if (!cancelled) {
            IncallWindowManager.getInstance().showIncallWindow(new ReceiveLiveInviteEvent(stream, title, baseMrl, senderUserName));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d(TAG, "onResume");
        IncallWindowManager.getInstance().hideIncallWindow();
    }

    private void readIntent(Intent intent) {
        upload = intent.getBooleanExtra("upload", false);
        stream = intent.getStringExtra("stream");
        title = intent.getStringExtra("title");
        baseMrl = intent.getStringExtra("baseMrl");
        senderUserName = intent.getStringExtra("senderUserName");

        // With no sender name the message keeps its current text.
        if (!TextUtils.isEmpty(senderUserName)) {
            messageView.setText(String.format(getString(R.string.dialog_start_live_msg_format), senderUserName));
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /*
     * Cancel button listener for StartLiveActivityDialog; onClick passes a join point and a closure
     * over this listener and the view to AopClickAspect, and onCancelClicked holds the cancel
     * behaviour.
     */
    static class CancelClickListener implements View.OnClickListener {

        final StartLiveActivityDialog dialog;

        CancelClickListener(StartLiveActivityDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            AopClickAspect.aspectOf().beforePoint(joinPoint);
            AopClickAspect.aspectOf().onViewClicked(new CancelClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        }

        static final void onCancelClicked(CancelClickListener _this, View v, JoinPoint joinPoint) {
            // Marking the invite settled first keeps the dialog's onPause, which runs during finish,
            // from showing the in-call window again; LiveInviteFinishEvent tells other subscribers the
            // invite is over.
            _this.dialog.cancelled = true;
            EventBus.getDefault().post(new LiveInviteFinishEvent());
            _this.dialog.finish();
        }

        static {
            initJoinPoint();
        }

        /**
         * Set in the static block above; an initializer here would run later and overwrite it.
         */
        private static JoinPoint.StaticPart staticPart;

        private static void initJoinPoint() {
            Factory factory = new Factory("SourceFile", CancelClickListener.class);
            staticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.taltanix.xmpp.ui.StartLiveActivityDialog$CancelClickListener", "android.view.View", "v", "", "void"), 116);
        }
    }

    /*
     * Accept button listener for StartLiveActivityDialog; onClick goes through AopClickAspect like the
     * cancel listener, and onSureClicked requests camera and audio permission, handing the outcome to
     * LivePermissionCallback, which reaches the dialog through this listener's dialog field.
     */
    static class SureClickListener implements View.OnClickListener {

        final StartLiveActivityDialog dialog;

        SureClickListener(StartLiveActivityDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            AopClickAspect.aspectOf().beforePoint(joinPoint);
            AopClickAspect.aspectOf().onViewClicked(new SureClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        }

        static final void onSureClicked(SureClickListener _this, View v, JoinPoint joinPoint) {
            PermissionsUtil.requestCameraAndAudio(new LivePermissionCallback(_this));
        }

        static {
            initJoinPoint();
        }

        /**
         * Filled by the static block above; giving it an initializer of its own would overwrite that
         * value.
         */
        private static JoinPoint.StaticPart staticPart;

        private static void initJoinPoint() {
            Factory factory = new Factory("SourceFile", SureClickListener.class);
            staticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.taltanix.xmpp.ui.StartLiveActivityDialog$SureClickListener", "android.view.View", "v", "", "void"), 128);
        }
    }
}
