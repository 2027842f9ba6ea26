/*
 * EventBus event: head pictures changed, views showing them reload.
 */
package com.taltanix.mpublic.bean.event;

public class LoadHeadPicEvent {
}
