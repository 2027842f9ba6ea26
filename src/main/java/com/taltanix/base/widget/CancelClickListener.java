/*
 * Cancel-button listener for ActionSheetDialog that routes clicks through AopClickAspect. A static
 * join point is built once when the class loads. onClick reports it to beforePoint and then hands
 * a closure to onViewClicked. dismissDialog closes the owning dialog.
 *
 * The same class also serves LoadErrorDialog's cancel button (built with that dialog): there it
 * hands a CancelClickClosure to onViewClicked, and performClick calls the dialog's cancel
 * listener.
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
    /**
     * Built once when the class loads and shared by every instance serving LoadErrorDialog.
     */
    private static JoinPoint.StaticPart staticPart = null;

    static {
        createJoinPoint();
    }

    private static void createJoinPoint() {
        Factory factory = new Factory("SourceFile", CancelClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.base.widget.CancelClickListener", "android.view.View", "v", "", "void"), 75);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.base.widget.CancelClickListener", "android.view.View", "v", "", "void"), 149);
    }

    final ActionSheetDialog owner;
    /**
     * Set instead of owner when the listener serves LoadErrorDialog.
     */
    final LoadErrorDialog errorDialogOwner;

    CancelClickListener(final ActionSheetDialog owner) {
        this.owner = owner;
        this.errorDialogOwner = null;
    }

    CancelClickListener(LoadErrorDialog owner) {
        this.errorDialogOwner = owner;
        this.owner = null;
    }


    @Override
    public void onClick(final View v) {
        if (errorDialogOwner != null) {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            AopClickAspect.aspectOf().beforePoint(joinPoint);
            AopClickAspect aspect = AopClickAspect.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            aspect.onViewClicked((new CancelClickClosure(args)).linkClosureAndJoinPoint(69648));
            return;
        }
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

    static final void performClick(CancelClickListener listener, View view, JoinPoint joinPoint) {
            // Calls the owner's cancelListener only when one is set; otherwise nothing happens.
            if (listener.errorDialogOwner.cancelListener != null) {
                listener.errorDialogOwner.cancelListener.onConfirm();
            }
    }
}
