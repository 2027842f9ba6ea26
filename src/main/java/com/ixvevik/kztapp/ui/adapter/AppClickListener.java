/*
 * Handles a tap on a tile's icon in FunctionAdapter. onClick reports the click to AopClickAspect
 * and passes a closure holding this listener, the view and the join point. handleItemClick passes
 * the stored item to the adapter's OnItemActionListener.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AppClickListener implements View.OnClickListener {

    final FunctionAdapter adapter;

    /**
     * Keeps the item object itself, so the callback receives this exact item even if list
     * positions change.
     */
    final CommonlyAppItem item;

    AppClickListener(FunctionAdapter functionAdapter, CommonlyAppItem item) {
        this.adapter = functionAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect.aspectOf().onViewClicked(new FunctionAdapterSecondClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
    }

    static final void handleItemClick(AppClickListener listener, View v, JoinPoint joinPoint) {
        // If no listener is set, the tap does nothing.
        if (listener.adapter.actionListener != null)
            listener.adapter.actionListener.onItemClick(listener.item);
    }

    /**
     * Shared by all instances and set when the class loads.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("FunctionAdapter.java", AppClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixvevik.kztapp.ui.adapter.AppClickListener", "android.view.View", "v", "", "void"), 112);
    }
}
