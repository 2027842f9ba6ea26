// Stand-in for org.fenvavia.ngn.events.NgnMediaPluginEventTypes (SIP engine, not served).
package org.fenvavia.ngn.events;

public enum NgnMediaPluginEventTypes {
    PREPARED_OK, PREPARED_NOK, STARTED_OK, STARTED_NOK, STOPPED_OK, STOPPED_NOK, PAUSED_OK, PAUSED_NOK
}
