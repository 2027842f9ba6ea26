/*
 * Handles taps on a message's resend button. onClick builds an AspectJ join point, runs
 * AopClickAspect's before hook and passes a closure to onViewClicked, which runs
 * onResendClickBody. The body reads the list position that SmsAdapter tagged on the button and
 * passes it to onItemResend of the list's registered listener.
 */
package com.taltanix.xmpp.ui.widget;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ResendClickListener implements View.OnClickListener {
    final SmsAdapter adapter;

    ResendClickListener(SmsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        AopClickAspect aspect = AopClickAspect.aspectOf();
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        aspect.beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(new SMSListItemClickClosure(new Object[]{
                this, view, joinPoint
        }).linkClosureAndJoinPoint(69648));
    }

    static {
        // Creates the join point static part once, at class load, before any click.
        ajc$preClinit();
    }

    // Click body, run by the aspect through its closure
    static final void onResendClickBody(ResendClickListener listener, View view, JoinPoint joinPoint) {
        if(listener.adapter.smsListView.onSMSListViewListener != null){
            // The tag is the adapter position, which is the index into the message list, not the
            // ListView row number that counts the header.
            int position = (Integer)view.getTag();
            listener.adapter.smsListView.onSMSListViewListener.onItemResend(position);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SourceFile", ResendClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.xmpp.ui.widget.ResendClickListener", "android.view.View", "v", "", "void"), 311);
    }

    private static JoinPoint.StaticPart ajc$tjp_0;
}
