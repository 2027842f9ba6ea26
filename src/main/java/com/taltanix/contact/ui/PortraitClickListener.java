/*
 * Click listener for the portrait in ContactDetailActivity that opens PortraitDetailActivity for
 * the same contact. Like the activity's own onClick, it builds an AspectJ join point and passes
 * the click to AopClickAspect wrapped in ContactDetailInnerClickClosure. The actual work stays in
 * the static handleClick.
 */
package com.taltanix.contact.ui;

import android.content.Intent;
import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PortraitClickListener implements View.OnClickListener {

    final ContactDetailActivity detailActivity;

    PortraitClickListener(ContactDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(new ContactDetailInnerClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Created once by the static initializer below, so it is set before any click builds a join
     * point from it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SourceFile", PortraitClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.contact.ui.PortraitClickListener",
                        "android.view.View", "view", "", "void"), 159);
    }

    /**
     * Reads contactId at click time, so it sees the activity's current value. It passes the id
     * under the "contactId" extra and starts the portrait screen from the detail activity.
     */
    static final void handleClick(PortraitClickListener portraitClickListener, View view, JoinPoint joinPoint) {
        Intent intentPortraitDetail = new Intent(portraitClickListener.detailActivity, PortraitDetailActivity.class);
        intentPortraitDetail.putExtra("contactId", portraitClickListener.detailActivity.contactId);
        portraitClickListener.detailActivity.startActivity(intentPortraitDetail);
    }
}
