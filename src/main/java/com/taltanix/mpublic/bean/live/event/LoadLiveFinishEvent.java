/*
 * Posted by the live module when it finished loading the live channel list.
 */
package com.taltanix.mpublic.bean.live.event;

public class LoadLiveFinishEvent {
}
