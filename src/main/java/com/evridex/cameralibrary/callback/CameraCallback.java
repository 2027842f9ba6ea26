/*
 * Callbacks a camera view raises to its host for focus handling, captured results and state
 * changes.
 */
package com.evridex.cameralibrary.callback;

import android.graphics.Bitmap;

public interface CameraCallback
{
    boolean handlerFoucs(float x, float y);

    void playVideo(Bitmap firstFrame, String url);

    void showPicture(Bitmap bitmap, boolean isVertical);


    void resetState(int type);

    void confirmState(int type);
}
