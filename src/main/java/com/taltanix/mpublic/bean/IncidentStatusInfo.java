/*
 * Pairs an incident id with a nullable status code. The accessors named for IncidentStatus read
 * and write the eventStatus field.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

public class IncidentStatusInfo implements Serializable {
    private String incidentId;
    private Integer eventStatus;

    public String getIncidentId() {
        return incidentId;
    }

    public Integer getIncidentStatus() {
        return eventStatus;
    }

    public void setIncidentId(String incidentId) {
        this.incidentId = incidentId;
    }

    public void setIncidentStatus(Integer eventStatus) {
        this.eventStatus = eventStatus;
    }
}
