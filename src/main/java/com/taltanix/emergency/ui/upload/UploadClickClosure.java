/*
 * Runs the original submit-click handling of SubmitClickListener when an AspectJ
 * around advice proceeds.
 */
package com.taltanix.emergency.ui.upload;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 环绕通知闭包，执行原始的点击处理
public class UploadClickClosure extends AroundClosure {
    public UploadClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array holds the listener, the clicked view and the join point, in that order.
        SubmitClickListener listener = (SubmitClickListener) state[0];
        SubmitClickListener.submitUpload(listener, (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
