/*
 * Shows a small centered overlay window, outside any activity, that displays a volume level as one
 * of eight background images. Callers share one instance: show() builds a fresh view and adds it
 * through the system WindowManager, setVolumeLevel() swaps the image while it is shown, and
 * dismiss() removes it. The showing flag and the windowManager field together record whether the
 * view is currently attached.
 */
package com.taltanix.intercom.feature.volume;

import android.app.Service;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.taltanix.sdk.R;

public class VolumeJumpWindow {
    /**
     * Created lazily by getInstance(); every caller gets this one window.
     */
    private static VolumeJumpWindow instance;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View view;
    private TextView volumeText;
    /**
     * Set by show() and cleared by dismiss(); while false, setVolumeLevel() returns at once, so
     * levels pushed before show() or after dismiss() are dropped.
     */
    private boolean showing = false;

    public static VolumeJumpWindow getInstance() {
        if (instance == null) {
            instance = new VolumeJumpWindow();
        }
        return instance;
    }

    /**
     * Runs on every show(), rebuilding both the layout params and the view. If a previously
     * inflated view is still attached, it is removed first, so calling show() twice leaves one
     * overlay, not two.
     */
    private void createView() {
        windowManager = (WindowManager) Utils.getApp().getSystemService(Service.WINDOW_SERVICE);
        if (null != view && null != view.getParent()) {
            windowManager.removeView(view);
        }
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.type = 2010;
        // Not focusable and not touch-modal, so keys and touches outside the small window still
        // reach whatever is underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        LayoutInflater inflater = ((LayoutInflater) Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        view = inflater.inflate(R.layout.dialog_volume_jump, null);
        // Level images are applied as this TextView's background, not as its text.
        volumeText = (TextView) view.findViewById(R.id.chat_audio);
    }


    /**
     * Acts only after show() has set windowManager; nulling it afterwards makes a second dismiss()
     * a no-op.
     */
    public void dismiss() {
        if (windowManager != null) {
            windowManager.removeView(view);
            windowManager = null;
            showing = false;
        }
    }

    public void show() {
        createView();
        windowManager.addView(view, layoutParams);
        showing = true;
    }

    /**
     * Levels 1 to 7 each get their own drawable; 0, negatives and anything above 7 fall through to
     * the level-0 image, e.g. 9 gives recorder_start_0.
     */
    private Drawable getLevelDrawable(int level)
    {
        int resource = R.drawable.recorder_start_0;
        switch (level)
        {
            case 7:
                resource = R.drawable.recorder_start_7;
                break;
            case 6:
                resource = R.drawable.recorder_start_6;
                break;
            case 5:
                resource = R.drawable.recorder_start_5;
                break;
            case 4:
                resource = R.drawable.recorder_start_4;
                break;
            case 3:
                resource = R.drawable.recorder_start_3;
                break;
            case 2:
                resource = R.drawable.recorder_start_2;
                break;
            case 1:
                resource = R.drawable.recorder_start_1;
                break;
            case 0:
            default:
                resource = R.drawable.recorder_start_0;
                break;
        }
        return Utils.getApp().getResources().getDrawable(resource);
    }

    public void setVolumeLevel(int volumeLevel) {
        if (!showing) {
            return;
        }
        volumeText.setBackground(getLevelDrawable(volumeLevel));
    }
}
