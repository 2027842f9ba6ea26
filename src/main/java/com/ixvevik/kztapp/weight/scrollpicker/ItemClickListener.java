/*
 * Click handler for the selected picker row. onClick builds a join point and hands AopClickAspect
 * a closure whose run calls dispatchClick. dispatchClick forwards the view to the adapter's item
 * click listener when one is set.
 */
package com.ixvevik.kztapp.weight.scrollpicker;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ItemClickListener implements View.OnClickListener {

    //包装view点击事件
    final ScrollPickerAdapter adapter;

    ItemClickListener(ScrollPickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(new ItemClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Declared before the static block so its null initializer runs first; in the reverse order it
     * would wipe the value initJoinPoint stores.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("ScrollPickerAdapter.java", ItemClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixvevik.kztapp.weight.scrollpicker.ItemClickListener", "android.view.View", "v", "", "void"), 76);
    }

    /**
     * The join point argument is unused here; with no adapter listener the click does nothing.
     */
    final static void dispatchClick(ItemClickListener itemClickListener, View view, JoinPoint joinPoint) {
        if (itemClickListener.adapter.itemClickListener == null) {
            return;
        }
        itemClickListener.adapter.itemClickListener.onItemClick(view);
    }


}
