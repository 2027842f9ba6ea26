/*
 * Resumes a contact row click under AspectJ around advice: when the advice proceeds, run hands the
 * clicked View to the stored ContactClickListener's onClick.
 */
package com.taltanix.contact.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 环绕通知闭包：继续执行联系人项的点击处理
 */
public class OrganizationAdapterClickClosure extends AroundClosure {
    public OrganizationAdapterClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored. The state order must be listener at index 0, View at 1
        // and JoinPoint at 2, or the casts throw ClassCastException.
        Object[] state = this.state;
        ((ContactClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
