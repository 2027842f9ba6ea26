/*
 * Soft keyboard helpers for an activity: hiding it for the focused view, and guessing whether it
 * is shown from how much of the window stays visible.
 */
package com.evridex.component.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils2 {

    /**
     * 隐藏键盘
     * @param activity 当前页面
     */
    public static void hideKeyboard(Activity activity){
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if(imm.isActive() && activity.getCurrentFocus() !=null){
            //拿到view的token，不为空
            if(activity.getCurrentFocus().getWindowToken() != null){
                //表示软件盘表示何时隐藏，用于控制软键盘的内部隐藏
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * Heuristic: the keyboard counts as shown when the visible frame's bottom lies above two
     * thirds of the decor view's height. With a 1920 px decor view the threshold is 1280, so a
     * bottom of 1100 gives true. A decor view that is not laid out yet has height 0, which gives
     * false.
     */
    public static boolean isKeyboardShown(Activity activity){
        // 阀值设置为屏幕高度的 2/3
        int heightThreshold = activity.getWindow().getDecorView().getHeight()*2/3;
        final Rect outRect= new  Rect();
        // 计算可见区域的Rect位置
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        //如果可见区域底部低于阀值，认为键盘已弹出
        return heightThreshold>outRect.bottom;
    }

}
