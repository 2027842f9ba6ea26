/*
 * Click handler for the password eye icon. onClick puts itself, the clicked view and a join point
 * into a PasswordToggleClosure and passes it to AopClickAspect, and the closure's run calls
 * togglePassword, where the switch between shown and masked happens. The eye icon's selected flag
 * records which mode is active.
 */
package com.taltanix.videoconference.ui.videomeeting;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//密码是否可见监听
class PasswordToggleListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect.aspectOf().onViewClicked(
                new PasswordToggleClosure(new Object[]{
                        this, view, point
                }).linkClosureAndJoinPoint(69648));
    }

    final VideoMeetingStartSettingActivity activity;
    final ImageView eyeView;

    PasswordToggleListener(VideoMeetingStartSettingActivity activity, ImageView eyeView) {
        this.activity = activity;
        this.eyeView = eyeView;
    }


    /**
     * Selected means the password is currently shown, so it is masked again; unselected means it
     * is revealed with HideReturnsTransformationMethod. The cursor position is saved before
     * switching and restored afterwards, so the caret stays where the user left it. The selected
     * flag is flipped last so that it matches the new mode on the next click.
     */
    static final void togglePassword(PasswordToggleListener listener, View v, JoinPoint jp) {
        boolean selected = listener.eyeView.isSelected();
        if (selected) {
            int cursor = listener.activity.et_password.getSelectionStart();
            listener.activity.et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            listener.activity.et_password.setSelection(cursor);
        } else {

            int cursor = listener.activity.et_password.getSelectionStart();
            listener.activity.et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            listener.activity.et_password.setSelection(cursor);
        }
        listener.eyeView.setSelected(!selected);
    }


    /**
     * Static description of the click join point, built once in the static initializer and reused
     * by every onClick call.
     */
    private static JoinPoint.StaticPart clickPoint = null;

    static {
        createStaticPart();
    }

    private static void createStaticPart() {
        Factory factory = new Factory("SourceFile", PasswordToggleListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.videoconference.ui.videomeeting.PasswordToggleListener", "android.view.View", "v", "", "void"), 76);
    }
}
