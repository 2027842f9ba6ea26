/*
 * Closes the choose screen from a click while routing the click through AopClickAspect. onClick
 * builds a JoinPoint from the static part that the static initializer prepares once, calls
 * beforePoint with it, and then hands onViewClicked a ChooseContactOrGroupClickClosure that
 * carries this listener, the view and the join point. hideKeyboardAndFinish holds the close
 * behaviour: it reads and clears the activity's package-visible keyboardShown flag, hides the soft
 * keyboard through the clicked view's window token, and then finishes the activity.
 */
package com.taltanix.contact.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CloseClickListener implements View.OnClickListener {
    final ChooseContactOrGroupActivity activity;

    CloseClickListener(ChooseContactOrGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 点击经 AopClickAspect 切面分发
        JoinPoint joinPoint = Factory.makeJP(joinPointStatic, this, this, view);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(new ChooseContactOrGroupClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart joinPointStatic = null;

    static {
        initJoinPoints();
    }


    private static void initJoinPoints() {
        // The static part describes the execution of onClick and is built once, so every click
        // reuses it.
        Factory factory = new Factory("SourceFile", CloseClickListener.class);
        joinPointStatic = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.contact.ui.CloseClickListener", "android.view.View", "v", "", "void"), 471);
    }

    /**
     * 关闭窗口 并隐藏软键盘
     */
    static final void hideKeyboardAndFinish(CloseClickListener outerThis, View view, JoinPoint joinPoint) {
        // In create mode onCreate has already cleared keyboardShown, so no keyboard is hidden
        // here; clearing the flag afterwards stops a repeated call from hiding the keyboard again.
        if (outerThis.activity.keyboardShown) {
            InputMethodManager imm = (InputMethodManager) outerThis.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            outerThis.activity.keyboardShown = false;
        }
        outerThis.activity.finish();
    }
}
