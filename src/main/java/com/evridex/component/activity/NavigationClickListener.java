/*
 * Navigation click handler that finishes the owning activity, but first routes each click through
 * AopClickAspect. onClick builds an AspectJ JoinPoint from the static part created at class load
 * and calls the aspect's beforePoint. handleClick then decides whether to finish. It finishes at
 * once when the isFilter flag is off, when the reflected method carries ClickFilter, or when no
 * view can be taken from the arguments; otherwise it uses the stored time for the view. Any
 * Throwable is printed and the click is dropped.
 */
package com.evridex.component.activity;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.evridex.aspectj.ClickFilter;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * 设置统一点击事件
 * 默认关闭当前activity
 */
class NavigationClickListener implements View.OnClickListener {
    /**
     * The activity that a click finishes; the listener holds it for its whole lifetime.
     */
    final BaseCompatActivity activity;

    NavigationClickListener(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The join point records this listener as both this and target, with the clicked view as
        // its only argument; getViewFromArgs later reads that argument.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        handleClick(this, view, joinPoint, AopClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * create static part for join point.
     */
    static {
        // ajc$tjp_0 must exist before any onClick, so it is built once when the class is
        // initialized.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BaseCompatActivity.java", NavigationClickListener.class);
        // The signature describes onClick taking one View and returning void; handleClick reflects
        // on it to look for ClickFilter.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.evridex.component.activity.NavigationClickListener", "android.view.View", "v", "", "void"), 45);
    }

    private static final void finishActivity(NavigationClickListener navigationClickListener, View view, JoinPoint joinPoint) {
        navigationClickListener.activity.finish();
    }

    private static final void handleClick(NavigationClickListener navigationClickListener, View view, JoinPoint joinPoint, AopClickAspect aopClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            if (!AopClickAspect.ajc$inlineAccessFieldGet$com_evridex_aspectj_AopClickAspect$com_evridex_aspectj_AopClickUtils$isFilter()) {
                finishActivity(navigationClickListener, view, proceedingJoinPoint);
                return;
            }

            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean annotationPresent;
                annotationPresent = method != null && method.isAnnotationPresent(ClickFilter.class);
                if (annotationPresent) {
                    finishActivity(navigationClickListener, view, proceedingJoinPoint);
                    return;
                }
            }

            View targetView = AopClickAspect.ajc$inlineAccessMethod$com_evridex_aspectj_AopClickAspect$com_evridex_aspectj_AopClickAspect$getViewFromArgs(aopClickAspect, proceedingJoinPoint.getArgs());
            if (targetView == null) {
                finishActivity(navigationClickListener, view, proceedingJoinPoint);
                return;
            }

            // When no time is stored for the view, the time is recorded and the activity finishes.
            // When a time is stored, the activity finishes and the time is refreshed only if
            // canClick accepts it; otherwise the click does nothing.
            Long time = AopClickAspect.ajc$inlineAccessMethod$com_evridex_aspectj_AopClickAspect$com_evridex_aspectj_AopClickAspect$getTimeLeack(aopClickAspect, targetView);
            if (time == null) {
                AopClickAspect.ajc$inlineAccessMethod$com_evridex_aspectj_AopClickAspect$com_evridex_aspectj_AopClickAspect$setTime(aopClickAspect, targetView);
                finishActivity(navigationClickListener, view, proceedingJoinPoint);
            } else if (AopClickAspect.ajc$inlineAccessMethod$com_evridex_aspectj_AopClickAspect$com_evridex_aspectj_AopClickAspect$canClick(aopClickAspect, time)) {
                AopClickAspect.ajc$inlineAccessMethod$com_evridex_aspectj_AopClickAspect$com_evridex_aspectj_AopClickAspect$setTime(aopClickAspect, targetView);
                finishActivity(navigationClickListener, view, proceedingJoinPoint);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
