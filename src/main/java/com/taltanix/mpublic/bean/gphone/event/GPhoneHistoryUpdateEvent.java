/*
 * Posted when the phone's call history changed; it carries no data.
 */
package com.taltanix.mpublic.bean.gphone.event;

public class GPhoneHistoryUpdateEvent {
}
