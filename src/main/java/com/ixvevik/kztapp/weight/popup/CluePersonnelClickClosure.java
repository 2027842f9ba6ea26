/*
 * AopClickAspect runs this closure for CluePersonnelPopupWindow's close icon. run ignores args and
 * calls onDismissClicked with the window, view and join point kept in state at indexes 0, 1 and 2.
 */
package com.ixvevik.kztapp.weight.popup;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CluePersonnelClickClosure extends AroundClosure {
    public CluePersonnelClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        CluePersonnelPopupWindow thisObj = (CluePersonnelPopupWindow) state[0];
        View arg1 = (View) state[1];
        JoinPoint arg2 = (JoinPoint) state[2];
        CluePersonnelPopupWindow.onDismissClicked(thisObj, arg1, arg2);
        return null;
    }
}
