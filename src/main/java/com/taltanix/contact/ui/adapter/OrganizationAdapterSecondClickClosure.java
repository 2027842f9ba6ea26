/*
 * Resumes an organization row click under AspectJ around advice: run hands the clicked View to the
 * stored OrganizationClickListener's onClick and returns null to the advice.
 */
package com.taltanix.contact.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 环绕通知闭包：继续执行组织项的点击处理
 */
public class OrganizationAdapterSecondClickClosure extends AroundClosure {
    public OrganizationAdapterSecondClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored. The state must hold the listener at index 0, the View at
        // 1 and the JoinPoint at 2, or the casts throw.
        Object[] state = this.state;
        ((OrganizationClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
