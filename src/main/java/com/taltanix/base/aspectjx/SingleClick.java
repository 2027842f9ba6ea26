/*
 * Marks a click handler that should run once per click: repeated clicks within the interval are
 * dropped by the click aspect.
 */
package com.taltanix.base.aspectjx;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {
    long value() default 1000;
}
