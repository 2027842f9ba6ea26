/*
 * Empties the phone-number and verification-code fields when the clear button is tapped, but first
 * reports the tap to AopClickAspect. The static join-point part is built once when the class is
 * initialised and reused on every click, while onClick builds a new join point each time and calls
 * beforePoint before onViewClicked. The static three-argument clearInputs only forwards to the
 * instance method.
 */
package com.taltanix.auth.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ClearClickListener implements View.OnClickListener {
    /**
     * Filled by the static initializer before any instance exists, so every onClick can use it.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final LoginGuideActivity activity;

    ClearClickListener(LoginGuideActivity activity) {
        this.activity = activity;
    }


    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", ClearClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.auth.ui.ClearClickListener", "android.view.View", "v", "", "void"), 149);
    }

    @Override
    public void onClick(View v) {
        // the click is handed to AopClickAspect, which runs clearInputs through the closure
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        aspect.beforePoint(joinPoint);
        AopClickAspect rawAspect = AopClickAspect.aspectOf();
        LoginGuideClearClickClosure linkClosure = new LoginGuideClearClickClosure(new Object[]{this, v, joinPoint});
        rawAspect.onViewClicked(linkClosure.linkClosureAndJoinPoint(69648));
    }

    void clearInputs(View v) {
        // Emptying the phone field fires phoneTextWatcher, which hides this clear button and
        // disables the get-code button.
        activity.phoneNumberEdit.setText("");
        activity.verificationCodeEdit.setText("");
    }

    static final void clearInputs(ClearClickListener listener, View v, JoinPoint joinPoint) {
        listener.clearInputs(v);
    }
}
