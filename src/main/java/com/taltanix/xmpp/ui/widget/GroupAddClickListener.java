/*
 * Handles taps on the add tile in the same way as the member listener. onClick builds an AspectJ
 * join point, runs AopClickAspect's before hook and passes a closure to onViewClicked, which runs
 * onAddClickBody. The body calls onAddClick on the grid's registered callback.
 */
package com.taltanix.xmpp.ui.widget;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GroupAddClickListener implements View.OnClickListener{
    final GroupDetailsView.GroupAvatarAdapter adapter;

    GroupAddClickListener(GroupDetailsView.GroupAvatarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        AopClickAspect aspect = AopClickAspect.aspectOf();
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        aspect.beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(new GroupDetailsItemLongClickClosure(new Object[]{
                this, view, joinPoint
        }).linkClosureAndJoinPoint(69648));
    }

    static {
        // Builds the join point static part once, when the class loads, before any click can use
        // it.
        ajc$preClinit();
    }

    // Click body, run by the aspect through its closure
    static final void onAddClickBody(GroupAddClickListener listener, View view, JoinPoint joinPoint) {
        // setOnGroupClickListener must be called before the add tile is tapped, because the
        // callback is read here without a null check.
        listener.adapter.groupView.onGroupClickListener.onAddClick();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SourceFile", GroupAddClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.xmpp.ui.widget.GroupAddClickListener", "android.view.View", "v", "", "void"), 214);
    }

    private static JoinPoint.StaticPart ajc$tjp_0;
}
