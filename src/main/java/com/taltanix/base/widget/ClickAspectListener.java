/*
 * Puts the click aspect in front of another click listener: onClick builds a join point, reports
 * it to AopClickAspect's beforePoint and hands a ClickAspectClosure to onViewClicked, whose run
 * calls handleClick, which passes the click on to the wrapped listener.
 */
package com.taltanix.base.widget;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ClickAspectListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickStaticPart;
    final View.OnClickListener listener;

    static {
        Factory factory = new Factory("SourceFile", ClickAspectListener.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.taltanix.base.widget.ClickAspectListener", "android.view.View", "v", "", "void"), 0);
    }

    ClickAspectListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(new ClickAspectClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(ClickAspectListener clickListener, View v, JoinPoint joinPoint) {
        clickListener.listener.onClick(v);
    }
}
