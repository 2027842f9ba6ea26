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
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.live.event.LiveInviteFinishEvent;
import com.taltanix.mpublic.bean.live.event.LiveInviteVCancelEvent;
import com.taltanix.mpublic.bean.live.event.ReceiveLiveInviteEvent;
import com.taltanix.sdk.R;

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
        findViewById(R.id.cancel).setOnClickListener(new StartLiveActivityDialog$a(this));
        findViewById(R.id.sure).setOnClickListener(new StartLiveActivityDialog$b(this));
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
}
