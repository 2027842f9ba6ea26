/*
 * Guards an SMS-reply button: clicking it with no number shows a centred toast. Like the other
 * listeners, the click is traced through AopClickAspect. The number is fixed at construction, and
 * the join-point part is built once at class load.
 */
package com.taltanix.gphone.ui;

import android.text.TextUtils;
import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.utils.UiUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//短信
class EmptyNumberListener implements View.OnClickListener {
    final GphoneActivity activity;
    /**
     * Final and set once in the constructor, so assigning a new string to the caller's variable
     * later does not reach this listener.
     */
    final String number;

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initClickJoinPoint();
    }

    EmptyNumberListener(final GphoneActivity parent, final String number) {
        activity = parent;
        this.number = number;
    }

    private static void initClickJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("SourceFile", EmptyNumberListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.gphone.ui.EmptyNumberListener", "android.view.View", "v",
                "", "void"), 1198);
    }

    @Override
    public void onClick(final View view) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        // The aspect runs onClickBody through the closure
        Object[] args = {this, view, point};
        aspect.onViewClicked(new EmptyNumberClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one shows the toast. A non-empty
     * number such as "123" leaves this body with nothing to do.
     */
    static final void onClickBody(EmptyNumberListener listener, View view, JoinPoint point) {
        if (TextUtils.isEmpty(listener.number)) {
            UiUtils.showCenterToast("未知号码不能短信回复");
        }
    }
}
