/*
 * Toggles the password field between masked and plain text when the eye button is clicked. Clicks
 * go through AopClickAspect the same way as the other login listeners, with
 * togglePasswordVisibility as the body. The eye button's selected state tracks visibility. It
 * starts unselected, which matches the masking that LoginActivity applies in onCreate.
 */
package com.taltanix.auth.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PasswordVisibilityClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;
    final ImageView eyeButton;

    PasswordVisibilityClickListener(LoginActivity activity, ImageView button) {
        loginActivity = activity;
        eyeButton = button;
    }

    @Override
    public void onClick(View v) {
        // The click body runs through AopClickAspect via the closure
        JoinPoint point = Factory.makeJP(staticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect.aspectOf().onViewClicked(new LoginPasswordVisibilityClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Set once in the static block below, before the first click builds a join point.
     */
    private static JoinPoint.StaticPart staticPart = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", PasswordVisibilityClickListener.class);
        staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "onClick",
                        "com.taltanix.auth.ui.LoginActivity$b",
                        "android.view.View",
                        "v", "",
                        "void"),
                168);
    }

    /**
     * A selected eye means the text is currently shown, so it gets masked again; an unselected eye
     * switches to HideReturnsTransformationMethod, which shows the text. setTransformationMethod
     * can move the cursor, so the caret position is saved first and restored afterwards; for
     * example, a caret after the fourth character stays after the fourth character. Flipping the
     * selected state last keeps it in step with the mode just applied.
     */
    static final void togglePasswordVisibility(PasswordVisibilityClickListener listener, View v, JoinPoint point) {
        boolean selected = listener.eyeButton.isSelected();
        if (selected) {
            int index = listener.loginActivity.passwordInput.getSelectionStart();
            listener.loginActivity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            listener.loginActivity.passwordInput.setSelection(index);
        } else {
            int index = listener.loginActivity.passwordInput.getSelectionStart();
            listener.loginActivity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            listener.loginActivity.passwordInput.setSelection(index);
        }
        listener.eyeButton.setSelected(!selected);
    }
}
