/*
 * Resumes a contact row click under AspectJ around advice: when the advice proceeds, run passes
 * the stored listener, clicked View and JoinPoint to ContactClickListener.openContactDetail.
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
        OrganizationAdapter.ContactViewHolder.ContactClickListener.openContactDetail(
                (OrganizationAdapter.ContactViewHolder.ContactClickListener) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
