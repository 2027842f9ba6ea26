/*
 * Row click listener that applies AopClickAspect's repeat-click filter by hand. A static join
 * point describing onClick is built once when the class loads. Each click wraps itself in a join
 * point, runs the aspect's before advice and then goes through handleFilteredClick. That method
 * checks the aspect's filter flag, a ClickFilter annotation on the join point's method, and the
 * last click time stored for the view, to decide whether performClick reports the click to the
 * holder's listener.
 */
package com.evridex.component.adapter;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.evridex.aspectj.ClickFilter;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class RvClickListener implements View.OnClickListener {
    final BaseRvHolder holder;

    RvClickListener(BaseRvHolder holder) {
        this.holder = holder;
    }

    /**
     * Builds the static part describing the onClick execution that every click's join point refers
     * to.
     */
    private static void  initJoinPoints() {
        Factory factory = new Factory("BaseRvHolder.java", RvClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.evridex.component.adapter.RvClickListener", "android.view.View", "v", "", "void"), 22);
    }

    @Override
    public void onClick(View v) {
        // A new join point is made for each click and carries the clicked view as its argument,
        // which is how the filter finds the view to time.
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
        // The before advice runs ahead of the filtering.
        AopClickAspect.aspectOf().beforePoint(point);
        handleFilteredClick(this, v, point, AopClickAspect.aspectOf(), (ProceedingJoinPoint)point);
    }

    static {
        // Runs when the class loads, so clickJoinPoint is set before any onClick.
        initJoinPoints();
    }

    /**
     * 触发条目点击回调
     *
     * @param thisJoinPoint 连接点
     */
    private static final void performClick(RvClickListener listener, View v, org.aspectj.lang.JoinPoint thisJoinPoint) {
        // Does nothing when the holder has no listener; otherwise reports an empty tag and the
        // holder's adapter position, which is -1 (NO_POSITION) if the holder is no longer bound.
        if (listener.holder.itemClickListener != null) {
            listener.holder.itemClickListener.onItemClick("", listener.holder.getAdapterPosition());
        }
    }

    /**
     * Static part shared by all instances; only initJoinPoints writes it.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    /**
     * 处理过滤的点击：按防重复点击规则决定是否执行点击
     */
    private static final void handleFilteredClick(RvClickListener listener, View v, JoinPoint point, AopClickAspect aspect, ProceedingJoinPoint joinPoint) {
        // Every path through the body ends in break or the return at its end, so the loop runs
        // once and works as a block with early exits.
        while (true) {
            boolean inCallback = false;
            try {
                // When filtering is off, every click goes through.
                if (!AopClickAspect.ajc$inlineAccessFieldGet$com_evridex_aspectj_AopClickAspect$com_evridex_aspectj_AopClickUtils$isFilter()) {
                    inCallback = true;
                    performClick(listener, v, joinPoint);
                    break;
                }

                Signature sig = joinPoint.getSignature();
                // A ClickFilter annotation on the join point's method skips the time check.
                boolean allowQuickClick = false;
                if (sig instanceof MethodSignature) {
                    MethodSignature msig = (MethodSignature) sig;
                    Method method = msig.getMethod();
                    allowQuickClick = method != null && method.isAnnotationPresent(ClickFilter.class);
                }

                if (allowQuickClick) {
                    inCallback = true;
                    performClick(listener, v, joinPoint);
                    break;
                }

                View view = AopClickAspect.ajc$inlineAccessMethod$com_evridex_aspectj_AopClickAspect$com_evridex_aspectj_AopClickAspect$getViewFromArgs(aspect, joinPoint.getArgs());
                // Without a view argument there is nothing to time, so the click goes through.
                if (view == null) {
                    inCallback = true;
                    performClick(listener, v, joinPoint);
                    break;
                }

                Long leackTime = AopClickAspect.ajc$inlineAccessMethod$com_evridex_aspectj_AopClickAspect$com_evridex_aspectj_AopClickAspect$getTimeLeack(aspect, view);
                // No stored time means this is the first click on the view: record the time and
                // perform the click.
                if (leackTime == null) {
                    AopClickAspect.ajc$inlineAccessMethod$com_evridex_aspectj_AopClickAspect$com_evridex_aspectj_AopClickAspect$setTime(aspect, view);
                    inCallback = true;
                    performClick(listener, v, joinPoint);
                    break;
                }

                // Otherwise the aspect decides from the stored time; an allowed click updates the
                // stored time, and a rejected one is dropped without updating it.
                boolean canClick = AopClickAspect.ajc$inlineAccessMethod$com_evridex_aspectj_AopClickAspect$com_evridex_aspectj_AopClickAspect$canClick(aspect, leackTime);
                if (canClick) {
                    AopClickAspect.ajc$inlineAccessMethod$com_evridex_aspectj_AopClickAspect$com_evridex_aspectj_AopClickAspect$setTime(aspect, view);
                    inCallback = true;
                    performClick(listener, v, joinPoint);
                }
            } catch (Throwable e) {
                if (inCallback) {
                    if (e instanceof RuntimeException) throw (RuntimeException) e;
                    if (e instanceof Error) throw (Error) e;
                    throw new RuntimeException(e);
                }
                // Any failure inside the filter is only logged, and the click is then dropped.
                e.printStackTrace();
            }

            return;
        }
    }
}
