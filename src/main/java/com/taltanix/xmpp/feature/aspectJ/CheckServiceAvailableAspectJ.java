/*
 * Around-advice that guards every method carrying the marker annotation. Before the call runs, it
 * lists the device's running services and looks for the message-center service. It also requires
 * the application singleton to hold a message sender. When either check fails it logs a warning
 * and returns null in place of the method's result, so callers of guarded methods must tolerate a
 * null return.
 */
package com.taltanix.xmpp.feature.aspectJ;

import android.app.ActivityManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.taltanix.xmpp.feature.XmppFeatureApplication;
import com.taltanix.xmpp.feature.service.MessageCenterService;

import java.lang.reflect.Method;
import java.util.List;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Aspect
public class CheckServiceAvailableAspectJ {
    private static final Logger LOGGER = LoggerFactory.getLogger(CheckServiceAvailableAspectJ.class.getName());

    /**
     * Matches execution of any method, in any class and with any arguments, that carries the
     * marker annotation.
     */
    @Pointcut("execution(@com.taltanix.xmpp.feature.aspectJ.CheckServiceAvailable  * *(..))")
    public void executionCheckServiceAvailable() {
    }

    @Around("executionCheckServiceAvailable()")
    public Object checkServiceAvailable(ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        CheckServiceAvailable annotationClass =
                method.getAnnotation(CheckServiceAvailable.class);
        if (annotationClass != null) {
            //0.判断xmpp service是否存活
            ActivityManager am =
                    (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
            // Passing Integer.MAX_VALUE asks for every running service rather than a capped count.
            List<ActivityManager.RunningServiceInfo> serviceList =
                    am.getRunningServices(Integer.MAX_VALUE);
            if (serviceList.size() <= 0) {
                LOGGER.warn("nuchat xmpp service not start");
                return null;
            }
            for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {
                // A running service alone is not enough: the sender must also be set on the
                // application before the original call proceeds.
                if (serviceInfo.service.getClassName().equals(MessageCenterService.class.getName())) {
                    if (XmppFeatureApplication.getInstance().getMessageSender() != null) {
                        return joinPoint.proceed();
                    } else {
                        LOGGER.warn("nuchat xmpp service not start");
                        return null;
                    }
                }
            }
            // Reached when no listed service is the message-center service.
            LOGGER.warn("nuchat xmpp service not start");
            return null;
        }
        // Without the annotation on the reflected method, the call runs unguarded.
        return joinPoint.proceed();
    }
}
