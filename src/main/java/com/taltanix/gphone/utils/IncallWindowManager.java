/*
 * Shows an ongoing call as a small draggable floating window over other apps and reopens the full
 * call screen when it is tapped. show(sessionId) must come first: setupWindow looks up the
 * NgnAVSession, sizes and inflates the window and wires the touch listener. The view is then added
 * to the WindowManager and the remote and local video previews are attached. The touch listener
 * uses the shared drag-state fields to tell a drag from a tap, moving the window on drags and
 * launching GphoneActivity on taps. hide removes the window, and one lazily created instance holds
 * all of this state.
 */
package com.taltanix.gphone.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.blankj.utilcode.util.Utils;
import com.taltanix.base.permission.PermissionsUtil;
import com.taltanix.gphone.ui.GphoneActivity;
import com.taltanix.sdk.R;

import org.fenvavia.ngn.media.NgnMediaType;
import org.fenvavia.ngn.sip.NgnAVSession;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IncallWindowManager {
    //
    //  Variables
    //
    private static final Logger LOGGER = LoggerFactory.getLogger(IncallWindowManager.class);
    private static final String TAG = IncallWindowManager.class.getName();
    /**
     * The shared instance is reused across calls, so each show overwrites the session, views and
     * layout params left by the previous one.
     */
    private static IncallWindowManager instance;
    private WindowManager windowManager;
    private View incallView;
    private NgnAVSession session;
    /**
     * Set from the session's media type in setupWindow. When false, toggleVideoPreview returns at
     * once and the window shows only the button.
     */
    private boolean isVideoCall;
    private View previewView;
    private FrameLayout remoteVideoLayout;
    private FrameLayout localVideoLayout;
    private FrameLayout previewLayout;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Captured in setupWindow and used by the drag handler to turn a raw touch x into an offset
     * from the right edge.
     */
    private int screenWidth;
    private int screenHeight;

    //之前点击的x,y坐标
    private int lastX = 0;
    /**
     * lastX and lastY hold the raw coordinates of the ACTION_DOWN that started the gesture. The
     * move threshold therefore compares against the press point.
     */
    private int lastY = 0;
    //判断悬浮球是否移动过
    private boolean moved = false;
    //判断是否点击操作
    private boolean tapPending = true;

    private IncallWindowManager() {
    }

    //
    //  Lifecycle
    //
    private Intent createActivityIntent(long sessionId) {
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than from an activity. SINGLE_TOP hands the intent to a GphoneActivity
        // already on top instead of stacking another. The "id" extra carries the session id.
        Intent intent = new Intent(Utils.getApp(), GphoneActivity.class);
        intent.putExtra("id", sessionId);
        intent.putExtra("reloadForce", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public static IncallWindowManager getInstance() {
        if (instance == null) {
            instance = new IncallWindowManager();
        }
        return instance;
    }

    /**
     * Any exception during setup or addView is logged and swallowed, leaving the window unshown,
     * but the permission tip call below still runs. For video calls setupWindow has already
     * attached the previews, and they are rebuilt here after addView. For audio calls
     * toggleVideoPreview returns at once.
     */
    public void show(long sessionId) {
        try {
            setupWindow(sessionId);
            windowManager.addView(incallView, layoutParams);
            //开启视频 toggleVideo
            refreshConsumerPreview();
            toggleVideoPreview(session.isSendingVideo());
        } catch (Exception e) {
            Log.e(TAG, "initWindow fail", e);
        }
        PermissionsUtil.requestOverlayPermission((PermissionsUtil.TipInfo) null);
    }

    public void openCallActivity(long sessionId) {
        Intent intent = createActivityIntent(sessionId);
        Utils.getApp().startActivity(intent);
    }

    //
    //  Requestors
    //
    private void toggleVideoPreview(boolean shouldPreview) {
        Log.d(TAG, "startStopVideo(" + shouldPreview + ")");
        if (!isVideoCall) {
            return;
        }
        // Records the sending choice on the session before touching any views. localVideoLayout is
        // then emptied, so at most one producer preview is attached; with shouldPreview false it
        // stays empty and hidden.
        session.setSendingVideo(shouldPreview);
        if (localVideoLayout != null) {
            localVideoLayout.removeAllViews();
            //开启
            if (shouldPreview) {
                Log.d(TAG, "mAVSession startVideoProducerPreview");
                previewView = session.startVideoProducerPreview();
                if (previewView != null) {
                    // A View can have only one parent, and addView throws IllegalStateException
                    // otherwise, so the preview is first detached from any earlier container.
                    ViewParent viewParent = previewView.getParent();
                    if (viewParent != null && viewParent instanceof ViewGroup) {
                        ((ViewGroup) viewParent).removeView(previewView);
                    }
                    // Puts the local SurfaceView above the remote video surface so the remote
                    // surface cannot cover it.
                    if (previewView instanceof android.view.SurfaceView) {
                        ((android.view.SurfaceView) previewView).setZOrderOnTop(true);
                    }
                    //把preview添加到localVideoLayout上面
                    localVideoLayout.addView(previewView);
                    localVideoLayout.bringChildToFront(previewView);
                }
            }
            localVideoLayout.setVisibility(shouldPreview ? View.VISIBLE : View.GONE);
            localVideoLayout.bringToFront();
        }
    }

    //
    //  Actions
    //
    public void hide() {
        // windowManager is null until show has run once. removeView on a view that is not attached
        // throws; that exception is logged at debug level and ignored, so hide can be called
        // repeatedly.
        if (windowManager != null) {
            try {
                //拿掉窗口
                windowManager.removeView(incallView);
            } catch (Exception e) {
                LOGGER.debug("hideIncallWindow throw an exception : ", e);
            }
        }
        if (session != null) {
            session.decRef();
            session = null;
        }
    }

    /**
     * Takes care of removing the existing preview and created a new one.
     */
    private void refreshConsumerPreview() {
        View mView = null;
        // Relies on session and remoteVideoLayout from setupWindow. For audio calls it still runs,
        // but the layout stays hidden.
        remoteVideoLayout.removeAllViews();
        mView = session.startVideoConsumerPreview();
        //把VideoView添加到remoteVideo上
        if (mView != null) {
            ViewParent parent = mView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mView);
            }
            remoteVideoLayout.addView(mView);
        }
    }

    //
    //  Convenience methods
    //

    //set up window
    private void setupWindow(long sessionId) {
        session = NgnAVSession.getSession(sessionId);
        // Takes a reference on the session for this window and binds it to the application
        // context.
        session.incRef();
        session.setContext(Utils.getApp());
        isVideoCall = (session.getMediaType() == NgnMediaType.AudioVideo
                || session.getMediaType() == NgnMediaType.Video);

        this.windowManager = (WindowManager) Utils.getApp().getSystemService(
                Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        this.windowManager.getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        /**
         * 1.初始化layoutParams。
         * 2.初始化和inflate信息。如果有需要，还需要inflate视频预览的数据。添加click事件
         *
         */
        this.layoutParams = new WindowManager.LayoutParams();
        // Video windows are 450×550 px to hold both video areas; audio calls get a 200×200 button.
        if (isVideoCall) {
            this.layoutParams.width = 450;
            this.layoutParams.height = 550;
        } else {
            this.layoutParams.width = 200;
            this.layoutParams.height = 200;
        }
        // With RIGHT|TOP gravity, x is the distance from the right edge, so x = 0 docks the window
        // at the right edge and y puts its top at mid-screen. lastX and lastY are seeded with the
        // same values.
        layoutParams.x = 0;
        layoutParams.y = screenHeight / 2;
        lastX = 0;
        lastY = screenHeight / 2;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        // A system-level window type, so the window floats above other apps. NOT_FOCUSABLE leaves
        // key input to the app underneath, and NOT_TOUCH_MODAL passes touches outside the window
        // through to it.
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;

        LayoutInflater inflate = (LayoutInflater) Utils.getApp().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        this.incallView = inflate.inflate(R.layout.gphone_incall_window_layout, null);
        this.remoteVideoLayout = (FrameLayout) this.incallView.findViewById(
                R.id.view_call_incall_video_FrameLayout_remote_video);
        this.localVideoLayout = (FrameLayout) this.incallView.findViewById(
                R.id.view_call_incall_video_FrameLayout_local_video);
        this.previewLayout = (FrameLayout) this.incallView.findViewById(
                R.id.local_video_framelayout);
        ImageButton imageButton = (ImageButton) this.incallView.findViewById(R.id.incall_window_show_view);
        //如果是视频通话

        if (isVideoCall) {
            imageButton.setVisibility(View.GONE);
            this.remoteVideoLayout.setVisibility(View.VISIBLE);
            this.localVideoLayout.setVisibility(View.VISIBLE);
            this.previewLayout.setVisibility(View.VISIBLE);
            //refresh view
            refreshConsumerPreview();
            //Toggle view preview
            boolean startVideo = session.isSendingVideo();
            toggleVideoPreview(startVideo);
            this.remoteVideoLayout.setOnTouchListener(touchListener);
        } else {
            imageButton.setVisibility(View.VISIBLE);
            this.remoteVideoLayout.setVisibility(View.GONE);
            this.localVideoLayout.setVisibility(View.GONE);
            this.previewLayout.setVisibility(View.GONE);
            imageButton.setOnTouchListener(touchListener);
        }
    }

    /**
     * 小窗口触摸监听
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Raw coordinates are screen-absolute, so they stay consistent while the window itself
            // moves under the finger.
            int currRawX = (int) event.getRawX();
            int currRawY = (int) event.getRawY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    // A move counts as a drag only once the pointer is more than 10 px from the
                    // press point on either axis. After that tapPending is false, so
                    // later small moves are ignored until ACTION_UP resets both flags.
                    if (tapPending && (Math.abs(lastX - currRawX) > 10 || Math.abs(lastY
                            - currRawY) > 10)) {
                        moved = true;
                        tapPending = false;
                    }
                    // Centres the window on the finger, with x measured from the right edge
                    // because of RIGHT gravity. With screenWidth 1080, rawX 800 and a touched view
                    // 200 px wide, x = 1080 − 800 − 100 = 180, putting the right edge at 900 and
                    // the centre at 800.
                    layoutParams.x = screenWidth - currRawX - v.getWidth() / 2;
                    layoutParams.y = currRawY - v.getHeight() / 2;
                    windowManager.updateViewLayout(incallView, layoutParams);
                    break;
                }
                case MotionEvent.ACTION_UP:
                    Log.i("hh", "isMove:" + moved);
                    // A release with no detected drag counts as a tap: the stored position is
                    // zeroed and the full call screen opens.
                    if (!moved) {
                        layoutParams.x = 0;
                        layoutParams.y = 0;
                        openCallActivity(session.getId());
                    }
                    moved = false;
                    tapPending = true;

                    break;
                default:
                    break;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastX = currRawX;
                lastY = currRawY;
            }
            // Returning true consumes every event, so the touched view's own click handling never
            // fires and taps are detected only here.
            return true;
        }
    };
}
