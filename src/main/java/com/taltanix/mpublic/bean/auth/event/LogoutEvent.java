/*
 * EventBus event posted after the user has been logged out.
 */
package com.taltanix.mpublic.bean.auth.event;

public class LogoutEvent {
}
