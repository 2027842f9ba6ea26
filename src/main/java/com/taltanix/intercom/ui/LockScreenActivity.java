/*
 * Intercom page that shows over the keyguard and lets the user talk, see who is speaking, and
 * slide to dismiss. Talking starts and stops through Api.getApiIntercom(), either from the
 * on-screen button or from a hardware PTT key. Each source sets its own recording mode, so button
 * touches are ignored while the key is held. IntercomMsgEvent posts update the level icon and the
 * speaker name, and a status listener shows or hides the level icon. Sliding more than a fifth of
 * the screen width animates the slider off and finishes the page through finishHandler.
 */
package com.taltanix.intercom.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.mpublic.bean.IntercomMsgEvent;
import com.taltanix.mpublic.net.listener.IntercomStatusListener;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc     : 锁屏页
 */

@Route(path = "/intercom/activity/lockScreen")
public class LockScreenActivity extends Activity {

    private Button speakButton;
    private TextView speakerName;
    private RelativeLayout sliderLayout;
    private TextView voiceButton;
    //屏幕宽度
    private float screenWidth;
    //滑动解锁布局的初始位置
    private float sliderLeft;
    //手指刚点击的位置
    private float touchDownX;
    /**
     * Message code that finishHandler treats as a request to finish; animateSlider sends this same
     * value.
     */
    private int finishMessage = 1;


    /**
     * 长按说话的触摸
     */
    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener speakTouchListener = (view, motionEvent) -> {
        //PTT按键按下时不处理触摸
        if (Api.getApiIntercom().getRecordingMode() != 1002) {
            // A press sets mode 1001 and starts talking. Release or cancel resets the mode to 1000
            // and stops, so an interrupted gesture does not leave talking switched on.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Api.getApiIntercom().setRecordingMode((short) 1001);
                    Api.getApiIntercom().talkKeyDown();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    Api.getApiIntercom().setRecordingMode((short) 1000);
                    Api.getApiIntercom().talkKeyUp();
                    break;
            }
        }
        // Returning false leaves the touch for the button to handle as well.
        return false;
    };

    /**
     * 滑动解锁的触摸监听
     */
    View.OnTouchListener sliderTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();
            float x = event.getRawX();
            // Every action is consumed by returning true, which keeps the slider receiving the
            // MOVE and UP events that follow DOWN.
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = x;
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveSlider(x);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Cancel is handled like a release, so an interrupted drag still snaps back or
                    // completes.
                    onSliderReleased(x);
                    break;
            }
            return true;
        }
    };

    /**
     * 关闭该界面的监听
     */
    @SuppressLint("HandlerLeak")
    private Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only finishMessage closes the page; other codes are ignored.
            if (msg.what == finishMessage) {
                finish();
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler eventHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes below 8 choose a level icon. 28 and 29 mark the start and end of someone
            // talking, and 36 refreshes the speaker name, the same cases as onIntercomMsgEvent.
            if (msg.what < 8) {
                setVoiceLevel(msg.what);
            } else if (msg.what == 28) {
                //按住说话
                speakButton.setBackgroundResource(R.drawable.decibel_receive_button);
                //发言人
                String speakName = Api.getApiIntercom().getTalkerName();
                // A null name keeps the previous text, but the label is shown either way.
                if (speakName != null) {
                    speakerName.setText(speakName);
                }
                speakerName.setVisibility(View.VISIBLE);
            } else if (msg.what == 29) {
                //松开结束
                speakButton.setBackgroundResource(R.drawable.decibel_record_button);
                //发言人
                speakerName.setText(getString(R.string.intercom_unknown_user));
                speakerName.setVisibility(View.GONE);
            } else if (msg.what == 36) {
                //发言人
                String speakName = Api.getApiIntercom().getTalkerName();
                if (speakName != null) {
                    speakerName.setText(speakName);
                }
            }
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The PTT key is code 304 or a code configured in settings, which is read again on every
        // key event. With no setting, key stays -1 and only 304 matches.
        String pttKeySetting = SettingManager.getInstance().getValue(SettingManager.SettingKey.PTT_SHORT_KEY);
        int key = -1;
        if (!TextUtils.isEmpty(pttKeySetting)) {
            // Integer.valueOf throws NumberFormatException if the stored setting is not a number.
            key = Integer.valueOf(pttKeySetting);
        }
        if (event.getKeyCode() == 304 || event.getKeyCode() == key) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Checking for a repeat count of 0 means only the first down of a held key starts
                // talking, so auto-repeat does not restart it. Mode 1002 makes speakTouchListener
                // ignore screen touches while the key is down.
                if (event.getRepeatCount() == 0) {
                    Api.getApiIntercom().setRecordingMode((short) 1002);
                    Api.getApiIntercom().talkKeyDown();
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                if (event.getRepeatCount() == 0) {
                    Api.getApiIntercom().setRecordingMode((short) 1000);
                    Api.getApiIntercom().talkKeyUp();
                }
            }
            // Both actions of the PTT key are consumed, so it never reaches the default key
            // handling.
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        // These flags show the page over the lock screen, dismiss a non-secure keyguard and turn
        // the screen on.
        win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        win.setAttributes(params);
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        // Display width in pixels. It sets both the 20% unlock threshold and the distance the
        // slider travels when sliding off.
        screenWidth = point.x;

        setContentView(R.layout.activity_lock);
        speakButton = findViewById(R.id.lock_speak_button);
        speakButton.setOnTouchListener(speakTouchListener);
        speakerName = findViewById(R.id.speak_man);
        sliderLayout = findViewById(R.id.slider_layout);
        sliderLayout.setOnTouchListener(sliderTouchListener);
        // animateSlider uses this value as the translationX target when a drag is too short.
        sliderLeft = sliderLayout.getLeft();

        voiceButton = findViewById(R.id.voice_btn);

        // Paired with unregister in onDestroy; onIntercomMsgEvent receives events only between the
        // two calls.
        EventBus.getDefault().register(this);

        initIntercomListener();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Clears the status listener that initIntercomListener set, once the page is destroyed.
        Api.getApiIntercom().setIntercomStatusListener(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return handleKeyDown(keyCode, event);
    }

    private boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed so the page can only be left by sliding; all other keys get the
        // default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntercomMsgEvent(IntercomMsgEvent event) {
        // Codes 0 to 7 choose a level icon, and negative codes fall into getVoiceDrawable's
        // default. 28 shows the receive icon and the speaker's name. 29 restores the record icon
        // and hides the name. 36 only refreshes the name. ThreadMode.MAIN makes these view updates
        // run on the UI thread.
        if (event.getMsg() < 8) {
            setVoiceLevel(event.getMsg());
        } else if (event.getMsg() == 28) {
            //按住说话
            speakButton.setBackgroundResource(R.drawable.decibel_receive_button);
            //发言人
            String speakName = Api.getApiIntercom().getTalkerName();
            if (speakName != null) {
                speakerName.setText(speakName);
            }
            speakerName.setVisibility(View.VISIBLE);

        } else if (event.getMsg() == 29) {
            //松开结束
            speakButton.setBackgroundResource(R.drawable.decibel_record_button);
            //发言人
            speakerName.setText(getString(R.string.intercom_unknown_user));
            speakerName.setVisibility(View.GONE);

        } else if (event.getMsg() == 36) {
            //发言人
            String speakName = Api.getApiIntercom().getTalkerName();
            if (speakName != null) {
                speakerName.setText(speakName);
            }

        }
    }

    private void initIntercomListener() {
        // onStart and onEnd show and hide the level icon, so level changes are visible only
        // between those two calls.
        Api.getApiIntercom().setIntercomStatusListener(new IntercomStatusListener() {
            @Override
            public void onStart() {
                voiceButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd() {
                voiceButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 滑块随手指向右移动，不会移到初始位置左侧
     *
     * @param x 手指当前横坐标
     */
    private void moveSlider(float x) {
        // The slider follows the finger rightward only. A drag of -30 is clamped to 0, while a
        // drag of 50 sets translationX to 50.
        float dx = x - touchDownX;
        if (dx < 0) dx = 0;
        sliderLayout.setTranslationX(dx);
    }


    // 动画更新时无需额外处理
    private static void onSliderAnimationUpdate(ValueAnimator animation) {
    }

    /**
     * 左右动画
     *
     * @param leftX    目标位移
     * @param finished 动画结束后是否关闭界面
     */
    private void animateSlider(float leftX, final boolean finished) {
        //属性动画 位移
        ObjectAnimator ani = ObjectAnimator.ofFloat(sliderLayout, "translationX", leftX);
        ani.addUpdateListener(animation -> onSliderAnimationUpdate(animation));
        // The end listener is added right after start and still catches the end, since the 250 ms
        // animation finishes on a later frame.
        ani.setDuration(250).start();
        if (finished)
            ani.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    //发送关闭该界面的消息
                    finishHandler.obtainMessage(finishMessage).sendToTarget();
                    super.onAnimationEnd(animation);
                }
            });
    }

    /**
     * 当滑动解锁布局被松开时，判定是否够资格解锁
     *
     * @param x 手指松开时的横坐标
     */
    private void onSliderReleased(float x) {
        // On a screen 1080 pixels wide the threshold is 216. A release 300 pixels right of the
        // press slides to screenWidth minus the slider's left and then finishes, while a release
        // at 100 pixels animates back to sliderLeft.
        double t = x - touchDownX;
        //往右超过20%
        if (t > screenWidth * 0.2) {
            //继续滑动至屏幕末端
            animateSlider(screenWidth - sliderLayout.getLeft(), true);

        } else {
            //回到初始位置
            animateSlider(sliderLeft, false);
        }
    }

    private void setVoiceLevel(int index) {
        voiceButton.setBackground(getVoiceDrawable(index));
    }

    private Drawable getVoiceDrawable(int index) {
        int drawable;
        // Indexes 0 to 7 map to recorder_start_0 through recorder_start_7. Any other value,
        // including a negative one, falls back to level 0.
        switch (index) {
            case 0:
                drawable = R.drawable.recorder_start_0;
                break;
            case 1:
                drawable = R.drawable.recorder_start_1;
                break;
            case 2:
                drawable = R.drawable.recorder_start_2;
                break;
            case 3:
                drawable = R.drawable.recorder_start_3;
                break;
            case 4:
                drawable = R.drawable.recorder_start_4;
                break;
            case 5:
                drawable = R.drawable.recorder_start_5;
                break;
            case 6:
                drawable = R.drawable.recorder_start_6;
                break;
            case 7:
                drawable = R.drawable.recorder_start_7;
                break;
            default:
                drawable = R.drawable.recorder_start_0;
                break;
        }
        return getResources().getDrawable(drawable);
    }

}
