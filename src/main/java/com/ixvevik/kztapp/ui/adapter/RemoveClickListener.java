/*
 * Handles a tap on the remove badge in FunctionSelectAdapter. onClick reports the tap to
 * AopClickAspect with a join point and passes a closure carrying the listener, the view and the
 * join point. handleRemove takes the item at the stored position out of the adapter's list, tells
 * the OnSelectionListener, then refreshes the whole list.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RemoveClickListener implements View.OnClickListener {

    final FunctionSelectAdapter adapter;

    /**
     * The tile's position when its remove badge was tapped. remove throws
     * IndexOutOfBoundsException if the position is no longer below the list size.
     */
    final int position;

    RemoveClickListener(FunctionSelectAdapter functionSelectAdapter, int position) {
        this.adapter = functionSelectAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect.aspectOf().onViewClicked(new FunctionSelectClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
    }

    static final void handleRemove(RemoveClickListener listener, View v, JoinPoint joinPoint) {
        CommonlyAppItem item = listener.adapter.items.remove(listener.position);
        if (listener.adapter.selectionListener != null)
            listener.adapter.selectionListener.onItemRemoved(item);
        // A full refresh rebinds every row, so each row gets a listener with its new position.
        listener.adapter.notifyDataSetChanged();
    }

    /**
     * Initialised in the static block below.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("FunctionSelectAdapter.java", RemoveClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixvevik.kztapp.ui.adapter.RemoveClickListener", "android.view.View", "v", "", "void"), 87);
    }
}
