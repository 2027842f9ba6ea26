/*
 * Handles a tap on a tile's icon in FunctionSelectAdapter. onClick reports the click to
 * AopClickAspect as a join point and gives it a closure with the listener, the view and the join
 * point. handleItemClick hands the stored item to the adapter's OnSelectionListener.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectItemClickListener implements View.OnClickListener {

    final FunctionSelectAdapter adapter;

    /**
     * Holds the item reference, not a position, so later list changes do not alter which item is
     * reported.
     */
    final CommonlyAppItem item;

    SelectItemClickListener(FunctionSelectAdapter functionSelectAdapter, CommonlyAppItem item) {
        this.adapter = functionSelectAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect.aspectOf().onViewClicked(new FunctionSelectSecondClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
    }

    static final void handleItemClick(SelectItemClickListener listener, View v, JoinPoint joinPoint) {
        // Without a selection listener, the tap is ignored.
        if (listener.adapter.selectionListener != null)
            listener.adapter.selectionListener.onItemClick(listener.item);
    }

    /**
     * Created once when the class is initialised, and reused for every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("FunctionSelectAdapter.java", SelectItemClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixvevik.kztapp.ui.adapter.SelectItemClickListener", "android.view.View", "v", "", "void"), 102);
    }
}
