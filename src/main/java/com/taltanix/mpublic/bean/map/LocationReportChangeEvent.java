/*
 * EventBus event: the server changed the location report settings of this device; jsonObject is
 * the pushed message (report, locationPeriod, reportPeriod, reportCount).
 */
package com.taltanix.mpublic.bean.map;

import com.google.gson.JsonObject;

public class LocationReportChangeEvent {
    private final JsonObject jsonObject;

    public LocationReportChangeEvent(JsonObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JsonObject getJsonObject() {
        return jsonObject;
    }
}
