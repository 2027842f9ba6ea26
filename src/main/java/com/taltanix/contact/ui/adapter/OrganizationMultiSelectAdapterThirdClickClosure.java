/*
 * Resumes a click on an organization row's checkbox in the multi-select list under AspectJ around
 * advice: run hands the View to the stored MultiSelectCheckListener's onClick.
 */
package com.taltanix.contact.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 环绕通知闭包：继续执行多选列表中组织项勾选框的点击处理
 */
public class OrganizationMultiSelectAdapterThirdClickClosure extends AroundClosure {
    public OrganizationMultiSelectAdapterThirdClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored. The state must hold the listener at index 0, the View at
        // 1 and the JoinPoint at 2, or the casts throw.
        Object[] state = this.state;
        ((MultiSelectCheckListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
