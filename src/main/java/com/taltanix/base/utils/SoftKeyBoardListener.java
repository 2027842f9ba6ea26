/*
 * Holds the state that KeyboardLayoutListener reads and updates: the root view to measure, the
 * last visible height and the callback to notify.
 */
package com.taltanix.base.utils;

import android.view.View;

public class SoftKeyBoardListener {
    View rootView;//根视图
    /**
     * Zero means no height has been recorded yet.
     */
    int previousHeight;//记录上次的可视区域高度

    public interface OnSoftKeyBoardChangeListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    OnSoftKeyBoardChangeListener listener;
}
