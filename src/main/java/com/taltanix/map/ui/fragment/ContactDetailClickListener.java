/*
 * Click handler that hides the map's info window and opens the contact detail screen for the
 * device whose EndLoactionInfo.Data is stored as the clicked view's tag. The click passes through
 * AopClickAspect first: onClick builds a join point and hands the aspect a closure carrying this
 * listener, the view and the join point.
 */
package com.taltanix.map.ui.fragment;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.mpublic.bean.EndLoactionInfo;
import com.taltanix.mpublic.router.Router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ContactDetailClickListener implements View.OnClickListener {
    /**
     * Fragment whose BaiduMap has its info window hidden on click.
     */
    final MapFragment fragment;

    ContactDetailClickListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initClickJoinPoint();
    }

    private static void initClickJoinPoint() {
        Factory factory = new Factory("SourceFile", ContactDetailClickListener.class);
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onClick",
                        "com.taltanix.map.ui.fragment.ContactDetailClickListener",
                        "android.view.View", "v", "",
                        "void"),
                980
        );
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        AopClickAspect aspectOf = AopClickAspect.aspectOf();
        aspectOf.beforePoint(joinPoint);
        AopClickAspect sectOf = AopClickAspect.aspectOf();
        Object[] state = new Object[]{this, v, joinPoint};
        ProceedingJoinPoint linkClosure = new MapFragmentContactDetailAroundClosure(state).linkClosureAndJoinPoint(69648);
        sectOf.onViewClicked(linkClosure);
    }

    /**
     * The view's tag must be an EndLoactionInfo.Data, or the cast throws; isMine is always false
     * here.
     */
    static final void handleContactClick(ContactDetailClickListener aspectOf, View v, JoinPoint joinPoint) {
        aspectOf.fragment.baiduMap.hideInfoWindow();
        EndLoactionInfo.Data data = (EndLoactionInfo.Data) v.getTag();
        boolean isMine = false;
        Router.startContactsDetailActivity(data.deviceId, isMine);
    }
}
