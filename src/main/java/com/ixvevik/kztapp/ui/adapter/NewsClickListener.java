/*
 * Handles a tap on a news row. onClick reports the click to AopClickAspect as a join point, then
 * passes onViewClicked a closure holding the listener, the view and the join point. handleClick
 * forwards the item's id and position to the adapter's ItemClickListener. The static join-point
 * description is built once, when the class loads.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.ixvevik.kztapp.bean.result.NewsZxInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewsClickListener implements View.OnClickListener {

    /**
     * Gives access to the outer adapter through holder.adapter.
     */
    final FrontNewsOtherAdapter.FrontNewsHolder holder;
    final NewsZxInfo info;
    final int position;

    NewsClickListener(FrontNewsOtherAdapter.FrontNewsHolder holder, NewsZxInfo itemNewsInfo, int position) {
        this.holder = holder;
        this.info = itemNewsInfo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Built on each click from the shared static part, with this as both the this and target
        // objects and the view as the argument.
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect.aspectOf().onViewClicked(new FrontNewsOtherHolderClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(NewsClickListener listener, View v, JoinPoint point) {
        // When no listener is set, taps are ignored. The id is passed as text built by string
        // concatenation, so id 42 becomes "42".
        if (listener.holder.adapter.newsItemClickListener != null)
            listener.holder.adapter.newsItemClickListener.onItemClick("" + listener.info.getId(), listener.position);
    }

    /**
     * Null until the static initializer below runs, and onClick relies on it being set.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("FrontNewsOtherAdapter.java", NewsClickListener.class);
        // Describes the point as execution of a public void onClick(View v).
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixvevik.kztapp.ui.adapter.NewsClickListener", "android.view.View", "v", "", "void"), 100);
    }
}
