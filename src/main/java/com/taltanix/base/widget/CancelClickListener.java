/*
 * Cancel-button listener for ActionSheetDialog that routes clicks through AopClickAspect. A static
 * join point is built once when the class loads. onClick reports it to beforePoint and then hands
 * a closure to onViewClicked. dismissDialog closes the owning dialog.
 */
package com.taltanix.base.widget;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CancelClickListener implements View.OnClickListener {
    /**
     * Created in the static block, so every instance shares one join point description.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        createJoinPoint();
    }

    private static void createJoinPoint() {
        Factory factory = new Factory("SourceFile", CancelClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.base.widget.ActionSheetDialog$a", "android.view.View", "v", "", "void"), 75);
    }

    final ActionSheetDialog owner;

    CancelClickListener(final ActionSheetDialog owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(final View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        // beforePoint is called before onViewClicked for each click.
        AopClickAspect.aspectOf().beforePoint(joinPoint);   //埋点切面

        ActionSheetClickClosure clickClosure = new ActionSheetClickClosure(new Object[]{this, v, joinPoint});
        AopClickAspect.aspectOf().onViewClicked(clickClosure.linkClosureAndJoinPoint(69648));
    }


    static final void dismissDialog(CancelClickListener listener, View v, JoinPoint joinPoint) {
        // Relies on owner.dialog, which only exists after ActionSheetDialog.build().
        listener.owner.dialog.dismiss();
    }
}
