/*
 * Runtime method marker; the aspect runs annotated methods only while the message service and its
 * sender exist.
 */
package com.taltanix.xmpp.feature.aspectJ;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface CheckServiceAvailable {
}
