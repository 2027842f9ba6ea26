/*
 * Resumes a contact row click in the multi-select list under AspectJ around advice: run forwards
 * the stored listener, clicked View and JoinPoint to MultiSelectContactClickListener.onClicked and
 * returns null.
 */
package com.taltanix.contact.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 环绕通知闭包：继续执行多选列表中联系人项的点击处理
 */
public class OrganizationMultiSelectAdapterClickClosure extends AroundClosure {
    public OrganizationMultiSelectAdapterClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored. The state order must be listener at index 0, View at 1
        // and JoinPoint at 2, or the casts throw ClassCastException.
        Object[] state = this.state;
        OrganizationMultiSelectAdapter.ContactViewHolder.MultiSelectContactClickListener.onClicked(
                (OrganizationMultiSelectAdapter.ContactViewHolder.MultiSelectContactClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
