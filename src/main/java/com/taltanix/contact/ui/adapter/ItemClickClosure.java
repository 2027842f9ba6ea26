/*
 * Resumes a list row click under AspectJ around advice: run ignores its args and passes the stored
 * state (listener at 0, View at 1, JoinPoint at 2) to ChooseClickListener.handleItemClick, then
 * returns null.
 */
package com.taltanix.contact.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 环绕通知闭包：继续执行列表项的点击处理
 */
public class ItemClickClosure extends AroundClosure {
    public ItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChooseClickListener.handleItemClick((ChooseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
