/*
 * AopClickAspect runs this closure for ClueSpannerPopupWindow's first option. run ignores args and
 * calls onFirstItemClicked with the window, view and join point kept in state at indexes 0, 1 and
 * 2.
 */
package com.ixvevik.kztapp.weight.popup;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpannerFirstClickClosure extends AroundClosure {
    public SpannerFirstClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ClueSpannerPopupWindow thisObj = (ClueSpannerPopupWindow) state[0];
        View arg1 = (View) state[1];
        JoinPoint arg2 = (JoinPoint) state[2];
        ClueSpannerPopupWindow.onFirstItemClicked(thisObj, arg1, arg2);
        return null;
    }
}
