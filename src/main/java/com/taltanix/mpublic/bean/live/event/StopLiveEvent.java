/*
 * Posted by the live module when a live channel's stream was stopped.
 */
package com.taltanix.mpublic.bean.live.event;

public class StopLiveEvent {
}
