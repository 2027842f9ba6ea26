/*
 * Resumes a contact row click in the multi-select list under AspectJ around advice: run hands the
 * clicked View to the stored MultiSelectContactClickListener's onClick and returns null.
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
        ((MultiSelectContactClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
