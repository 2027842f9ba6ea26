/*
 * Close action for the contact chooser, routed through AopClickAspect. Each click builds an
 * AspectJ join point, passes it to the aspect's before hook, then hands onViewClicked a closure
 * holding this listener, the view and the join point. The close work itself is in
 * hideKeyboardAndFinish.
 */
package com.taltanix.contact.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CloseClickListener implements View.OnClickListener {
    /**
     * Built once in the static block and shared by every instance; it describes the onClick
     * signature.
     */
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Held so the close step can reach keyboardPending and finish the screen.
     */
    final ChooseContactsInChoosenListsActivity activity;

    CloseClickListener(ChooseContactsInChoosenListsActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SourceFile", CloseClickListener.class);
        joinPoint = factory
                .makeSJP("method-execution", factory.makeMethodSig("1",
                        "onClick",
                        "com.taltanix.contact.ui.ChooseContactsInChoosenListsActivity$i",
                        "android.view.View",
                        "v",
                        "",
                        "void"),
                        491);
    }

    @Override
    public void onClick(View v) {
        // A new join point per click, with this listener as target and the clicked view as its
        // argument.
        JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        Object[] args = new Object[]{this, v, point};
        aspect.onViewClicked((new ChooseContactsInChoosenListsClickClosure(args)).linkClosureAndJoinPoint(69648));
    }

    static final void hideKeyboardAndFinish(CloseClickListener listener, View v, JoinPoint point) {
        // Hides the keyboard only while keyboardPending is set, then clears the flag; finish runs
        // either way.
        if (listener.activity.keyboardPending) {
            InputMethodManager imm = (InputMethodManager) listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE); //强制隐藏键盘
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            listener.activity.keyboardPending = false;
        }
        listener.activity.finish();
    }
}
