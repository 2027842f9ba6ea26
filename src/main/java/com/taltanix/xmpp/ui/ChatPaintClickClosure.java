/*
 * Closure that passes its stored state, in the order activity, view, join point, to
 * ChatPaintActivity.onClickBody and returns null.
 */
package com.taltanix.xmpp.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatPaintClickClosure extends AroundClosure {
    public ChatPaintClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        ChatPaintActivity.onClickBody((ChatPaintActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
