/*
 * Handles the trace button in UserListListView rows. The click goes through AopClickAspect, and
 * when the aspect proceeds, UserTraceClickClosure calls openTraceActivity, which opens
 * DeviceTraceActivity for that row's device.
 */
package com.taltanix.map.ui.widget;

import android.content.Intent;
import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.map.ui.activity.DeviceTraceActivity;
import com.taltanix.mpublic.bean.EndLoactionInfo;
import com.taltanix.mpublic.router.api.Api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TraceClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint;

    /**
     * Gives access, through adapter.listView, to the info list that holds the row data.
     */
    final UserListListView.UserListAdapter adapter;

    static {
        initJoinPoint();
    }

    TraceClickListener(UserListListView.UserListAdapter listAdapter) {
        adapter = listAdapter;
    }

    private static void initJoinPoint(){
        Factory factory = new Factory("SourceFile", TraceClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.map.ui.widget.TraceClickListener", "android.view.View", "v", "", "void"), 140);
    }

    @Override
    public void onClick(View v) {
        // The order this, v, joinPoint must match the casts in UserTraceClickClosure.run.
        JoinPoint joinPoint = Factory.makeJP(TraceClickListener.joinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspectOf = AopClickAspect.aspectOf();
        ProceedingJoinPoint linkClosureAndJoinPoint = new UserTraceClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
        aspectOf.onViewClicked(linkClosureAndJoinPoint);
    }

    /**
     * The button's tag must be the Integer position set in getView, and it indexes info. The
     * intent carries the deviceId, the contact's display name and the entry's latitude and
     * longitude, and is started from the list's context.
     */
    static final void openTraceActivity(TraceClickListener listener, View v, JoinPoint joinPoint) {
        // to Trace Activity
        int index = (int) v.getTag();
        EndLoactionInfo.Data data = listener.adapter.listView.info.get(index);
        String displayName = Api.getApiContacts().getContactById(data.deviceId).displayName;
        Intent intent = new Intent(listener.adapter.listView.getContext(), DeviceTraceActivity.class);
        intent.putExtra("deviceId", data.deviceId);
        intent.putExtra("deviceName", displayName);
        intent.putExtra("latitude", data.latitude);
        intent.putExtra("longitude", data.longitude);
        listener.adapter.listView.getContext().startActivity(intent);
    }
}
