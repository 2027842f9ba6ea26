/*
 * Handles a tap on a tile's select badge in FunctionAdapter. onClick reports the click to
 * AopClickAspect with a join point and hands it a closure carrying the listener, the view and the
 * join point. handleSelect marks the item at the stored position as selected when allowed, then
 * refreshes the whole list.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectClickListener implements View.OnClickListener {

    final FunctionAdapter adapter;

    /**
     * The position captured at bind time, used to look the item up again in adapter.items.
     */
    final int position;

    SelectClickListener(FunctionAdapter functionAdapter, int position) {
        this.adapter = functionAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect.aspectOf().onViewClicked(new FunctionAdapterClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
    }

    static final void handleSelect(SelectClickListener listener, View v, JoinPoint joinPoint) {
        CommonlyAppItem item = listener.adapter.items.get(listener.position);
        // Selection only turns on here, never off. An already selected item, a missing listener,
        // or canSelect returning false all leave the item unchanged.
        if (!item.isSelect() && listener.adapter.actionListener != null &&
                listener.adapter.actionListener.canSelect(item)) {
            item.setSelect(true);
            listener.adapter.notifyDataSetChanged();
        }

    }

    /**
     * Built once by the static initializer, before any onClick call.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("FunctionAdapter.java", SelectClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixvevik.kztapp.ui.adapter.SelectClickListener", "android.view.View", "v", "", "void"), 98);
    }
}
