/*
 * Closes GroupActivity's rename/exit overlay when its background is tapped. Each click builds a
 * JoinPoint from the static part set up at class load and passes it to AopClickAspect, and
 * handleClick holds the view-id check and the hiding.
 */
package com.taltanix.contact.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GroupOperationClickListener implements View.OnClickListener {
    /**
     * Holds the owning activity so the static handleClick can reach groupOperationLayout.
     */
    final GroupActivity activity;

    GroupOperationClickListener(GroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(new GroupSubActivityTwoClickClosure(new Object[]{this,
                v,
                joinPoint}).linkClosureAndJoinPoint(
                69648));
    }

    static final void handleClick(GroupOperationClickListener groupOperationListener, View v, JoinPoint pjp) {
        // Only a click whose view id is group_operation closes the overlay; clicks from other
        // views change nothing.
        if (v.getId() == R.id.group_operation) {
            groupOperationListener.activity.groupOperationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Filled once by the static initializer and reused for every JoinPoint onClick builds.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", GroupOperationClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick",
                "com.taltanix.contact.ui.GroupOperationClickListener",
                "android.view.View",
                "v",
                "",
                "void"),
                255);
    }
}
