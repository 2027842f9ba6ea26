/*
 * Click handler for LoadErrorDialog's cancel button, holding the dialog as its owner. Each click
 * builds an AspectJ join point from the shared static part and passes it to AopClickAspect's
 * beforePoint. It then hands a CancelClickClosure that holds this listener, the view and the join
 * point to the aspect's onViewClicked.
 */
package com.taltanix.base.widget;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CancelClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;

    static {
        // Built once when the class loads and shared by every instance.
        initStaticPart();
    }

    final LoadErrorDialog owner;

      CancelClickListener(LoadErrorDialog owner){
        this.owner=owner;
    }
    private static void initStaticPart() {
        Factory factory = new Factory("SourceFile", CancelClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.base.widget.z$a", "android.view.View", "v", "", "void"), 149);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        Object[] args = new Object[]{this, v, joinPoint};
        aspect.onViewClicked((new CancelClickClosure(args)).linkClosureAndJoinPoint(69648));
    }

    static final void performClick(CancelClickListener listener, View view, JoinPoint joinPoint) {
            // Calls the owner's cancelListener only when one is set; otherwise nothing happens.
            if (listener.owner.cancelListener != null) {
                listener.owner.cancelListener.onConfirm();
            }
    }
}
