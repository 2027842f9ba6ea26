/*
 * Base activity that sends hardware key events to the intercom API before normal handling. When a
 * subclass opts in, it ties EventBus registration to onCreate and onDestroy. It also releases the
 * watermark view when the activity is destroyed. Key routing is gated by dispatchKeys: when that
 * is true and an intercom API exists, a key the intercom consumes never reaches the framework.
 * Setting a layout by resource id also queries login state and enables intercom key handling, so a
 * subclass that bypasses this override skips both steps.
 */
package com.taltanix.mpublic.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.taltanix.base.utils.FCLoger;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IIntercomApi;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import me.aurelion.x.ui.view.watermark.WaterMarkView;

public class BaseActivity extends RxAppCompatActivity {
    /**
     * Self-reference assigned in onCreate, so it is null until the activity has been created.
     */
    protected BaseActivity activity;
    public String simpleName = getClass().getSimpleName();
    /**
     * Forwards msg.what as the intercom volume. Only values below 8 are passed on: what=5 calls
     * setIntercomVolume(5), while what=9 is dropped silently. Negative values are not filtered
     * out.
     */
    private Handler intercomVolumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what < 8) {
                Api.getApiIntercom().setIntercomVolume(msg.what);
            }
        }
    };
    protected WaterMarkView waterMarkView;

    /**
     * Return true in a subclass to be registered with the default EventBus from onCreate to
     * onDestroy. The value must be the same at both calls, or unregister will not match register.
     */
    protected boolean needEventBus() {
        return false;
    }

    //为false时按键不交给对讲处理
    protected boolean dispatchKeys = true;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With dispatchKeys false the intercom is bypassed entirely, and only the framework sees
        // the key.
        if (!dispatchKeys) {
            Log.e("tagg", "no need to dispatch,code=" + event.getKeyCode() + " , action=" + event.getAction());
            return super.dispatchKeyEvent(event);
        }

        // This branch only logs and does not change dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.e("tagg", "ACTION_DOWN");
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            Log.e("tagg", "ACTION_UP");
        }
        IIntercomApi apiIntercom = Api.getApiIntercom();
        if (apiIntercom != null) {
            // A true result means the intercom consumed the key, so returning true keeps the
            // activity and its views from handling it.
            if (apiIntercom.dispatchKeyEvent(event)) {
                return true;
            }
            return super.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);

        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FCLoger.logDebug(this.getClass().getName());
        if (needEventBus()) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        this.activity = this;
    }

    @Override
    protected void onDestroy() {
        if (needEventBus()) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        // waterMarkView is never assigned in this class; subclasses set it. A null field means
        // there is nothing to release.
        if (waterMarkView != null) {
            waterMarkView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only logs the key and its action, then leaves handling to the framework.
        Log.e("tagg", "code=" + event.getKeyCode() + " , action=" + event.getAction());
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.e("tagg", "ACTION_DOWN");
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            Log.e("tagg", "ACTION_UP");
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The boolean returned by isLogin is not used here.
        Api.getApiAuth().isLogin();
        IIntercomApi apiIntercom = Api.getApiIntercom();
        if (apiIntercom != null) {
            // Runs on every layout set through this override, so each activity with content opts
            // into intercom key handling. The call is skipped when no intercom API is available.
            apiIntercom.setUseIntercomKeyEvent(true);
        }
    }
}
