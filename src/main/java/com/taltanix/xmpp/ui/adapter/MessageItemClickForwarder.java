/*
 * Passes a message-row click through AopClickAspect before it reaches the adapter's listeners.
 * onClick builds a JoinPoint, runs the aspect's before advice, then hands onViewClicked a closure
 * packed with this forwarder, the view and the join point. dispatchClick takes those same three
 * values and calls every listener in the adapter's clickListeners set.
 */
package com.taltanix.xmpp.ui.adapter;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MessageItemClickForwarder implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every click on every instance.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    final MessageListAdapter adapter;

    static {
        initStaticPart();
    }

    MessageItemClickForwarder(MessageListAdapter adapter) {
        this.adapter = adapter;
    }

    private static void  initStaticPart() {
        Factory factory = new Factory("SourceFile", MessageItemClickForwarder.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.xmpp.ui.adapter.MessageItemClickForwarder", "android.view.View", "v", "", "void"), 197);

    }
    @Override
    public void onClick(View view) {
        // A fresh JoinPoint is made for each click. It is used for both the before advice and the
        // around closure.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, (Object) this, (Object) this, (Object) view);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        NoticeSureClosureA ajc$aroundClosure = new NoticeSureClosureA(new Object[]{this, view, joinPoint});
        aspect.onViewClicked(ajc$aroundClosure.linkClosureAndJoinPoint(69648));
    }

    /**
     * The point argument is not read. Each registered listener gets the clicked view, in HashSet
     * iteration order.
     */
    static final void dispatchClick(MessageItemClickForwarder forwarder, View view, JoinPoint point) {
        if (forwarder.adapter.clickListeners.size() > 0) {
            for (View.OnClickListener listener : forwarder.adapter.clickListeners) {
                listener.onClick(view);
            }
        }
    }
}
