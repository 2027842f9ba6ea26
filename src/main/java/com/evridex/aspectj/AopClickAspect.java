package com.evridex.aspectj;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Click aspect woven around View.OnClickListener.onClick: drops a second click on the same view
 * that comes within {@link AopClickUtils#clickInterval}; the first click always proceeds.
 * The woven code calls aspectOf(), beforePoint and onViewClicked directly (or inlines the advice
 * through the ajc$inlineAccess accessors).
 */
@Aspect
public class AopClickAspect {
    private static Throwable ajc$initFailureCause;
    public static final AopClickAspect ajc$perSingletonInstance;

    static {
        AopClickAspect instance = null;
        try {
            instance = new AopClickAspect();
        } catch (Throwable t) {
            ajc$initFailureCause = t;
        }
        ajc$perSingletonInstance = instance;
    }

    /**
     * Last accepted click time per view; views are weakly held.
     */
    private final Map<View, Long> clickTimes = new WeakHashMap<>();

    public static AopClickAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.evridex.aspectj.AopClickAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Before("execution(* android.view.View.OnClickListener.onClick(..))")
    public void beforePoint(JoinPoint joinPoint) {
    }

    @Around("execution(* android.view.View.OnClickListener.onClick(..))")
    public void onViewClicked(ProceedingJoinPoint joinPoint) {
        try {
            if (!AopClickUtils.isFilter || hasClickFilter(joinPoint)) {
                joinPoint.proceed();
                return;
            }
            View view = getViewFromArgs(joinPoint.getArgs());
            if (view == null) {
                joinPoint.proceed();
                return;
            }
            Long time = getTimeLeack(view);
            if (time == null || canClick(time)) {
                setTime(view);
                joinPoint.proceed();
            }
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    private boolean hasClickFilter(JoinPoint joinPoint) {
        Signature signature = joinPoint.getSignature();
        if (signature instanceof MethodSignature) {
            Method method = ((MethodSignature) signature).getMethod();
            return method != null && method.isAnnotationPresent(ClickFilter.class);
        }
        return false;
    }

    private View getViewFromArgs(Object[] args) {
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof View) {
                    return (View) arg;
                }
            }
        }
        return null;
    }

    private Long getTimeLeack(View view) {
        synchronized (clickTimes) {
            return clickTimes.get(view);
        }
    }

    private void setTime(View view) {
        synchronized (clickTimes) {
            clickTimes.put(view, System.currentTimeMillis());
        }
    }

    private boolean canClick(Long time) {
        return System.currentTimeMillis() - time >= AopClickUtils.clickInterval;
    }

    public static boolean ajc$inlineAccessFieldGet$com_evridex_aspectj_AopClickAspect$com_evridex_aspectj_AopClickUtils$isFilter() {
        return AopClickUtils.isFilter;
    }

    public static View ajc$inlineAccessMethod$com_evridex_aspectj_AopClickAspect$com_evridex_aspectj_AopClickAspect$getViewFromArgs(AopClickAspect aspect, Object[] args) {
        return aspect.getViewFromArgs(args);
    }

    public static Long ajc$inlineAccessMethod$com_evridex_aspectj_AopClickAspect$com_evridex_aspectj_AopClickAspect$getTimeLeack(AopClickAspect aspect, View view) {
        return aspect.getTimeLeack(view);
    }

    public static void ajc$inlineAccessMethod$com_evridex_aspectj_AopClickAspect$com_evridex_aspectj_AopClickAspect$setTime(AopClickAspect aspect, View view) {
        aspect.setTime(view);
    }

    public static boolean ajc$inlineAccessMethod$com_evridex_aspectj_AopClickAspect$com_evridex_aspectj_AopClickAspect$canClick(AopClickAspect aspect, Long time) {
        return aspect.canClick(time);
    }
}
