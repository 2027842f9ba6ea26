/*
 * Back button of LocalFileActivity: each click goes through AopClickAspect, and the closure it
 * hands over runs handleClick, which closes the picker without a result.
 */
package com.taltanix.base.widget.gallerypick.activity;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LocalFileBackClickHandler implements View.OnClickListener {
    private static JoinPoint.StaticPart clickStaticPart;
    final LocalFileActivity activity;

    static {
        Factory factory = new Factory("SourceFile", LocalFileBackClickHandler.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.taltanix.base.widget.gallerypick.activity.LocalFileBackClickHandler", "android.view.View", "v", "", "void"), 0);
    }

    LocalFileBackClickHandler(LocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(new LocalFileBackClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(LocalFileBackClickHandler handler, View v, JoinPoint joinPoint) {
        handler.activity.finish();
    }
}
