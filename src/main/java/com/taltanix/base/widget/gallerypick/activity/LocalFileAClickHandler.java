/*
 * Back button of LocalFileActivity: each click goes through AopClickAspect, and the closure it
 * hands over runs handleClick, which closes the picker without a result.
 */
package com.taltanix.base.widget.gallerypick.activity;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LocalFileAClickHandler implements View.OnClickListener {
    private static JoinPoint.StaticPart clickStaticPart;
    final LocalFileActivity activity;

    static {
        Factory factory = new Factory("SourceFile", LocalFileAClickHandler.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.taltanix.base.widget.gallerypick.activity.LocalFileAClickHandler", "android.view.View", "v", "", "void"), 0);
    }

    LocalFileAClickHandler(LocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(new LocalFileAClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(LocalFileAClickHandler handler, View v, JoinPoint joinPoint) {
        handler.activity.finish();
    }
}
