/*
 * Shows a 200x200 floating button over other apps for a live invite; a tap starts the live
 * activity with the invite's details, while a drag moves the button. A lazily created singleton
 * holds the window manager, inflated view, layout params and invite, all rebuilt by initWindow
 * each time showIncallWindow runs. hideIncallWindow removes the view again. The touch listener
 * shares lastX/lastY, moved and dragAllowed across events to tell a tap from a drag.
 */
package com.taltanix.xmpp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.taltanix.base.permission.PermissionsUtil;
import com.taltanix.mpublic.bean.live.event.ReceiveLiveInviteEvent;
import com.taltanix.sdk.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IncallWindowManager {
    private static final Logger logger = LoggerFactory.getLogger(IncallWindowManager.class);
    private static final String TAG = IncallWindowManager.class.getName();
    private static IncallWindowManager instance = null;
    private WindowManager windowManager;
    private View incallView;

    private WindowManager.LayoutParams layoutParams;

    private int screenWidth;
    private int screenHeight;
    private ReceiveLiveInviteEvent inviteEvent;

    private IncallWindowManager() {

    }

    /**
     * Raw screen coordinates of the touch-down point, compared with the current event to decide
     * whether the finger has moved.
     */
    private int lastX = 0;
    private int lastY = 0;

    /**
     * moved marks the current gesture as a drag; dragAllowed stops the threshold test once a drag
     * is detected, and both reset on ACTION_UP.
     */
    private boolean moved = false;
    private boolean dragAllowed = true;
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (dragAllowed) {
                        int difX = Math.abs((lastX - rawX));
                        int difY = Math.abs((lastY - rawY));
                        // More than 10px from the touch-down point on either axis makes the
                        // gesture a drag, so that small jitter still counts as a tap.
                        if (difX > 10 || difY > 10) {
                            moved = true;
                            dragAllowed = false;
                        }
                    }
                    // Gravity is RIGHT, so x is measured from the right edge; this centres the
                    // view under the finger. For example, width 1080, rawX 900 and view width 200
                    // give x = 80.
                    layoutParams.x = screenWidth - rawX - v.getWidth() / 2;
                    layoutParams.y = rawY - v.getHeight() / 2;
                    windowManager.updateViewLayout(incallView, layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    Log.i("hh", "isMove:" + moved);
                    // A gesture with no move over the threshold is a tap. The params are zeroed
                    // but not pushed with updateViewLayout, so the button stays where it is until
                    // the next update.
                    if (!moved) {
                        layoutParams.x = 0;
                        layoutParams.y = 0;
                        IncallWindowManager.this.startLive(inviteEvent);
                    }
                    moved = false;
                    dragAllowed = true;
                    break;
            }

            // Recorded on ACTION_DOWN only, so every ACTION_MOVE is measured from the touch-down
            // point.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastX = rawX;
                lastY = rawY;
            }

            return true;
        }
    };

    private void initWindow(ReceiveLiveInviteEvent inviteEvent) {
        this.inviteEvent = inviteEvent;
        windowManager = (WindowManager) Utils.getApp().getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = 200;
        layoutParams.height = 200;
        layoutParams.x = 0;
        // Starts at the right edge, halfway down the screen; lastY is seeded to match.
        layoutParams.y = screenHeight / 2;
        lastX = 0;
        lastY = screenHeight / 2;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        // Not focusable and not touch-modal, so keys and touches outside the button still reach
        // the windows behind it.
        layoutParams.flags =
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        LayoutInflater inflater = (LayoutInflater) Utils.getApp()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated on every call and replaces the field, so hideIncallWindow can
        // only remove the most recent one.
        incallView = inflater.inflate(R.layout.xmpp_live_invite_window_layout, null);
        ImageButton imageButton = incallView.findViewById(R.id.incall_window_show_view);
        imageButton.setVisibility(View.VISIBLE);
        imageButton.setOnTouchListener(touchListener);

    }

    private Intent buildLiveIntent(ReceiveLiveInviteEvent inviteEvent) {
        Postcard postcard = ARouter.getInstance().build("/chat/activity/startLive");
        // Resolve the routed destination class to build an explicit intent
        LogisticsCenter.completion(postcard);
        Class<?> clazz = postcard.getDestination();
        Intent intent = new Intent(Utils.getApp(), clazz);
        // NEW_TASK is required because the application context, not an activity, starts the
        // intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("upload", true);
        intent.putExtra("stream", inviteEvent.getStream());
        intent.putExtra("title", inviteEvent.getTitle());
        intent.putExtra("baseMrl", inviteEvent.getBaseMrl());
        intent.putExtra("senderUserName", inviteEvent.getSenderUserName());
        return intent;
    }

    public static IncallWindowManager getInstance() {
        // Created on first call and reused afterwards.
        if (instance == null) {
            instance = new IncallWindowManager();
        }
        return instance;
    }

    public void showIncallWindow(ReceiveLiveInviteEvent inviteEvent) {
        try {
            initWindow(inviteEvent);
            windowManager.addView(incallView, layoutParams);
        } catch (Exception e) {
            Log.e(TAG, "initWindow fail", e);
        }
        PermissionsUtil.setTipInfo((PermissionsUtil.TipInfo) null);
    }

    public void startLive(ReceiveLiveInviteEvent inviteEvent) {
        Utils.getApp().startActivity(buildLiveIntent(inviteEvent));
    }

    public void hideIncallWindow() {
        // Skipped if no window was ever initialised; removeView throws for a view that is not
        // attached, which is logged at debug level.
        if (windowManager != null) {
            try {
                windowManager.removeView(incallView);
            } catch (Exception e) {
                logger.debug("hideIncallWindow throw an exception : ", e);
            }
        }
    }

}
