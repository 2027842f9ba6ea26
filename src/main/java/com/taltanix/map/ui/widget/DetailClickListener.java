/*
 * Handles the detail button in UserListListView rows. The click passes through AopClickAspect, and
 * when the aspect proceeds, ContactDetailClickClosure calls callContactDetail. That method looks
 * up the row's entry and asks Router to open the contact detail screen for its deviceId.
 */
package com.taltanix.map.ui.widget;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.mpublic.bean.EndLoactionInfo;
import com.taltanix.mpublic.router.Router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DetailClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint;

    final UserListListView.UserListAdapter adapter;

    static {
        initJoinPoint();
    }

    DetailClickListener(UserListListView.UserListAdapter listAdapter) {
        adapter = listAdapter;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", DetailClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.map.ui.widget.DetailClickListener", "android.view.View", "v", "", "void"), 159);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(DetailClickListener.joinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspectOf = AopClickAspect.aspectOf();
        // The state order this, v, joinPoint must match the casts in
        // ContactDetailClickClosure.run.
        ProceedingJoinPoint linkClosureAndJoinPoint = new ContactDetailClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
        aspectOf.onViewClicked(linkClosureAndJoinPoint);
    }

    /**
     * The tag must be the Integer row position set in getView; it indexes info to get the
     * deviceId.
     */
    static final void callContactDetail(DetailClickListener detailClickListener, View view, JoinPoint joinPoint) {
        // to detail Activity
        int index = (int) view.getTag();
        EndLoactionInfo.Data data = detailClickListener.adapter.listView.info.get(index);
        Router.startContactsDetailActivity(data.deviceId, false);
    }
}
