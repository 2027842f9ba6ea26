/*
 * Pairs a task id with the list of GPS positions recorded for it. The list is stored and returned
 * as the same reference, so callers share it with this object.
 */
package com.taltanix.mpublic.net.bean;

import java.io.Serializable;
import java.util.List;

public class TaskTraceInfo  implements Serializable {

    private String taskId;
    List<GpsPosition> gpsPositions;

    public List<GpsPosition> getGpsPositions() {
        return gpsPositions;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setGpsPositions(List<GpsPosition> gpsPositions) {
        this.gpsPositions = gpsPositions;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
