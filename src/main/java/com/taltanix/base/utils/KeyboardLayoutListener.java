/*
 * On each global layout pass, measures the visible window height of the owner's root view and
 * compares it with the stored height. A drop of more than 200 is reported as the keyboard shown
 * and a rise of more than 200 as the keyboard hidden, each with the size of the change.
 */
package com.taltanix.base.utils;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    SoftKeyBoardListener owner;

    @Override
    public void onGlobalLayout() {
        Rect re = new Rect();
        //获取View的可视区域
        owner.rootView.getWindowVisibleDisplayFrame(re);
        //可视区域高度
        int displayHight = re.height();
        // The first measurement only seeds previousHeight and fires no callback.
        if (owner.previousHeight == 0) {
            owner.previousHeight = displayHight;
            return;
        }
        if (owner.previousHeight == displayHight) {
            //高度不变不处理
            return;
        }
        // A change of 200 or less leaves previousHeight untouched, so small shifts are measured
        // against the old baseline. For example, going from 1800 to 1000 reports shown with 800
        // and stores 1000.
        if (owner.previousHeight - displayHight > 200) {//高度突变，猜测键盘弹出了
            if (owner.listener != null) {
                //键盘遮盖的高度等于之前显示高度，减去现在可视区域高度
                owner.listener.onKeyboardShown(owner.previousHeight - displayHight);
            }
            //更新高度
            owner.previousHeight = displayHight;

        } else if (displayHight - owner.previousHeight> 200) {//高度突变，猜测键盘隐藏了
            if (owner.listener != null) {
                //键盘盖住的高度是现在可视区域和原来可视区域的差
                owner.listener.onKeyboardHidden(displayHight - owner.previousHeight);
            }
            //更新可视区域高度
            owner.previousHeight = displayHight;
        }
    }
}
