/*
 * EventBus event: the workbench functions of the signed-in user changed; the workbench reloads them.
 */
package com.taltanix.mpublic.bean.event;

public class RefreshWorkbenchEvent {
}
